/*
 * Holds one selectable business category with a display label, a value and a checked flag. It is
 * Serializable, so a list of these objects can be carried whole.
 */
package com.quataro.zhuansong.business.http.model.order;

import java.io.Serializable;

/**
 * 业务范围（商户经营类目）
 */
public class BusinessScopeBean implements Serializable {
    private String label;
    private String value;
    private boolean checked;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Changes only this item and leaves the other items' flags untouched.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
