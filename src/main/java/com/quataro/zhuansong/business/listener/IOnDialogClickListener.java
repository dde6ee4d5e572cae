/*
 * Callbacks for a dialog's confirm and cancel buttons, plus a confirm variant that carries text.
 */
package com.quataro.zhuansong.business.listener;

public interface IOnDialogClickListener {
    void onClickConfirm();

    void onClickCancel();

    void onClickConfirm(String text);
}
