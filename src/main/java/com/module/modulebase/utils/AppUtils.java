/*
 * Unrelated static helpers: converting units, checking phone numbers and passwords, switching an
 * EditText between editable and read-only, hiding the keyboard, checking for an installed package,
 * opening the app's system settings page and copying text to the clipboard. Only isMobileValid
 * calls another class here, through ToastUtils.
 */
package com.module.modulebase.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 常用工具
 */
public class AppUtils {

    public static int dp2px(Context context, int dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 is
        // 27.5 + 0.5, which gives 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 手机号校验（1[3-9] 开头的 11 位号码），showToast 时提示不合格的原因
     */
    public static boolean isMobileValid(String phone, boolean showToast) {
        String error = null;
        if (TextUtils.isEmpty(phone)) {
            error = "请输入手机号码";
        } else if (!phone.matches("1[3-9]\\d{9}")) {
            error = "请输入正确的手机号码";
        }
        // The empty check comes first, so null or "" reports the missing-number message rather
        // than the format message.
        if (error != null && showToast) {
            ToastUtils.showShortToast(error);
        }
        return error == null;
    }

    /**
     * 登录密码：仅字母和数字，且两者都有
     */
    public static boolean isPassword(String password) {
        // The two lookaheads require at least one digit and at least one Latin letter, and the
        // class then allows only those characters. So "abc123" passes, while "abcdef" and
        // "abc_123" fail. There is no length limit.
        return !TextUtils.isEmpty(password) && password.matches("(?=.*\\d)(?=.*[A-Za-z])[A-Za-z\\d]+");
    }

    public static void editTextable(EditText editText, boolean editable) {
        // Setting all four flags to the same value switches the field between typing and read-only
        // display; pass true to restore editing.
        editText.setFocusable(editable);
        editText.setFocusableInTouchMode(editable);
        editText.setClickable(editable);
        editText.setCursorVisible(editable);
    }

    public static void hideSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        // Without a focused view there is no window token to hide the keyboard from, so nothing
        // happens.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 是否安装了微信
     */
    public static boolean isWeixinAvilible(Context context) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent, and that
            // exception is turned into the not-installed answer.
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 打开本应用的系统设置页
     */
    public static void toAppDetailSettingIntent(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK is needed because context may be a non-activity Context, such as the
        // Application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void clipboardString(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
