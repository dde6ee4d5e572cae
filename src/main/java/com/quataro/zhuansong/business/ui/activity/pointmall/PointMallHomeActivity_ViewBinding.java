/*
 * Binds the home screen's grid field to the recyclerview view in the layout, and clears it on
 * unbind.
 */
package com.quataro.zhuansong.business.ui.activity.pointmall;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quataro.zhuansong.business.R;

public class PointMallHomeActivity_ViewBinding implements Unbinder {
  private PointMallHomeActivity target;

  public PointMallHomeActivity_ViewBinding(PointMallHomeActivity target) {
    // With no view given, the ids are searched for under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public PointMallHomeActivity_ViewBinding(PointMallHomeActivity target, View source) {
    this.target = target;

    // Fails with the quoted field name if the layout has no RecyclerView with this id.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PointMallHomeActivity target = this.target;
    // Unbinding twice throws, because the target reference is cleared before the field is reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
  }
}
