/*
 * Holds upload settings for a cloud storage service as private strings (an app id, a region and a
 * key pair) plus an enum of the two file kinds, image and video.
 */
package com.module.modulebase.manager;

/**
 * 腾讯云文件上传逻辑
 */

public class UploadLogic {

    /**
     * 腾讯COS服务的APPID
     */
    private String appid = "YOUR_APP_ID";
    /**
     * 地域信息
     */
    private String region = "ap-beijing";
    /**
     * 项目中使用的identifier
     */
    private String secretId = "YOUR_SECRET_ID";
    /**
     * 项目中使用的license
     */
    private String secretKey = "YOUR_SECRET_KEY";

    public enum TFileType {
        IMAGE,
        VIDEO,
    }

}
