package com.quataro.zhuansong.business.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.module.modulebase.manager.AppImageLoader;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.http.model.HomeActivitiesBean;

import java.util.List;

/**
 * 常用弹窗
 */
public class DialogUtils {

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
        new AlertDialog.Builder(context)
                .setTitle("拨打电话")
                .setMessage(shownNumber)
                .setPositiveButton("呼叫", (dialog, which) ->
                        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + dialNumber))))
                .setNegativeButton("取消", null)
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
        dialog.setContentView(R.layout.dialog_home_activities);
        AppImageLoader.getInstance().displayImage(bean.getImage(), (ImageView) dialog.findViewById(R.id.iv_activity_image));
        dialog.findViewById(R.id.btn_close).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }
}
