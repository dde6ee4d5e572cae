/*
 * Connects ChangePhoneActivity_1 to its layout: each required view is looked up by id under a root
 * view, cast to its field's type and stored on the activity. The code link and confirm button get
 * DebouncingOnClickListener wrappers that forward to onViewClicked. Both views are kept here so
 * unbind can detach those listeners. unbind reverses the work once, nulling the activity's fields.
 */
package com.quataro.zhuansong.business.ui.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.ui.view.ToolBarView;

public class ChangePhoneActivity_1_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are already released.
     */
    private ChangePhoneActivity_1 target;

    private View viewTvCode;
    private View viewBtnConfirm;

    public ChangePhoneActivity_1_ViewBinding(ChangePhoneActivity_1 target) {
        // Uses the window's decor view as the lookup root, so the activity's layout must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public ChangePhoneActivity_1_ViewBinding(final ChangePhoneActivity_1 target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with the quoted field description if the id is missing or
        // the view has another type.
        target.toolBarView = Utils.findRequiredViewAsType(source, R.id.tool_bar_view, "field 'toolBarView'", ToolBarView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        // This view is both stored in tvCode and given the click listener, so it is fetched once
        // and then cast separately.
        view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
        target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
        viewTvCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
        target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        viewBtnConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.ivIconOld = Utils.findRequiredViewAsType(source, R.id.iv_icon_old, "field 'ivIconOld'", ImageView.class);
        target.ivIconNew = Utils.findRequiredViewAsType(source, R.id.iv_icon_new, "field 'ivIconNew'", ImageView.class);
        target.tvTextOld = Utils.findRequiredViewAsType(source, R.id.tv_text_old, "field 'tvTextOld'", TextView.class);
        target.tvTextNew = Utils.findRequiredViewAsType(source, R.id.tv_text_new, "field 'tvTextNew'", TextView.class);
    }

    @Override
    public void unbind() {
        ChangePhoneActivity_1 target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBarView = null;
        target.tvPhone = null;
        target.etPhone = null;
        target.etCode = null;
        target.tvCode = null;
        target.btnConfirm = null;
        target.ivIconOld = null;
        target.ivIconNew = null;
        target.tvTextOld = null;
        target.tvTextNew = null;

        // Listeners are removed so the released views hold no reference back to the activity.
        viewTvCode.setOnClickListener(null);
        viewTvCode = null;
        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;
    }
}
