/*
 * Builds the point-mall home list: a header row of type 100 followed by product rows of type 101.
 * The header shows the user's point balance and entry links. Each product row shows a name, point
 * price, image and redeem button. The header reads the balance from UserManager at bind time
 * rather than from its bean, so setUserInfo redraws the rows to pick up a changed balance. Taps on
 * header links and redeem buttons reach the host through the child-click listener.
 */
package com.quataro.zhuansong.business.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.module.modulebase.http.model.UserInfo;
import com.module.modulebase.manager.AppImageLoader;
import com.module.modulebase.manager.UserManager;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.http.model.pointmall.PointMallHomeBean;

import java.util.List;

public class PointMallHomeMultiAdapter extends BaseMultiItemQuickAdapter<PointMallHomeBean, BaseViewHolder> {

    public final static int MULTI_TYPE_TOP = 100;
    public final static int MULTI_TYPE_DATA_ITEM = 101;

    public PointMallHomeMultiAdapter(List<PointMallHomeBean> data) {
        super(data);
        addItemType(MULTI_TYPE_TOP, R.layout.item_layout_point_mall_home_item_top);
        addItemType(MULTI_TYPE_DATA_ITEM, R.layout.item_layout_point_mall_home_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, PointMallHomeBean item) {
        switch (helper.getItemViewType()) {
            case MULTI_TYPE_TOP:
                // Without user info, the balance text and the four link listeners are not set on
                // this bind.
                UserInfo userInfo = UserManager.getInstance().getUserInfo();
                if (userInfo != null) {
                    helper.setText(R.id.tv_point, userInfo.getPoint() + "")
                            .addOnClickListener(R.id.iv_toolbar_right)
                            .addOnClickListener(R.id.tv_agreement)
                            .addOnClickListener(R.id.tv_jifen_income)
                            .addOnClickListener(R.id.tv_duihuan_history);
                }
                // The header is itself in the data, so a size of 1 means no products. Example: a
                // header plus 3 products gives size 4, which shows the list title and hides the
                // empty image.
                helper.setGone(R.id.tv_data_title, getData().size() > 1);
                helper.setGone(R.id.tv_empty_img, getData().size() == 1);
                break;
            case MULTI_TYPE_DATA_ITEM:
                helper.setText(R.id.tv_name, item.getName())
                        .setText(R.id.tv_point, item.getPoint())
                        .addOnClickListener(R.id.btn_duihuan);

                AppImageLoader.getInstance().displayImage(item.getImg().getSmall_path(), (ImageView) helper.getView(R.id.iv_small_path), R.mipmap.icon_image_load_default);
                break;
            default:
        }
    }

    /**
     * Redraws every row so the header re-reads the current balance from UserManager.
     */
    public void setUserInfo(){
        notifyDataSetChanged();
    }
}
