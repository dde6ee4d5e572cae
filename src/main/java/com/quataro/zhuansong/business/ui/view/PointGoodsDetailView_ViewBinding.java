/*
 * Connects a PointGoodsDetailView to its inflated layout. The constructor looks up thirteen
 * required views by id and assigns them to the target's fields. Only the confirm button gets a
 * click listener, which forwards to onClickViews. unbind nulls every field, detaches that listener
 * and may run only once.
 */
package com.quataro.zhuansong.business.ui.view;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.module.modulebase.view.progressbar.CircleBarView;
import com.quataro.zhuansong.business.R;
import com.stx.xhb.xbanner.XBanner;

public class PointGoodsDetailView_ViewBinding implements Unbinder {
  private PointGoodsDetailView target;

  private View btnConfirmView;

  public PointGoodsDetailView_ViewBinding(PointGoodsDetailView target) {
    this(target, target);
  }

  public PointGoodsDetailView_ViewBinding(final PointGoodsDetailView target, View source) {
    this.target = target;

    View view;
    // A missing id or wrong view type throws here at bind time, naming the field in the message,
    // so the layout and the fields must stay in step.
    target.xbanner = Utils.findRequiredViewAsType(source, R.id.xbanner, "field 'xbanner'", XBanner.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", CircleBarView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    target.rlProgressBar = Utils.findRequiredViewAsType(source, R.id.rl_progress_bar, "field 'rlProgressBar'", RelativeLayout.class);
    // btn_confirm is both a field and a click source, so it is found once, cast to Button for the
    // field and kept uncast for unbind.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClickViews'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    // The debouncing listener drops clicks arriving before its posted reset, so a double tap leads
    // to one onClickViews call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.constraintLayoutApply = Utils.findRequiredViewAsType(source, R.id.constraintLayout_apply, "field 'constraintLayoutApply'", ConstraintLayout.class);
    target.tvText1 = Utils.findRequiredViewAsType(source, R.id.tv_text_1, "field 'tvText1'", TextView.class);
    target.tvText2 = Utils.findRequiredViewAsType(source, R.id.tv_text_2, "field 'tvText2'", TextView.class);
    target.tvText3 = Utils.findRequiredViewAsType(source, R.id.tv_text_3, "field 'tvText3'", TextView.class);
    target.constraintLayoutUnapply = Utils.findRequiredViewAsType(source, R.id.constraintLayout_unapply, "field 'constraintLayoutUnapply'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    PointGoodsDetailView target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xbanner = null;
    target.tvName = null;
    target.tv_point = null;
    target.progressBar = null;
    target.tvProgress = null;
    target.rlProgressBar = null;
    target.btnConfirm = null;
    target.tvInfo = null;
    target.constraintLayoutApply = null;
    target.tvText1 = null;
    target.tvText2 = null;
    target.tvText3 = null;
    target.constraintLayoutUnapply = null;

    // Detaching the listener drops the anonymous class's reference to the target.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
