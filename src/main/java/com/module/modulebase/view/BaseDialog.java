/*
 * Dialog template whose constructors all run init, which sets the subclass layout, binds views and
 * calls initViews. These run inside the constructor, before the subclass's own field initializers,
 * so they must not rely on those fields.
 */
package com.module.modulebase.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import butterknife.ButterKnife;

/**
 * Dialog 基类：构造时设置 getView() 布局、ButterKnife 绑定，然后 initViews，所以构造后即可调用子类的方法
 */
public abstract class BaseDialog extends Dialog {
    protected Context mContext;

    public BaseDialog(Context context) {
        // Theme 0 lets Dialog use the context's default dialog theme.
        this(context, 0);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    public BaseDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        setContentView(getView());
        ButterKnife.bind(this);
        initViews();
    }

    public abstract int getView();

    public abstract void initViews();
}
