package com.module.modulebase.external.oss;

/**
 * 阿里云上传事件回调
 */

public interface AliUploadListener {
    /**
     * 上传进度
     *
     * @param curSize
     * @param total
     */
    void onProgress(long curSize, long total);

    /**
     * 上传成功
     *
     * @param url
     */
    void onUploadSuccess(String url);

    /**
     * 上传失败
     */
    void onUploadFailed(String message);
}
