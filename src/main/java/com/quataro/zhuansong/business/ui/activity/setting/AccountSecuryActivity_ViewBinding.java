/*
 * Fills the three view fields of AccountSecuryActivity by finding the required views under a root
 * view, and clears those fields again on unbind. The root is the window's decor view unless one is
 * passed in. After unbind the target is dropped, so a second unbind throws IllegalStateException.
 */
package com.quataro.zhuansong.business.ui.activity.setting;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.ui.view.ToolBarView;

public class AccountSecuryActivity_ViewBinding implements Unbinder {
  private AccountSecuryActivity target;

  @UiThread
  public AccountSecuryActivity_ViewBinding(AccountSecuryActivity target) {
    // The decor view contains the whole content layout, so all three ids can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSecuryActivity_ViewBinding(AccountSecuryActivity target, View source) {
    this.target = target;

    target.tool_bar_view = Utils.findRequiredViewAsType(source, R.id.tool_bar_view, "field 'tool_bar_view'", ToolBarView.class);
    target.tv_tilte = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_tilte'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AccountSecuryActivity target = this.target;
    // The cleared target marks that the bindings are already gone, so a repeated unbind fails here
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool_bar_view = null;
    target.tv_tilte = null;
    target.recyclerview = null;
  }
}
