/*
 * Receives the new float value each time a watched value changes.
 */
package com.module.modulebase.listener;

public interface OnValueChangeListener {

    void onValueChanged(float value);

}
