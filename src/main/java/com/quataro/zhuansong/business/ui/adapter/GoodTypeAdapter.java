/*
 * Lists goods categories (BusinessScopeBean) as checkable items whose checked state lives in the
 * beans, with helpers to mark one category and to find the marked one.
 */
package com.quataro.zhuansong.business.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.http.model.order.BusinessScopeBean;

import java.util.List;

/**
 * <p>
 * 物品类型的适配器
 */

public class GoodTypeAdapter extends BaseQuickAdapter<BusinessScopeBean, BaseViewHolder> {


    public GoodTypeAdapter() {
        super(R.layout.item_good_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessScopeBean item) {
        helper.setText(R.id.cb_good_item, item.getLabel());
        helper.setChecked(R.id.cb_good_item, item.isChecked());
        helper.addOnClickListener(R.id.cb_good_item);
    }

    /**
     * Compares by value with equals: items with a different value are unchecked, and the given
     * bean is marked checked when some item shares its value. The whole list is then rebound.
     */
    public void setGoodItemchecked(BusinessScopeBean businessScopeBean) {
        List<BusinessScopeBean> data = getData();
        for (int i = 0; i < data.size(); i++) {
            if (businessScopeBean.getValue().equals(data.get(i).getValue())) {
                businessScopeBean.setChecked(true);
            } else {
                data.get(i).setChecked(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the first checked bean in list order, or null if none is checked.
     */
    public BusinessScopeBean getCheckedGoodType() {
        List<BusinessScopeBean> data = getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isChecked()) {
                return data.get(i);
            }
        }
        return null;
    }
}
