/*
 * Finds BindActivity's toolbar, title text and recycler view in a view tree and assigns them to
 * the activity's fields. unbind nulls those fields and throws if called a second time. No click
 * listeners are bound here; clicks are wired in BindActivity itself.
 */
package com.quataro.zhuansong.business.ui.activity.setting;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.ui.view.ToolBarView;

public class BindActivity_ViewBinding implements Unbinder {
  private BindActivity target;

  public BindActivity_ViewBinding(BindActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BindActivity_ViewBinding(BindActivity target, View source) {
    this.target = target;

    target.tool_bar_view = Utils.findRequiredViewAsType(source, R.id.tool_bar_view, "field 'tool_bar_view'", ToolBarView.class);
    // The field named tv_tilte is bound to the R.id.tv_title view.
    target.tv_tilte = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_tilte'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BindActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool_bar_view = null;
    target.tv_tilte = null;
    target.recyclerview = null;
  }
}
