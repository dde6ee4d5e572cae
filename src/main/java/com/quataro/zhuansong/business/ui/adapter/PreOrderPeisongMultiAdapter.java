/*
 * Lists the delivery service choices when placing an order: a static title row, then one card per
 * service with its icon and price. Type 113 cards switch between a gray unselected and a blue
 * selected background according to the bean's select flag. Type 114 cards are always drawn blue.
 * setSelectedEntity flips one item's flag and redraws. Card taps go to the child-click listener so
 * the host can decide what to toggle.
 */
package com.quataro.zhuansong.business.ui.adapter;

import android.text.SpannableString;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.module.modulebase.utils.CalculateUtils;
import com.module.modulebase.utils.StringsUtils;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.http.model.order.OrderPriceBean;

import java.util.List;

public class PreOrderPeisongMultiAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * View type ids 112–114 are kept distinct from those of other adapters; the two delivery
     * service types share one layout.
     */
    public final static int Multi_Type_Title = 112;
    /**
     * Both service types inflate the same item_3 layout, so each branch sets the background and
     * check icon explicitly.
     */
    public final static int Multi_Type_Peisong = 113;
    public final static int Multi_Type_Peisong_Selected = 114;

    public PreOrderPeisongMultiAdapter(List<MultiItemEntity> data) {
        super(data);
        addItemType(Multi_Type_Title, R.layout.item_layout_peisong_multi_item_2);
        addItemType(Multi_Type_Peisong, R.layout.item_layout_peisong_multi_item_3);
        addItemType(Multi_Type_Peisong_Selected, R.layout.item_layout_peisong_multi_item_3);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case Multi_Type_Title:

                // The title row binds nothing; its layout is static.
                break;
            case Multi_Type_Peisong:
                // Items of this type must be PaymentTypeBean, or the cast throws
                // ClassCastException.
                OrderPriceBean.PaymentTypeBean bean2 = (OrderPriceBean.PaymentTypeBean) item;
                // The price ends with the "元" unit, so priceStr.length() - 1 is that unit's index;
                // for "12.50元" it is 5. That index is passed as the split point, so the amount and
                // the unit receive the two color and size pairs.
                String priceStr = CalculateUtils.div2(bean2.getPrice(), "1", 2) + "元";
                SpannableString price2 = StringsUtils.genalSpanableString(priceStr, "#30A4F5", 1.0f, priceStr.length() - 1, "#222222", 0.8f);

                // The check icon is VISIBLE only while select is true, matching the blue
                // background.
                helper.setImageResource(R.id.iv_icon, bean2.getIcon())
                        .setBackgroundRes(R.id.cl_peisong, !bean2.isSelect() ? R.drawable.packing_gray_4 : R.drawable.packing_blue_5)
                        .setGone(R.id.iv_select, bean2.isSelect())
                        .setText(R.id.tv_price, price2)
                        .addOnClickListener(R.id.cl_peisong);
                break;
            case Multi_Type_Peisong_Selected:
                OrderPriceBean.PaymentTypeBean bean3 = (OrderPriceBean.PaymentTypeBean) item;
                String price = CalculateUtils.div2(bean3.getPrice(), "1", 2) + "元";
                SpannableString priceSt = StringsUtils.genalSpanableString(price, "#30A4F5", 1.0f, price.length() - 1, "#222222", 0.8f);

                // This type is always drawn as selected-style but never shows the check icon.
                helper.setImageResource(R.id.iv_icon, bean3.getIcon())
                        .setBackgroundRes(R.id.cl_peisong, R.drawable.packing_blue_5)
                        .setGone(R.id.iv_select, false)
                        .setText(R.id.tv_price, priceSt)
                        .addOnClickListener(R.id.cl_peisong);
                break;
            default:

                break;
        }
    }


    /**
     * 切换指定位置的选中状态
     *
     * @param postion
     */
    public void setSelectedEntity(int postion) {
        // Position 0 and any index at or past the end are ignored. The item at the given position
        // must be a PaymentTypeBean. The flag is toggled, not set, so two calls restore it, and
        // other items are not cleared, so several can be selected at once. The full redraw rebinds
        // every row.
        if (postion <= 0 || postion >= getData().size()) return;
        OrderPriceBean.PaymentTypeBean bean = (OrderPriceBean.PaymentTypeBean) getItem(postion);
        bean.setSelect(!bean.isSelect());

        notifyDataSetChanged();
    }
}
