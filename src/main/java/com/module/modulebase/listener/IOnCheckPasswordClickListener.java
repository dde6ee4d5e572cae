package com.module.modulebase.listener;

/**
 * Hands the entered password text to the caller on confirm.
 */
public interface IOnCheckPasswordClickListener {
    /**
     * 点击确认回调
     *
     * @param password 密码
     */
    void onClickConfirmWithText(String password);
}
