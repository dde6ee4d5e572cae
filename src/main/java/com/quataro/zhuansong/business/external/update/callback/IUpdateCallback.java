/*
 * Receives ApkUpdater's outcomes: onSuccess when the server version is not newer, onFiled when the
 * user declines or the download fails, and onCompleted once the installer has been started.
 */
package com.quataro.zhuansong.business.external.update.callback;

import com.quataro.zhuansong.business.external.update.ApkUpdater;

/**
 * 版本更新的结果回调
 */
public interface IUpdateCallback {

    void onSilentDownload(ApkUpdater updater);

    /**
     * 已是最新版本（isDownload 为 false）
     */
    void onSuccess(boolean isDownload, boolean isSmallFile, String apkFilePath, boolean isForceUp);

    /**
     * 取消更新（isCancel）或下载失败（isFailed）
     */
    void onFiled(boolean isDownload, boolean isCancel, boolean isFailed, String errorMsg, int errorCode, boolean isForceUp);

    /**
     * 新版本已下载并交给系统安装
     */
    void onCompleted();
}
