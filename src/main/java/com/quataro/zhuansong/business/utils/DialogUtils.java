/*
 * Static helpers that build and show small dialogs at once: a confirm/cancel prompt, a dial
 * prompt, amount entry, pay-password entry, a permission-settings prompt and an activity image.
 * Button presses reach callers either as View.OnClickListener calls, adapted by click, or as
 * IOnDialogClickListener calls that carry the typed text.
 */
package com.quataro.zhuansong.business.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.module.modulebase.manager.AppImageLoader;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.http.model.HomeActivitiesBean;
import com.quataro.zhuansong.business.listener.IOnDialogClickListener;

import java.util.List;

/**
 * 常用弹窗
 */
public class DialogUtils {

    /**
     * Adapts a dialog button callback to a View listener by passing the pressed button itself;
     * with a null listener the button keeps only its default dismiss.
     */
    private static DialogInterface.OnClickListener click(final View.OnClickListener listener) {
        return (dialog, which) -> {
            if (listener != null) {
                listener.onClick(((AlertDialog) dialog).getButton(which));
            }
        };
    }

    /**
     * 确认弹窗
     */
    public static void showNomalDialog(Context context, String title, String content,
                                       View.OnClickListener confirm, View.OnClickListener cancel) {
        // Either listener may be null, and the dialog still closes on both buttons.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton("确定", click(confirm))
                .setNegativeButton("取消", click(cancel))
                .show();
    }

    /**
     * 拨打电话：显示号码，确认后打开拨号
     */
    public static void callPhone(final Context context, String shownNumber, final String dialNumber) {
        // shownNumber is only displayed, and dialNumber is what goes into the tel: URI.
        // ACTION_DIAL opens the dialer with the number filled in rather than placing the call.
        new AlertDialog.Builder(context)
                .setTitle("拨打电话")
                .setMessage(shownNumber)
                .setPositiveButton("呼叫", (dialog, which) ->
                        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + dialNumber))))
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 自定义充值金额
     */
    public static void showRechargeDialog(Context context, final IOnDialogClickListener listener) {
        final EditText amount = new EditText(context);
        // Numeric input with the decimal flag, so an amount such as 12.5 can be typed. Confirm
        // passes the trimmed text, which may be empty, and the listener must not be null.
        amount.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        amount.setHint("请输入充值金额");
        new AlertDialog.Builder(context)
                .setTitle("自定义金额")
                .setView(amount)
                .setPositiveButton("确定", (dialog, which) -> listener.onClickConfirm(amount.getText().toString().trim()))
                .setNegativeButton("取消", (dialog, which) -> listener.onClickCancel())
                .show();
    }

    /**
     * 余额支付：输入支付密码
     */
    public static void showPayPasswordDialog(Context context, String payMoney, final IOnDialogClickListener listener) {
        final EditText password = new EditText(context);
        // Digits only, masked as a password. Nothing here limits the length, so the listener
        // receives whatever was typed, untrimmed.
        password.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        password.setHint("请输入6位支付密码");
        new AlertDialog.Builder(context)
                .setTitle("支付金额 ¥" + payMoney)
                .setView(password)
                .setPositiveButton("确定", (dialog, which) -> listener.onClickConfirm(password.getText().toString()))
                .setNegativeButton("取消", (dialog, which) -> listener.onClickCancel())
                .show();
    }

    /**
     * 权限被拒绝时，引导去系统设置
     */
    public static void showSettingDialog(Context context, List<String> deniedPermissions,
                                         View.OnClickListener goSettings, View.OnClickListener cancel) {
        new AlertDialog.Builder(context)
                .setTitle("权限申请")
                .setMessage("请在设置中开启以下权限：\n" + TextUtils.join("\n", deniedPermissions))
                .setPositiveButton("去设置", click(goSettings))
                .setNegativeButton("取消", click(cancel))
                .show();
    }

    /**
     * 首页活动图片
     */
    public static void showHomeActivitiesDialog(Context context, HomeActivitiesBean bean) {
        final Dialog dialog = new Dialog(context);
        // A plain Dialog with a custom layout, which must contain iv_activity_image and btn_close;
        // the close button only dismisses.
        dialog.setContentView(R.layout.dialog_home_activities);
        AppImageLoader.getInstance().displayImage(bean.getImage(), (ImageView) dialog.findViewById(R.id.iv_activity_image));
        dialog.findViewById(R.id.btn_close).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
