/*
 * Wires ApplyBusinessUndoView's fields and click handler to views found by id, and undoes that
 * wiring. The constructor looks up each required view, casts it into the target's field, and
 * attaches debounced click listeners to the retry and phone-service views that call onClickViews.
 * unbind clears those fields and listeners and may run only once.
 */
package com.quataro.zhuansong.business.ui.view.applybusiness;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quataro.zhuansong.business.R;

public class ApplyBusinessUndoView_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null marks the binding as already released.
   */
  private ApplyBusinessUndoView target;

  /**
   * Held so unbind can detach the retry listener.
   */
  private View view2131296820;

  /**
   * Held so unbind can detach the phone-service listener.
   */
  private View view2131296804;

  @UiThread
  public ApplyBusinessUndoView_ViewBinding(ApplyBusinessUndoView target) {
    // Searches the target's own view tree for every id.
    this(target, target);
  }

  @UiThread
  public ApplyBusinessUndoView_ViewBinding(final ApplyBusinessUndoView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source, with the field name in the
    // message.
    target.ivResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'ivResult'", ImageView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvInAudit = Utils.findRequiredViewAsType(source, R.id.tv_in_audit, "field 'tvInAudit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_retry, "field 'tvRetry' and method 'onClickViews'");
    target.tvRetry = Utils.castView(view, R.id.tv_retry, "field 'tvRetry'", TextView.class);
    view2131296820 = view;
    // DebouncingOnClickListener drops further clicks until the main loop runs again, so a rapid
    // double tap reaches onClickViews once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone_service, "field 'tvPhoneService' and method 'onClickViews'");
    target.tvPhoneService = Utils.castView(view, R.id.tv_phone_service, "field 'tvPhoneService'", TextView.class);
    view2131296804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    target.llAuditFail = Utils.findRequiredViewAsType(source, R.id.ll_audit_fail, "field 'llAuditFail'", LinearLayout.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout, "field 'coordinatorLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyBusinessUndoView target = this.target;
    // A second unbind fails here instead of silently clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivResult = null;
    target.tvResult = null;
    target.tvInAudit = null;
    target.tvRetry = null;
    target.tvPhoneService = null;
    target.llAuditFail = null;
    target.coordinatorLayout = null;

    // Removing the listeners keeps the views from holding the anonymous listeners, which reference
    // target.
    view2131296820.setOnClickListener(null);
    view2131296820 = null;
    view2131296804.setOnClickListener(null);
    view2131296804 = null;
  }
}
