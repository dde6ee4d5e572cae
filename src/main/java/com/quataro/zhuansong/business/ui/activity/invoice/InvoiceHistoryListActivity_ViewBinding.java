/*
 * Binds InvoiceHistoryListActivity's toolbar, refresh layout and RecyclerView fields to views
 * found by id, and sets them back to null on unbind. The one-argument constructor looks them up in
 * the window's decor view.
 */
package com.quataro.zhuansong.business.ui.activity.invoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.ui.view.ToolBarView;

public class InvoiceHistoryListActivity_ViewBinding implements Unbinder {
  private InvoiceHistoryListActivity target;

  @UiThread
  public InvoiceHistoryListActivity_ViewBinding(InvoiceHistoryListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvoiceHistoryListActivity_ViewBinding(InvoiceHistoryListActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all three views with these exact types.
    target.tool_bar_view = Utils.findRequiredViewAsType(source, R.id.tool_bar_view, "field 'tool_bar_view'", ToolBarView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceHistoryListActivity target = this.target;
    // Unbind may run only once per binding; a second call finds the target already null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields after the target is detached means the activity no longer keeps
    // references to these views.
    target.tool_bar_view = null;
    target.refreshLayout = null;
    target.recyclerview = null;
  }
}
