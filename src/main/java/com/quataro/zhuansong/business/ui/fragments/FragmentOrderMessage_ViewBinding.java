/*
 * Connects FragmentOrderMessage's refreshLayout and recyclerview fields to views in the inflated
 * layout, and clears them again. The constructor looks each view up by id through ButterKnife's
 * Utils, which throws if a view is missing or has the wrong type. unbind sets both fields back to
 * null.
 */
package com.quataro.zhuansong.business.ui.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.quataro.zhuansong.business.R;

@UiThread
public class FragmentOrderMessage_ViewBinding implements Unbinder {
    private FragmentOrderMessage target;

    @UiThread
    public FragmentOrderMessage_ViewBinding(FragmentOrderMessage target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentOrderMessage target = this.target;
        // target is nulled on the first unbind, so a second call is caught here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.recyclerview = null;
    }
}
