/*
 * Wraps a single image value, which is readable through one getter and never assigned here.
 */
package com.quataro.zhuansong.business.http.model;

/**
 * 首页活动（弹窗图片）
 */
public class HomeActivitiesBean {
    private String image;

    public String getImage() {
        return image;
    }
}
