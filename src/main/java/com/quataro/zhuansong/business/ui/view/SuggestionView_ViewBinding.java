/*
 * Looks up the SuggestionView's tip text, label list, remark field, remark-length text and confirm
 * button inside a source view, stores them in the target's fields, and sends confirm clicks to the
 * target's onClickViews through a debouncing listener. unbind undoes this exactly once: it nulls
 * those fields and removes the listener, and it throws if called a second time.
 */
package com.quataro.zhuansong.business.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quataro.zhuansong.business.R;

public class SuggestionView_ViewBinding implements Unbinder {
  private SuggestionView target;

  private View btnConfirmView;

  @UiThread
  public SuggestionView_ViewBinding(SuggestionView target) {
    // The target also serves as the tree to search, so its layout must already be inflated into it
    // before this runs.
    this(target, target);
  }

  @UiThread
  public SuggestionView_ViewBinding(final SuggestionView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.tvTopTip = Utils.findRequiredViewAsType(source, R.id.tv_top_tip, "field 'tvTopTip'", TextView.class);
    target.recyclerViewLabel = Utils.findRequiredViewAsType(source, R.id.recyclerView_label, "field 'recyclerViewLabel'", RecyclerView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvRemarkLength = Utils.findRequiredViewAsType(source, R.id.tv_remark_length, "field 'tvRemarkLength'", TextView.class);
    // The button is found once as a plain View so the same reference can be cast into the field
    // and also kept for removing its listener later.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClickViews'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target first means a repeated unbind hits the exception above instead of
    // running again.
    this.target = null;

    target.tvTopTip = null;
    target.recyclerViewLabel = null;
    target.etRemark = null;
    target.tvRemarkLength = null;
    target.btnConfirm = null;

    // The kept reference is used here because the target's btnConfirm field was nulled just above.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
