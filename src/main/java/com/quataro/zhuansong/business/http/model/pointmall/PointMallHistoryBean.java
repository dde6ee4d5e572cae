/*
 * Read-only record of one points exchange: when it happened and the exchanged item's name and
 * image.
 */
package com.quataro.zhuansong.business.http.model.pointmall;

/**
 * 积分兑换记录
 */
public class PointMallHistoryBean {
    private String point_id;
    private String created_at;
    private PointShopBean point_shop;

    public String getPoint_id() {
        return point_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public PointShopBean getPoint_shop() {
        return point_shop;
    }

    public static class PointShopBean {
        private String name;
        /**
         * Shares PointMallHomeBean.ImgBean, so only small_path is available and any change to that
         * type affects this record too.
         */
        private PointMallHomeBean.ImgBean img;

        public String getName() {
            return name;
        }

        public PointMallHomeBean.ImgBean getImg() {
            return img;
        }
    }
}
