/*
 * Holds one billing option for a grouped choice list, where the checked flag is the only mutable
 * state.
 */
package com.quataro.zhuansong.business.http.model;

/**
 * 计费方式：同一 parent_id 下只选一个
 */
public class FeeTypeModel {
    private String label;
    private int parent_id;
    private boolean checked;

    public String getLabel() {
        return label;
    }

    public int getParent_id() {
        return parent_id;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Sets this item only, so clearing the other items that share the same parent_id is up to the
     * caller.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
