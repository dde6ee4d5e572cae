/*
 * Models the free-text cancellation choice as a subclass of the fixed-reason item. It inherits the
 * reason label and checked flag, adds the text the user types, and differs from the parent only in
 * item type.
 */
package com.quataro.zhuansong.business.http.model;

import com.quataro.zhuansong.business.ui.adapter.OrderCancelMultiItemAdapter;

/**
 * 取消订单：“其他原因”，选中后自行输入
 */
public class CancelReasonInputMultiBean extends CancelReasonNormalMultiBean {
    /**
     * Starts null and stays null until setInputReason is called, because the constructor does not
     * set it.
     */
    private String inputReason;

    public CancelReasonInputMultiBean(String reason, boolean checked) {
        super(reason, checked);
    }

    public String getInputReason() {
        return inputReason;
    }

    public void setInputReason(String inputReason) {
        this.inputReason = inputReason;
    }

    /**
     * Overrides the parent's view type so a multi-type adapter draws this row with the input
     * layout instead of the plain reason layout.
     */
    @Override
    public int getItemType() {
        return OrderCancelMultiItemAdapter.MULTI_TYPE_CANCEL_INPUT;
    }
}
