/*
 * Event envelope for the bus. An int code from the EventCode set tells receivers what happened,
 * and an optional typed content carries the payload.
 */
package com.module.modulebase.external.rxbus;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * RxBus中传递的事件
 */

public class Events<T> {

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
            // A new event constant must also be listed in this IntDef for lint to accept it where
            // EventCode is used; SOURCE retention means nothing checks it at run time.
            EVENT_ORDER_LIST_REFRESH,
            //用户交易信息变更，用户信息，余额等
            EVENT_USER_TRANS_REFRESH,
            //刷新首页订单列表
            EVENT_HOME_ORDER_LIST_REFRESH,
            EVENT_REMOVE_GENS_PASSWORD_SUCCESS,
            KEY_REFRESH_MACHINE_ORDER_LIIST,
            KEY_REFRESH_MACHINE_COUNT
    })
    public @interface EventCode {
    }

    /**
     * 订单列表事件
     */
    public static final int EVENT_ORDER_LIST_REFRESH = 1;

    /**
     * 用户交易信息变更，用户信息，余额等
     */
    public static final int EVENT_USER_TRANS_REFRESH = 2;

    /**
     * 刷新首页订单列表
     */
    public static final int EVENT_HOME_ORDER_LIST_REFRESH = 3;

    /**
     * 设置二级密码成功后，发送事件，供相关界面清理数据
     */
    public static final int EVENT_REMOVE_GENS_PASSWORD_SUCCESS = 4;

    //刷新首页机器订单列表
    public static final int KEY_REFRESH_MACHINE_ORDER_LIIST =5;

    //刷新首页机器个数
    public static final int KEY_REFRESH_MACHINE_COUNT =6;

    /**
     * 消息类型
     */
    public int code;

    /**
     * 消息体
     */
    public T content;

    //创建带消息体的事件
    public static <T extends Object> Events<T> setContent(T t) {
        // The code field stays 0 here, and 0 matches no constant, so callers must set code
        // themselves.
        Events<T> event = new Events<T>();
        event.content = t;
        return event;
    }

    /**
     * The method's T shadows the class's T, so the caller's expected type decides the cast. A
     * mismatch surfaces as ClassCastException where the result is assigned.
     */
    public <T extends Object> T getContent() {
        return (T)content;
    }
}
