package com.module.modulebase.http.model;

import java.io.Serializable;

/**
 * 店铺信息（入驻申请），由 UserManager 整体保存
 */
public class StoreBean implements Serializable {
    private long user_id;
    /*-1 驳回，0 审核中，1 通过*/
    private int status;

    public long getUser_id() {
        return user_id;
    }

    public int getStatus() {
        return status;
    }
}
