/*
 * Looks up the toolbar and container views in PointMallGoodsDetailActivity's layout and assigns
 * them to the activity's fields; unbind clears them again.
 */
package com.quataro.zhuansong.business.ui.activity.pointmall;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.ui.view.ToolBarView;

public class PointMallGoodsDetailActivity_ViewBinding implements Unbinder {
  private PointMallGoodsDetailActivity target;

  public PointMallGoodsDetailActivity_ViewBinding(PointMallGoodsDetailActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public PointMallGoodsDetailActivity_ViewBinding(PointMallGoodsDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if its id is missing or has another view
    // type; tool_bar_view is looked up before fl_container.
    target.tool_bar_view = Utils.findRequiredViewAsType(source, R.id.tool_bar_view, "field 'tool_bar_view'", ToolBarView.class);
    target.fl_container = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'fl_container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PointMallGoodsDetailActivity target = this.target;
    // Unbinding twice throws because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to both views.
    target.tool_bar_view = null;
    target.fl_container = null;
  }
}
