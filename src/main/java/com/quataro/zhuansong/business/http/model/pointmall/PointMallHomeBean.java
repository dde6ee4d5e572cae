/*
 * List item for the points-mall home. One class serves both the header row and the goods rows,
 * told apart only by itemType.
 */
package com.quataro.zhuansong.business.http.model.pointmall;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quataro.zhuansong.business.ui.adapter.PointMallHomeMultiAdapter;

/**
 * 积分商城首页的一项：头部（类型 100）或商品
 */
public class PointMallHomeBean implements MultiItemEntity {
    private String id;
    private String name;
    private String point;
    private ImgBean img;
    /*0 for the goods parsed from the server*/
    private int itemType;

    public PointMallHomeBean(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        // Maps 0 to MULTI_TYPE_DATA_ITEM and passes any other value through. For example, new
        // PointMallHomeBean(100) reports 100, while an item holding 0 reports the data-item type.
        return itemType == 0 ? PointMallHomeMultiAdapter.MULTI_TYPE_DATA_ITEM : itemType;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPoint() {
        return point;
    }

    public ImgBean getImg() {
        return img;
    }

    public static class ImgBean {
        private String small_path;

        public String getSmall_path() {
            return small_path;
        }
    }
}
