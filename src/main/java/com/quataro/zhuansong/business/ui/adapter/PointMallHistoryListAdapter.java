/*
 * Lists point-mall redemption history, one row per record showing the redeemed item's name,
 * creation time and thumbnail. The caller supplies the layout and data.
 */
package com.quataro.zhuansong.business.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.module.modulebase.manager.AppImageLoader;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.http.model.pointmall.PointMallHistoryBean;

import java.util.List;

public class PointMallHistoryListAdapter extends BaseQuickAdapter<PointMallHistoryBean, BaseViewHolder> {

    /**
     * The given layout must contain tv_point_shop_name, tv_created_at and iv_small_path, which
     * convert looks up by id.
     */
    public PointMallHistoryListAdapter(int layoutResId, List<PointMallHistoryBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PointMallHistoryBean item) {
        // The name falls back to an empty string when point_shop is null or its name is empty, so
        // a recycled row never keeps the previous row's name.
        helper.setText(R.id.tv_point_shop_name, item.getPoint_shop() != null && !TextUtils.isEmpty(item.getPoint_shop().getName()) ? item.getPoint_shop().getName() : "")
                .setText(R.id.tv_created_at, item.getCreated_at());

        // A missing point_shop or img leaves the placeholder, as a missing name leaves the text empty.
        AppImageLoader.getInstance().displayImage(item.getPoint_shop() != null && item.getPoint_shop().getImg() != null ? item.getPoint_shop().getImg().getSmall_path() : null, (ImageView) helper.getView(R.id.iv_small_path), R.mipmap.icon_image_load_default);
    }
}
