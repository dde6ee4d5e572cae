/*
 * FrameLayout template in which each constructor chains to the three-argument one. That
 * constructor inflates getView() into this view, binds views and calls initViews. As with any
 * constructor callback, the subclass's own fields are still unset when getView and initViews run.
 */
package com.module.modulebase.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

/**
 * 自定义 View 基类：加载 getView() 布局（为 0 时不加载）、ButterKnife 绑定，然后 initViews
 */
public abstract class BaseView extends FrameLayout {
    protected Context mContext;

    public BaseView(Context context) {
        this(context, null);
    }

    public BaseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        if (getView() != 0) {
            // Passing this as the root attaches the inflated layout as children of this
            // FrameLayout.
            inflate(context, getView(), this);
        }
        ButterKnife.bind(this);
        initViews();
    }

    protected abstract int getView();

    protected abstract void initViews();
}
