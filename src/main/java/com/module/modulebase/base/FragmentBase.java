/*
 * Template for fragments. onAttach keeps the Context. onCreateView inflates the subclass layout
 * without attaching it, binds views, optionally registers on EventBus and then calls initView.
 * onDestroyView unbinds and unregisters. isShowToUser follows the visible hint: it is seeded when
 * the view is created and updated on every setUserVisibleHint call. Loading dialogs and navigation
 * are forwarded to the hosting ActivityBase.
 */
package com.module.modulebase.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment 基类：布局、ButterKnife 绑定、EventBus，然后 initView
 */
public abstract class FragmentBase extends Fragment {
    protected View mRootView;
    protected Context mContext;
    /*当前是否对用户可见（在 ViewPager 中时随页面切换）*/
    protected boolean isShowToUser;
    private Unbinder unbinder;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected boolean useEventBus() {
        return false;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Copies the hint that is current when the view is created, so the flag is right even if
        // setUserVisibleHint ran before the view existed.
        isShowToUser = getUserVisibleHint();
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, mRootView);
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        initView();
        return mRootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isShowToUser = isVisibleToUser;
    }

    @Override
    public void onDestroyView() {
        // Mirrors the check in onCreateView, so EventBus registration lasts as long as the view
        // does, not as long as the fragment.
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        unbinder.unbind();
        // Drops the root view so the fragment no longer holds the destroyed view hierarchy.
        mRootView = null;
        super.onDestroyView();
    }

    public void showProgressDialog() {
        // Does nothing when the host is not an ActivityBase, and also when the fragment is
        // detached, because a null activity fails instanceof.
        if (getActivity() instanceof ActivityBase) {
            ((ActivityBase) getActivity()).showProgressDialog();
        }
    }

    public void hideProgressDialog() {
        if (getActivity() instanceof ActivityBase) {
            ((ActivityBase) getActivity()).hideProgressDialog();
        }
    }

    public void jumpToActivity(Context ctx, Class<?> cls) {
        ((ActivityBase) getActivity()).jumpToActivity(ctx, cls);
    }
}
