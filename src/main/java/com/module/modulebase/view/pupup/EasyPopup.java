/*
 * Wraps a WRAP_CONTENT PopupWindow in a chained builder. The setters either store the context,
 * layout id and view listener, or pass animation, dismiss and focus settings straight to the
 * window. apply() inflates the layout, installs it as the window content and hands the inflated
 * view, together with this popup, to the listener. Callers show the window themselves through
 * getPopupWindow().
 */
package com.module.modulebase.view.pupup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 链式创建的弹窗：设置内容布局、动画、监听后 apply()，由 OnViewListener 初始化内容
 */
public class EasyPopup {
    private final PopupWindow popupWindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    private Context context;
    private int layoutId;
    private OnViewListener onViewListener;

    public static EasyPopup create() {
        return new EasyPopup();
    }

    public EasyPopup setContext(Context context) {
        this.context = context;
        return this;
    }

    public EasyPopup setContentView(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public EasyPopup setAnimationStyle(int animationStyle) {
        popupWindow.setAnimationStyle(animationStyle);
        return this;
    }

    public EasyPopup setOnViewListener(OnViewListener onViewListener) {
        this.onViewListener = onViewListener;
        return this;
    }

    public EasyPopup setOnDismissListener(PopupWindow.OnDismissListener listener) {
        popupWindow.setOnDismissListener(listener);
        return this;
    }

    /**
     * 点击外部可关闭
     */
    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        popupWindow.setFocusable(enable);
        popupWindow.setOutsideTouchable(enable);
        // The transparent background is set whatever the flag's value.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        return this;
    }

    /**
     * setContext and setContentView must be called before apply, because it inflates from both. A
     * second apply inflates a fresh view, replaces the content and runs the listener again.
     */
    public EasyPopup apply() {
        // Inflated with no parent, so the root's layout_* attributes are not applied and the
        // window's WRAP_CONTENT size governs.
        View view = LayoutInflater.from(context).inflate(layoutId, null);
        popupWindow.setContentView(view);
        if (onViewListener != null) {
            onViewListener.initViews(view, this);
        }
        return this;
    }

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public interface OnViewListener {
        void initViews(View view, EasyPopup popup);
    }
}
