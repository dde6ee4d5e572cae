/*
 * Read-only detail of one points-mall item, with a list of images for a banner. Each ShopImageBean
 * exposes its path through getXBannerUrl, typed as Object rather than String.
 */
package com.quataro.zhuansong.business.http.model.pointmall;

import java.util.List;

/**
 * 积分商品详情：info 为 HTML，inventory_num 剩余库存，point_shop_inventory_log_count 已兑换数
 */
public class PointMallGoodsDetailBean {
    private int id;
    private String name;
    private String info;
    private String point;
    private int inventory_num;
    /**
     * Stock left and the count already exchanged are separate ints, and neither is derived from
     * the other here.
     */
    private int point_shop_inventory_log_count;
    private String created_at;
    private List<ShopImageBean> shop_image;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getInfo() {
        return info;
    }

    public String getPoint() {
        return point;
    }

    public int getInventory_num() {
        return inventory_num;
    }

    public int getPoint_shop_inventory_log_count() {
        return point_shop_inventory_log_count;
    }

    public String getCreated_at() {
        return created_at;
    }

    public List<ShopImageBean> getShop_image() {
        return shop_image;
    }

    public static class ShopImageBean {
        private String pic_path;

        /**
         * 轮播图的图片地址
         */
        public Object getXBannerUrl() {
            return pic_path;
        }
    }
}
