/*
 * Wires FragmentInvoiceItem to its layout: the constructor looks up each required view by id and
 * stores it in the fragment's fields, and routes clicks on the confirm button to onClickViews
 * through a debouncing listener. unbind undoes this and may run only once per binding.
 */
package com.quataro.zhuansong.business.ui.fragments;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.quataro.zhuansong.business.R;

public class FragmentInvoiceItem_ViewBinding implements Unbinder {
    private FragmentInvoiceItem target;

    /**
     * Kept so unbind can detach the click listener from the confirm button.
     */
    private View view2131296311;

    @UiThread
    public FragmentInvoiceItem_ViewBinding(final FragmentInvoiceItem target, View source) {
        this.target = target;


        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.tv_invoice_num = Utils.findRequiredViewAsType(source, R.id.tv_invoice_num, "field 'tv_invoice_num'", TextView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.ll_next = Utils.findRequiredViewAsType(source, R.id.ll_next, "field 'll_next'", LinearLayout.class);
        view2131296311 = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onClickViews'");
        // The debouncing listener drops clicks that arrive too close together before calling
        // onClickViews.
        view2131296311.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickViews(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FragmentInvoiceItem target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the fragment's view fields drops references to the destroyed view hierarchy.
        this.target = null;

        target.refreshLayout = null;
        target.recyclerview = null;
        target.tv_invoice_num = null;
        target.tv_price = null;
        target.ll_next = null;

        view2131296311.setOnClickListener(null);
        view2131296311 = null;
    }
}
