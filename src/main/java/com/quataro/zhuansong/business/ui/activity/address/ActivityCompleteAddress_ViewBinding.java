/*
 * Binds the views of ActivityCompleteAddress's layout to its fields and sends clicks on the
 * address, choose-address, confirm and contact views to onClickViews. The constructor does all
 * lookups and listener setup, and unbind clears the fields and listeners in reverse. unbind may
 * run only once per binding.
 */
package com.quataro.zhuansong.business.ui.activity.address;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.ui.view.ToolBarView;

public class ActivityCompleteAddress_ViewBinding implements Unbinder {
  private ActivityCompleteAddress target;

  private View viewTvAddress;

  private View viewTvChooseAddress;

  private View viewBtnConfirm;

  private View viewTvContact;

  /**
   * Uses the window's decor view as the root, so each id is searched through the whole activity
   * window.
   */
  public ActivityCompleteAddress_ViewBinding(ActivityCompleteAddress target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityCompleteAddress_ViewBinding(final ActivityCompleteAddress target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, using the
    // quoted description in its message.
    target.tool_bar_view = Utils.findRequiredViewAsType(source, R.id.tool_bar_view, "field 'tool_bar_view'", ToolBarView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    // tv_address is both a bound field and a click target, so a single lookup serves both the
    // field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'onClickViews'");
    target.tv_address = Utils.castView(view, R.id.tv_address, "field 'tv_address'", TextView.class);
    viewTvAddress = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the pending
    // one, so one tap cannot trigger onClickViews twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickViews(clicked);
      }
    });
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_street_address = Utils.findRequiredViewAsType(source, R.id.et_street_address, "field 'et_street_address'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    // The next three views are only click targets, so they get no field on the activity, only a
    // saved reference that unbind uses later.
    view = Utils.findRequiredView(source, R.id.tv_choose_address, "method 'onClickViews'");
    viewTvChooseAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickViews(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClickViews'");
    viewBtnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickViews(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contact, "method 'onClickViews'");
    viewTvContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickViews(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ActivityCompleteAddress target = this.target;
    // A second call finds target already null and throws, so unbind runs only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool_bar_view = null;
    target.tv_title = null;
    target.tv_address = null;
    target.et_name = null;
    target.et_street_address = null;
    target.et_phone = null;

    // The listeners are removed so the views no longer hold listeners that reference the activity
    // after unbinding.
    viewTvAddress.setOnClickListener(null);
    viewTvAddress = null;
    viewTvChooseAddress.setOnClickListener(null);
    viewTvChooseAddress = null;
    viewBtnConfirm.setOnClickListener(null);
    viewBtnConfirm = null;
    viewTvContact.setOnClickListener(null);
    viewTvContact = null;
  }
}
