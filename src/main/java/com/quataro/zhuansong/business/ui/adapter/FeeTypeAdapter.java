/*
 * Lists fee types as checkable items. The check marks are kept in the beans themselves, so the
 * screen can mark one choice and read it back through the two helpers.
 */
package com.quataro.zhuansong.business.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.http.model.FeeTypeModel;

import java.util.List;

/**
 * <p>
 * 计费方式的适配器
 */

public class FeeTypeAdapter extends BaseQuickAdapter<FeeTypeModel, BaseViewHolder> {


    public FeeTypeAdapter() {
        super(R.layout.item_fee_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeeTypeModel item) {
        helper.setText(R.id.cb_good_item, item.getLabel());
        helper.setChecked(R.id.cb_good_item, item.isChecked());
        helper.addOnClickListener(R.id.cb_good_item);
    }

    /**
     * Clears the mark on every item whose parent_id differs from the given bean's, and marks the
     * given bean when any item shares its parent_id; then rebinds all rows.
     */
    public void setFeeItemchecked(FeeTypeModel businessScopeBean) {
        List<FeeTypeModel> data = getData();
        for (int i = 0; i < data.size(); i++) {
            if (businessScopeBean.getParent_id() == data.get(i).getParent_id()) {
                businessScopeBean.setChecked(true);
            } else {
                data.get(i).setChecked(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the first checked item in list order, or null when none is checked or the list is
     * empty.
     */
    public FeeTypeModel getCheckedFeeType() {
        List<FeeTypeModel> data = getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isChecked()) {
                return data.get(i);
            }
        }
        return null;
    }
}
