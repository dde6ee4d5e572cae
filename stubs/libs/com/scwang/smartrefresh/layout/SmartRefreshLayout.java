/*
 * Small replacement for SmartRefreshLayout 1.0 (com.scwang.smartrefresh, not served): the platform's
 * pull-to-refresh container; scrolling its list to the end asks for more. (The listener types are
 * written in full: SwipeRefreshLayout has a nested OnRefreshListener of its own.)
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

/**
 * Built on the platform's SwipeRefreshLayout, so only its spinner shows and no footer appears
 * while more is loading, unlike the library, which lays out header and footer views of its own.
 * loadingMore blocks repeated load-more calls until finishLoadmore runs.
 */
public class SmartRefreshLayout extends SwipeRefreshLayout implements RefreshLayout {
    private com.scwang.smartrefresh.layout.listener.OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private boolean loadingMore;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnRefreshListener(() -> {
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        });
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView list, int dx, int dy) {
                    if (dy > 0 && !list.canScrollVertically(1) && !loadingMore && loadmoreListener != null) {
                        loadingMore = true;
                        loadmoreListener.onLoadmore(SmartRefreshLayout.this);
                    }
                }
            });
        }
    }

    @Override
    public boolean autoRefresh() {
        setRefreshing(true);
        post(() -> {
            if (refreshListener != null) {
                refreshListener.onRefresh(this);
            }
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        setRefreshing(false);
        return this;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        loadingMore = false;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener listener) {
        this.refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        this.refreshListener = listener;
        this.loadmoreListener = listener;
        return this;
    }
}
