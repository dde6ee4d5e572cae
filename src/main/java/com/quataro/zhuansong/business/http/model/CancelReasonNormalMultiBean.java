/*
 * Holds one selectable cancellation reason for a multi-type list. The reason text is fixed at
 * construction, while the checked flag can be toggled through setChecked.
 */
package com.quataro.zhuansong.business.http.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.quataro.zhuansong.business.ui.adapter.OrderCancelMultiItemAdapter;

/**
 * 取消订单：一条固定的取消原因
 */
public class CancelReasonNormalMultiBean implements MultiItemEntity {
    /**
     * Has no setter, so the label given to the constructor is kept for the object's life.
     */
    private String reason;
    private boolean checked;

    public CancelReasonNormalMultiBean(String reason, boolean checked) {
        this.reason = reason;
        this.checked = checked;
    }

    public String getReason() {
        return reason;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Only this flag changes after construction, and nothing here clears other items, so keeping a
     * single choice checked is left to the caller.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Returns the constant for the plain reason row, which the input subclass overrides.
     */
    @Override
    public int getItemType() {
        return OrderCancelMultiItemAdapter.MULTI_TYPE_CANCEL_REASON;
    }
}
