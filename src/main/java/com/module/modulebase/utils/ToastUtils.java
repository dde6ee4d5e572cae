/*
 * Shows toasts with the Application context, so no Activity is needed. It works only after
 * AppApplication.onCreate, and calls need a Looper thread, normally the main thread.
 */
package com.module.modulebase.utils;

import android.widget.Toast;

import com.module.modulebase.application.AppApplication;

/**
 * 全局 Toast（使用 Application 的 Context）
 */
public class ToastUtils {

    public static void showShortToast(String msg) {
        Toast.makeText(AppApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String msg) {
        Toast.makeText(AppApplication.getInstance(), msg, Toast.LENGTH_LONG).show();
    }
}
