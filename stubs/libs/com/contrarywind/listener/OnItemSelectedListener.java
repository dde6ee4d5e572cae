/*
 * Small replacement for the wheel view library (not served): told when the user settles on an item.
 */
package com.contrarywind.listener;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
