/*
 * Receives the amount entered when an exchange is confirmed, as text.
 */
package com.module.modulebase.listener;

/**
 * 兑换确认监听
 */
public interface IOnExchangeListenner {
    void onConfirm(String amount);
}
