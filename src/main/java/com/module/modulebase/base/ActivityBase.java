/*
 * Template for activities. onCreate registers the activity with AppManager through a weak
 * reference, sets the subclass layout, binds views, injects ARouter fields, optionally registers
 * on EventBus and styles the status bar, and only then calls initView, so subclasses can use bound
 * views there. onDestroy undoes this: it dismisses the loading dialog, unregisters from EventBus
 * and removes the same reference from AppManager. Subclasses supply the layout and setup code and
 * can switch EventBus and the status bar through overridable hooks.
 */
package com.module.modulebase.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.immersionbar.ImmersionBar;
import com.module.modulebase.manager.AppManager;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;

import butterknife.ButterKnife;

/**
 * Activity 基类：布局、ButterKnife 绑定、ARouter 注入、EventBus、状态栏，然后 initView
 */
public abstract class ActivityBase extends AppCompatActivity {
    public Context mContext;
    private ProgressDialog progressDialog;
    /**
     * The same reference instance is passed to pushTask and to removeTask. Being weak, it does not
     * by itself keep the activity alive.
     */
    private final WeakReference<Activity> task = new WeakReference<Activity>(this);

    protected abstract int getLayoutId();

    protected abstract void initView();

    /**
     * Read in both onCreate and onDestroy, so an override must return the same value each time, or
     * registration and unregistration go out of step.
     */
    protected boolean useEventBus() {
        return false;
    }

    protected boolean isImmersionBarEnabled() {
        return true;
    }

    public void checkPermission() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        AppManager.getAppManager().pushTask(task);
        setContentView(getLayoutId());
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        ARouter.getInstance().inject(this);
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        if (isImmersionBarEnabled()) {
            ImmersionBar.with(this).fitsSystemWindows(true).statusBarDarkFont(true).init();
        }
        initView();
    }

    @Override
    protected void onDestroy() {
        hideProgressDialog();
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        AppManager.getAppManager().removeTask(task);
        super.onDestroy();
    }

    /**
     * Creates the dialog lazily and reuses it after that. It does nothing while the activity is
     * finishing, and calling it while the dialog is already showing has no further effect.
     */
    public void showProgressDialog() {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * 打开页面；已在栈中的页面回到栈顶
     */
    public void jumpToActivity(Context ctx, Class<?> cls) {
        Intent intent = new Intent(ctx, cls);
        // With CLEAR_TOP and SINGLE_TOP, if cls is already in the task, the activities above it
        // are closed and the existing instance gets the intent through onNewIntent instead of
        // being recreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ctx.startActivity(intent);
    }
}
