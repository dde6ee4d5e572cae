/*
 * Connects InvoiceManagerActivity to its layout by filling its toolbar field and attaching
 * listeners to two text views that forward to onClickViews. It keeps both view references so that
 * unbind can detach the listeners and then drop every reference it set. Construction throws if any
 * of the three ids is absent from the searched root, and unbind may be called only once.
 */
package com.quataro.zhuansong.business.ui.activity.invoice;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.ui.view.ToolBarView;

public class InvoiceManagerActivity_ViewBinding implements Unbinder {
    private InvoiceManagerActivity target;
    private View tvInvoiceCanView;
    private View tvInvoiceHistoryView;


    public InvoiceManagerActivity_ViewBinding(InvoiceManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InvoiceManagerActivity_ViewBinding(InvoiceManagerActivity target, View source) {
        this.target = target;


        target.tool_bar_view = Utils.findRequiredViewAsType(source, R.id.tool_bar_view, "field 'tool_bar_view'", ToolBarView.class);
        // The description string is used only in the exception message when the view cannot be
        // found.
        tvInvoiceCanView = Utils.findRequiredView(source,R.id.tv_invoice_can,"method 'onClickViews'");
        // DebouncingOnClickListener ignores further clicks until its reset has been posted to the
        // main thread, so one quick double tap reaches onClickViews once.
        tvInvoiceCanView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickViews(view);
            }
        });
        tvInvoiceHistoryView = Utils.findRequiredView(source,R.id.tv_invoice_history,"method 'onClickViews'");
        tvInvoiceHistoryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickViews(view);
            }
        });
    }

    @Override
    public void unbind() {
        InvoiceManagerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.tool_bar_view = null;
        // Listeners are removed before the references are dropped, so the views no longer hold a
        // path back to the activity.
        tvInvoiceCanView.setOnClickListener(null);
        tvInvoiceCanView= null ;
        tvInvoiceHistoryView.setOnClickListener(null);
        tvInvoiceHistoryView= null ;
    }
}
