/*
 * Wraps one StoreBean, exposed through a plain getter and setter.
 */
package com.quataro.zhuansong.business.http.model.applybusiness;

import com.module.modulebase.http.model.StoreBean;

public class StoreInfoBean {

    private StoreBean store;

    public StoreBean getStore() {
        return store;
    }

    public void setStore(StoreBean store) {
        this.store = store;
    }
}
