/*
 * Builds the websocket address from the build's base URL and the current user token.
 */
package com.quataro.zhuansong.business.external.commom;

import com.module.modulebase.manager.UserManager;
import com.quataro.zhuansong.business.BuildConfig;

/**
 * 公共方法
 */
public class CommomUtils {

    /**
     * 订单推送的 socket 地址，带上用户 token（不含 "Bearer " 前缀）
     */
    public static String getWebSockUrl() {
        // replace removes every "Bearer " occurrence, so a stored "Bearer abc" is sent as
        // token=abc.
        return BuildConfig.BASE_URL_WEBSOCKET + "?token=" + UserManager.getInstance().getToken().replace("Bearer ", "");
    }
}
