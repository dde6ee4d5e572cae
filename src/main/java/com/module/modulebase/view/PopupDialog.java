/*
 * Builds a titled prompt dialog from the dialog_explain layout through the static create factory.
 * create fills the title and content, configures both buttons through one shared helper, applies
 * the two cancel flags and returns the dialog without showing it, so the caller still calls
 * show().
 */
package com.module.modulebase.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quataro.zhuansong.business.R;

/**
 * 提示弹窗：标题、内容，一个或两个按钮（第二个按钮文字为空时不显示）
 */
public class PopupDialog extends Dialog {

    /**
     * Private, so instances come only from create; setting the layout here lets the findViewById
     * calls in create find the title, content and button views.
     */
    private PopupDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_explain);
    }

    public static PopupDialog create(Context context, String title, String content,
                                       String btnText, int btnColor, View.OnClickListener btnClick,
                                       String btn2Text, int btn2Color, View.OnClickListener btn2Click,
                                       boolean cancelable, boolean canceledOnTouchOutside) {
        PopupDialog dialog = new PopupDialog(context);
        ((TextView) dialog.findViewById(R.id.txt_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.txt_content)).setText(content);
        dialog.button(R.id.btn_confirm, btnText, btnColor, btnClick);
        dialog.button(R.id.btn_cancel, btn2Text, btn2Color, btn2Click);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return dialog;
    }

    /**
     * Shared by both buttons. Null or empty text hides the button with GONE so it takes no space.
     * A color of 0 keeps the layout's text color. A click always dismisses the dialog first and
     * then runs the listener, if one was given.
     */
    private void button(int id, String text, int color, View.OnClickListener click) {
        TextView button = findViewById(id);
        if (TextUtils.isEmpty(text)) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(text);
        if (color != 0) {
            button.setTextColor(color);
        }
        button.setOnClickListener(v -> {
            dismiss();
            if (click != null) {
                click.onClick(v);
            }
        });
    }
}
