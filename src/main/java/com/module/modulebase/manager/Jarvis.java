/*
 * Eagerly created singleton; its initApplication method has an empty body.
 */
package com.module.modulebase.manager;

/**
 * 贾维斯，初始化基础配置和各种参数
 */

public class Jarvis {

    private static final Jarvis instance = new Jarvis();

    private Jarvis() {
    }

    public static Jarvis getInstance() {
        return instance;
    }

    public void initApplication() {

    }

}
