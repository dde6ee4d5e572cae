package com.module.modulebase.external.oss;

/**
 * 上传阿里云
 */
public class AliUploadLogic {
}
