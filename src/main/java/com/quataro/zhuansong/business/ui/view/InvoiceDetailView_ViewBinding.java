/*
 * Wires InvoiceDetailView's fields to the views in its inflated layout, and routes clicks on the
 * image link and the confirm button to onClickViews. The one-argument constructor searches the
 * target view itself, while the two-argument form searches any given root. Each required lookup
 * throws if the id is missing or the view has the wrong type, and the message names the field.
 * unbind clears every bound field and both click listeners, and it can succeed only once.
 */
package com.quataro.zhuansong.business.ui.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quataro.zhuansong.business.R;

public class InvoiceDetailView_ViewBinding implements Unbinder {
    private InvoiceDetailView target;

    /**
     * Kept so that unbind can remove the click listeners, because the target's matching fields are
     * nulled before that step.
     */
    private View tvLookImgView;
    private View btnConfirmView;

    public InvoiceDetailView_ViewBinding(InvoiceDetailView target) {
        this(target, target);
    }

    public InvoiceDetailView_ViewBinding(InvoiceDetailView target, View source) {
        this.target = target;

        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        // Looked up as a plain View first, so the same reference can take the click listener and
        // also be cast to TextView for the field.
        View tvLookImg = Utils.findRequiredView(source, R.id.tv_look_img, "field 'tvLookImg' and method 'onClickViews'");
        target.tvLookImg = Utils.castView(tvLookImg, R.id.tv_look_img, "field 'tvLookImg'", TextView.class);
        tvLookImgView = tvLookImg;
        // The debounced listener forwards the clicked view, and onClickViews switches on that
        // view's id.
        tvLookImg.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickViews(view);
            }
        });
        target.tvMail = Utils.findRequiredViewAsType(source, R.id.tv_mail, "field 'tvMail'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvInvoiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_invoice_title, "field 'tvInvoiceTitle'", TextView.class);
        target.llInvoiceTax = Utils.findRequiredViewAsType(source, R.id.ll_invoice_tax, "field 'llInvoiceTax'", LinearLayout.class);
        target.tvInvoiceTax = Utils.findRequiredViewAsType(source, R.id.tv_invoice_tax, "field 'tvInvoiceTax'", TextView.class);
        target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
        target.tvBankAccount = Utils.findRequiredViewAsType(source, R.id.tv_bank_account, "field 'tvBankAccount'", TextView.class);
        target.tvEnrollAddress = Utils.findRequiredViewAsType(source, R.id.tv_enroll_address, "field 'tvEnrollAddress'", TextView.class);
        target.tvEnrollPhone = Utils.findRequiredViewAsType(source, R.id.tv_enroll_phone, "field 'tvEnrollPhone'", TextView.class);
        target.tvInvoiceContent = Utils.findRequiredViewAsType(source, R.id.tv_invoice_content, "field 'tvInvoiceContent'", TextView.class);
        target.tvInvoiceAmount = Utils.findRequiredViewAsType(source, R.id.tv_invoice_amount, "field 'tvInvoiceAmount'", TextView.class);
        target.tvCreatedAt = Utils.findRequiredViewAsType(source, R.id.tv_created_at, "field 'tvCreatedAt'", TextView.class);
        View btnConfirm = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClickViews'");
        target.btnConfirm = Utils.castView(btnConfirm, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        btnConfirmView = btnConfirm;
        btnConfirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickViews(view);
            }
        });
    }

    @Override
    public void unbind() {
        InvoiceDetailView target = this.target;
        // A second unbind throws because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvStatus = null;
        target.tvLookImg = null;
        target.tvMail = null;
        target.tvPhone = null;
        target.tvInvoiceTitle = null;
        target.llInvoiceTax = null;
        target.tvInvoiceTax = null;
        target.tvBankName = null;
        target.tvBankAccount = null;
        target.tvEnrollAddress = null;
        target.tvEnrollPhone = null;
        target.tvInvoiceContent = null;
        target.tvInvoiceAmount = null;
        target.tvCreatedAt = null;
        target.btnConfirm = null;

        // Removing the listeners drops the anonymous classes' reference to target, so the target
        // is no longer reachable through these child views.
        tvLookImgView.setOnClickListener(null);
        tvLookImgView = null;
        btnConfirmView.setOnClickListener(null);
        btnConfirmView = null;
    }
}
