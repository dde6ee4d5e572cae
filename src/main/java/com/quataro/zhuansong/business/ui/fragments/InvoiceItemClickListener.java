/*
 * Handles taps on invoice list rows: for selectable order or recharge rows it flips the row's
 * checked flag and mirrors the change in the fragment's selection through onChangeIDsmap. It reads
 * the fragment's canAdd flag to refuse a new check once ten rows are held.
 */
package com.quataro.zhuansong.business.ui.fragments;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.module.modulebase.utils.ToastUtils;
import com.quataro.zhuansong.business.external.aspect.DoubleClickAuth;
import com.quataro.zhuansong.business.http.model.invoice.InvoiceMultiBean;
import com.quataro.zhuansong.business.ui.adapter.InvoiceListMultiIAdapter;

class InvoiceItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    final FragmentInvoiceItem fragment;

    InvoiceItemClickListener(FragmentInvoiceItem fragment) {
        this.fragment = fragment;
    }

    @Override
    @DoubleClickAuth
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

        // The tapped row is taken from the fragment's adapter, which shares the fragment's data
        // list.
        InvoiceMultiBean multiBean = fragment.adapter.getItem(position);
        int type = multiBean.getItemType();
        // only these two item types are selectable orders
        switch (type) {
            case InvoiceListMultiIAdapter.Multi_Type_Order:
            case InvoiceListMultiIAdapter.Multi_Type_Recharge:
                // The bean's checked flag and the fragment's idsmap are updated together, and the
                // adapter is redrawn so the row shows its new state.
                if (multiBean.isChecked()) {
                    fragment.onChangeIDsmap(false, multiBean.getId(), multiBean.getPay_money());
                    multiBean.setChecked(false);
                    fragment.adapter.notifyDataSetChanged();
                } else {
                    if (fragment.canAdd) {
                        fragment.onChangeIDsmap(true, multiBean.getId(), multiBean.getPay_money());
                        multiBean.setChecked(true);
                        fragment.adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.showShortToast("一次最多选择10个订单");
                    }
                }
                break;
        }
    }
}
