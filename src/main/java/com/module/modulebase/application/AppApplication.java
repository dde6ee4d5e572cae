/*
 * Application subclass that stores itself in a static field when it is created, so static helpers
 * can reach a Context. It also reads the installed version name once into a public static string,
 * and exit hands the closing of pages to AppManager.
 */
package com.module.modulebase.application;

import android.app.Application;
import android.content.pm.PackageManager;

import com.module.modulebase.manager.AppManager;

/**
 * 基础 Application：保存全局 Context 与版本名
 */
public class AppApplication extends Application {
    /**
     * Null until onCreate runs, so getInstance returns null before that point.
     */
    private static AppApplication appInstance;
    public static String APP_VERSION_NAME = "";

    @Override
    public void onCreate() {
        super.onCreate();
        appInstance = this;
        try {
            // If the lookup fails, the version name keeps its initial empty value.
            APP_VERSION_NAME = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public static AppApplication getInstance() {
        return appInstance;
    }

    /**
     * 退出应用：关闭所有页面
     */
    public void exit() {
        AppManager.getAppManager().appExit();
    }
}
