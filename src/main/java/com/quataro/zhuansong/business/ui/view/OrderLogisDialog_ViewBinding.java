/*
 * Binds OrderLogisDialog's toolbar and list fields by id, searching the dialog window's decor view
 * by default, and clears them on unbind.
 */
package com.quataro.zhuansong.business.ui.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quataro.zhuansong.business.R;

public class OrderLogisDialog_ViewBinding implements Unbinder {
    private OrderLogisDialog target;

    public OrderLogisDialog_ViewBinding(OrderLogisDialog target) {
        // The decor view holds the dialog's layout, so the content must be set before this runs,
        // or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public OrderLogisDialog_ViewBinding(OrderLogisDialog target, View source) {
        this.target = target;

        target.tool_bar_view = Utils.findRequiredViewAsType(source, R.id.tool_bar_view, "field 'tool_bar_view'", ToolBarView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        OrderLogisDialog target = this.target;
        // Guards against a second unbind, which would find target already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tool_bar_view = null;
        target.recyclerview = null;
    }
}
