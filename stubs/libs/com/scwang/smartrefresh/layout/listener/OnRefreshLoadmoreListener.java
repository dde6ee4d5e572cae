/*
 * Small replacement for SmartRefreshLayout 1.0 (com.scwang.smartrefresh, not served).
 */
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadmoreListener extends OnRefreshListener, OnLoadmoreListener {
}
