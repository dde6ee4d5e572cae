package com.quataro.zhuansong.business;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.quataro.zhuansong.business";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "project";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
  public static final String BASE_URL = System.getProperty("BASE_URL", "https://api.sample.example/api/");
  public static final String BASE_URL_WEBSOCKET = System.getProperty("BASE_URL_WEBSOCKET", "wss://prc.sample.example/user");
  public static final String TENCENT_IMAGECODE_APPID = "YOUR_TENCENT_IMAGECODE_APPID";
  public static final String TENCENT_WECHAT_APPID = "YOUR_TENCENT_WECHAT_APPID";
  public static final Boolean LOG_SWITCH = true;
}
