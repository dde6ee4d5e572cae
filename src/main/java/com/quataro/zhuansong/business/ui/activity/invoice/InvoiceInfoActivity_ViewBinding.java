/*
 * Connects InvoiceInfoActivity's view fields to the views with matching ids and later clears them
 * again. The constructor assigns each field with Utils.findRequiredViewAsType, which looks up the
 * id under the given root view and checks the view's type. unbind sets the same fields back to
 * null. Both lists must stay in step with the @BindView fields in the activity. unbind may be
 * called only once per binding.
 */
package com.quataro.zhuansong.business.ui.activity.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.ui.view.ToolBarView;

public class InvoiceInfoActivity_ViewBinding implements Unbinder {
  private InvoiceInfoActivity target;

  @UiThread
  public InvoiceInfoActivity_ViewBinding(InvoiceInfoActivity target) {
    // With no explicit root, the search starts at the activity window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceInfoActivity_ViewBinding(InvoiceInfoActivity target, View source) {
    this.target = target;

    // The quoted descriptions name the field in the error thrown when a view is missing or has a
    // different type.
    target.tool_bar_view = Utils.findRequiredViewAsType(source, R.id.tool_bar_view, "field 'tool_bar_view'", ToolBarView.class);
    target.radiobutton1 = Utils.findRequiredViewAsType(source, R.id.radiobutton_1, "field 'radiobutton1'", RadioButton.class);
    target.radiobutton2 = Utils.findRequiredViewAsType(source, R.id.radiobutton_2, "field 'radiobutton2'", RadioButton.class);
    target.radiogroup = Utils.findRequiredViewAsType(source, R.id.radiogroup, "field 'radiogroup'", RadioGroup.class);
    target.ll_tax = Utils.findRequiredViewAsType(source, R.id.ll_tax, "field 'll_tax'", LinearLayout.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    target.etTax = Utils.findRequiredViewAsType(source, R.id.et_tax, "field 'etTax'", EditText.class);
    target.etBankName = Utils.findRequiredViewAsType(source, R.id.et_bank_name, "field 'etBankName'", EditText.class);
    target.etBankAccount = Utils.findRequiredViewAsType(source, R.id.et_bank_account, "field 'etBankAccount'", EditText.class);
    target.etEnrollAddress = Utils.findRequiredViewAsType(source, R.id.et_enroll_address, "field 'etEnrollAddress'", EditText.class);
    target.etEnrollPhone = Utils.findRequiredViewAsType(source, R.id.et_enroll_phone, "field 'etEnrollPhone'", EditText.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceInfoActivity target = this.target;
    // A second unbind fails here, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first releases this binder's hold on the activity before the view
    // fields are cleared.
    this.target = null;

    target.tool_bar_view = null;
    target.radiobutton1 = null;
    target.radiobutton2 = null;
    target.radiogroup = null;
    target.ll_tax = null;
    target.etTitle = null;
    target.etTax = null;
    target.etBankName = null;
    target.etBankAccount = null;
    target.etEnrollAddress = null;
    target.etEnrollPhone = null;
    target.tvPrice = null;
    target.etEmail = null;
    target.etPhone = null;
  }
}
