/*
 * Binds ToolBarView's twelve view fields from a source view and attaches debouncing click
 * listeners to four of them: the title, the top title row, and the right and left containers. All
 * four listeners forward to onClickViews, which branches on the view id. Those four clickable
 * views are also kept in this object, so unbind can still remove their listeners after it has
 * nulled the target's fields. unbind works only once; a second call throws IllegalStateException.
 */
package com.quataro.zhuansong.business.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.module.modulebase.view.ColorFilterImageView;
import com.quataro.zhuansong.business.R;

public class ToolBarView_ViewBinding implements Unbinder {
  private ToolBarView target;

  /**
   * Each of these four views is kept only so unbind can detach its click listener.
   */
  private View toolbarTitleView;

  private View toolbarTopTitleLlayoutView;

  private View flToolbarRightView;

  private View flToolbarLeftView;

  @UiThread
  public ToolBarView_ViewBinding(ToolBarView target) {
    // Uses the toolbar itself as the tree to search, which works because its constructor has
    // already inflated the layout into it.
    this(target, target);
  }

  @UiThread
  public ToolBarView_ViewBinding(final ToolBarView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the message names both the field and the
    // click method that depend on it.
    view = Utils.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle' and method 'onClickViews'");
    target.toolbarTitle = Utils.castView(view, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    toolbarTitleView = view;
    // All four click listeners call the same method, so adding another clickable view also needs a
    // matching case in onClickViews.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    target.toolbarTopTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_top_title, "field 'toolbarTopTitle'", TextView.class);
    target.toolbarTopImageview = Utils.findRequiredViewAsType(source, R.id.toolbar_top_imageview, "field 'toolbarTopImageview'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.toolbar_top_title_llayout, "field 'toolbarTopTitleLlayout' and method 'onClickViews'");
    target.toolbarTopTitleLlayout = Utils.castView(view, R.id.toolbar_top_title_llayout, "field 'toolbarTopTitleLlayout'", LinearLayout.class);
    toolbarTopTitleLlayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    target.tvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
    target.ivToolbarRight = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_right, "field 'ivToolbarRight'", ColorFilterImageView.class);
    // viewRightNews is declared as a plain View, so no cast is needed.
    target.viewRightNews = Utils.findRequiredView(source, R.id.view_right_news, "field 'viewRightNews'");
    view = Utils.findRequiredView(source, R.id.fl_toolbar_right, "field 'flToolbarRight' and method 'onClickViews'");
    target.flToolbarRight = Utils.castView(view, R.id.fl_toolbar_right, "field 'flToolbarRight'", FrameLayout.class);
    flToolbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    target.tvToolbarLeft = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_left, "field 'tvToolbarLeft'", TextView.class);
    target.ivToolbarLeft = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_left, "field 'ivToolbarLeft'", ColorFilterImageView.class);
    view = Utils.findRequiredView(source, R.id.fl_toolbar_left, "field 'flToolbarLeft' and method 'onClickViews'");
    target.flToolbarLeft = Utils.castView(view, R.id.fl_toolbar_left, "field 'flToolbarLeft'", FrameLayout.class);
    flToolbarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViews(p0);
      }
    });
    // Lookups run in order, and a missing id throws partway through, leaving the fields assigned
    // before it already set.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToolBarView target = this.target;
    // The stored target is cleared first, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbarTitle = null;
    target.toolbarTopTitle = null;
    target.toolbarTopImageview = null;
    target.toolbarTopTitleLlayout = null;
    target.tvToolbarRight = null;
    target.ivToolbarRight = null;
    target.viewRightNews = null;
    target.flToolbarRight = null;
    target.tvToolbarLeft = null;
    target.ivToolbarLeft = null;
    target.flToolbarLeft = null;
    target.appBarLayout = null;

    // The kept references are used here because the target's matching fields were nulled above.
    toolbarTitleView.setOnClickListener(null);
    toolbarTitleView = null;
    toolbarTopTitleLlayoutView.setOnClickListener(null);
    toolbarTopTitleLlayoutView = null;
    flToolbarRightView.setOnClickListener(null);
    flToolbarRightView = null;
    flToolbarLeftView.setOnClickListener(null);
    flToolbarLeftView = null;
  }
}
