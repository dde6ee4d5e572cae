/*
 * Callbacks for an appeal form: picking an image and submitting the entered description.
 */
package com.module.modulebase.listener;

/**
 * 申诉回调
 */
public interface IOnAppealListenner {
    void onChooseImage();
    void onConfirm(String desc);
}
