/*
 * Unchecked exception that carries a message from the caller, so no throws clause is needed.
 */
package com.quataro.zhuansong.business.external.update.exception;

/**
 * Description:调用出错
 */

public class IllegalCallException extends RuntimeException {
    public IllegalCallException(String message) {
        super(message);
    }
}
