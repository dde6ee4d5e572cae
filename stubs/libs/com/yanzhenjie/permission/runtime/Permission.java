/*
 * Plain stand-in for AndPermission (com.yanzhenjie.permission 2.x, not served): the permission names
 * the app asks for.
 */
package com.yanzhenjie.permission.runtime;

public final class Permission {
    public static final String READ_CONTACTS = "android.permission.READ_CONTACTS";
    public static final String READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";

    private Permission() {
    }
}
