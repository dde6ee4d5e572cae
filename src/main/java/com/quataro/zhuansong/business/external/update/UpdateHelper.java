/*
 * Reads the installed app's version name and version code from PackageManager, returning "" and 0
 * when the package lookup fails.
 */
package com.quataro.zhuansong.business.external.update;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 当前安装的版本信息
 */
public class UpdateHelper {

    public static String getCurrentVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Package-private, for ApkUpdater's comparison. The fallback of 0 makes any positive server
     * code count as newer.
     */
    static int getCurrentVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
