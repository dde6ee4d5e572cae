/*
 * Shows map search results (PoiItem) as address rows. Two flags, set through the setters, decide
 * whether the first row carries a current-location marker and whether a distance label is shown.
 * The flags are read only when rows bind and the setters do not refresh, so callers change them
 * before data is set or refresh afterwards.
 */
package com.quataro.zhuansong.business.ui.adapter;

import android.text.TextUtils;

import com.amap.api.services.core.PoiItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.module.modulebase.utils.Arith;
import com.quataro.zhuansong.business.R;

public class AddressAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {


    //是否显示当前定位图标
    private boolean isShowCurrentLoaction = true;

    //是否显示距离
    private boolean isShowDistance = false;

    public AddressAdapter() {
        super(R.layout.item_completed_address);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoiItem item) {
        // The detail line falls back to the area name when the snippet is null or empty, and the
        // marker appears only at layout position 0.
        helper.setText(R.id.tv_address, item.getTitle())
                .setGone(R.id.iv_current_flag, isShowCurrentLoaction && helper.getLayoutPosition() == 0)
                .setText(R.id.tv_address_detail, !TextUtils.isEmpty(item.getSnippet()) ? item.getSnippet() : item.getAdName())
                .setGone(R.id.tv_address_distance, isShowDistance)
                .setText(R.id.tv_address_distance, getDistanceStr(item.getDistance()));
    }

    /**
     * Turns the distance into kilometre text: a negative value gives an empty label, 0 gives
     * "0公里", and a positive value is divided by 1000 through Arith.div with scale 2, then suffixed
     * with 公里.
     */
    private String getDistanceStr(int distance) {
        if (distance < 0) {
            return "";
        } else if (distance == 0) {
            return "0公里";
        } else {
            return Arith.div(distance, 1000d, 2) + "公里";
        }
    }

    public void setShowCurrentLoaction(boolean showCurrentLoaction) {
        isShowCurrentLoaction = showCurrentLoaction;
    }

    public void setShowDistance(boolean showDistance) {
        isShowDistance = showDistance;
    }
}
