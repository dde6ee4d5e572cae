/*
 * Receives clicks on a dialog's first and second buttons, one method each.
 */
package com.module.modulebase.listener;

/**
 * 点击按钮事件
 */
public interface IOnDialogClickListener {
    void onClickOneBtn();
    void onClickTwoBtn();
}
