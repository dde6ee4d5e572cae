package com.quataro.zhuansong.business.http.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 取消订单：“其他原因”，选中后自行输入
 */
public class CancelReasonInputMultiBean implements MultiItemEntity {
    private String reason;
    private boolean checked;
    private String inputReason;

    public CancelReasonInputMultiBean(String reason, boolean checked) {
        this.reason = reason;
        this.checked = checked;
    }

    public String getReason() {
        return reason;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getInputReason() {
        return inputReason;
    }

    public void setInputReason(String inputReason) {
        this.inputReason = inputReason;
    }

    @Override
    public int getItemType() {
        return 103;
    }
}
