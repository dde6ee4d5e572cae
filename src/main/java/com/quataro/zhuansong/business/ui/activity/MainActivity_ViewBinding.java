/*
 * Connects the main screen's map, location panel, tool bar and marker views to its fields by id.
 * It also forwards taps on the ib_location_myself button to onClickViews. Unbind clears those
 * fields and detaches the button's listener.
 */
package com.quataro.zhuansong.business.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.ui.view.HomeLocationView;
import com.quataro.zhuansong.business.ui.view.ToolBarView;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept so unbind can remove the click listener set on this button.
   */
  private View view7f0900b7;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no root given, the whole window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // contain all six views.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mv_map, "field 'mMapView'", MapView.class);
    target.hlv_hottom = Utils.findRequiredViewAsType(source, R.id.hlv_hottom, "field 'hlv_hottom'", HomeLocationView.class);
    target.tool_bar_view = Utils.findRequiredViewAsType(source, R.id.tool_bar_view, "field 'tool_bar_view'", ToolBarView.class);
    target.tv_marker_title = Utils.findRequiredViewAsType(source, R.id.tv_marker_title, "field 'tv_marker_title'", TextView.class);
    target.iv_marker_icon = Utils.findRequiredViewAsType(source, R.id.iv_marker_icon, "field 'iv_marker_icon'", ImageView.class);
    target.ll_amap_marker = Utils.findRequiredViewAsType(source, R.id.ll_amap_marker, "field 'll_amap_marker'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ib_location_myself, "method 'onClickViews'");
    view7f0900b7 = view;
    // DebouncingOnClickListener drops repeat taps that arrive before the previous one is handled,
    // then passes the tapped view on.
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
    MainActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.hlv_hottom = null;
    target.tool_bar_view = null;
    target.tv_marker_title = null;
    target.iv_marker_icon = null;
    target.ll_amap_marker = null;

    // Removing the listener drops its reference to the activity along with the field.
    view7f0900b7.setOnClickListener(null);
    view7f0900b7 = null;
  }
}
