/*
 * Connects FragmentSystemMessage's refreshLayout and rl_recycle fields to views in the inflated
 * layout, and clears them again. The constructor looks them up by id through ButterKnife's Utils,
 * which throws if a view is missing or has the wrong type. rl_recycle is taken from the view with
 * id recyclerview.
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
public class FragmentSystemMessage_ViewBinding implements Unbinder {
    private FragmentSystemMessage target;

    @UiThread
    public FragmentSystemMessage_ViewBinding(FragmentSystemMessage target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
        target.rl_recycle = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'rl_recycle'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FragmentSystemMessage target = this.target;
        // target is nulled on the first unbind, so repeating the call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.rl_recycle = null;
    }
}
