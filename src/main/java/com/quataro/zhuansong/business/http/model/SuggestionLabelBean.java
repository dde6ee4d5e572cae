/*
 * Holds one feedback tag with its read-only id and title plus a mutable selection flag.
 */
package com.quataro.zhuansong.business.http.model;

/**
 * 意见反馈的类型标签
 */
public class SuggestionLabelBean {
    private int id;
    private String title;
    private boolean check;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * Does not touch other labels, so whether the choice is single or multiple is decided by the
     * caller.
     */
    public void setCheck(boolean check) {
        this.check = check;
    }
}
