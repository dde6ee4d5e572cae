package com.module.modulebase.listener;

/**
 * 文件上传接口
 */
public interface UploadListener {

    /**
     * 上传进度回调
     * @param current 当前大小
     * @param total 总大小
     */
    void onProgress(long current, long total);

    /**
     * 上传成功
     * @param file_url 资源url
     */
    void onUploadSuccess(String file_url);

    /**
     * 上传失败
     * @param msg 错误信息
     */
    void onUploadFailed(String msg);
}
