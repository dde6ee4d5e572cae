/*
 * Unchecked exception with a fixed message, so callers create it with no arguments.
 */
package com.quataro.zhuansong.business.external.update.exception;

/**
 * Description:初始化异常
 */

public class UninitializedException extends RuntimeException {
    public UninitializedException() {
        super("You have to call ApkUpdater's init method first！");
    }
}
