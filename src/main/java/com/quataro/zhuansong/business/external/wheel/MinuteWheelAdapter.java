/*
 * Wheel adapter that labels each stored numeric string as a two-digit value with the 分 suffix.
 */
package com.quataro.zhuansong.business.external.wheel;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

public class MinuteWheelAdapter implements WheelAdapter {
    private List<String> models;

    public MinuteWheelAdapter(List<String> models) {
        this.models = models;
    }


    @Override
    public int getItemsCount() {
        return models == null ? 0 : models.size();
    }

    @Override
    public Object getItem(int position) {
        if (position >= 0 && position < models.size()) {
            String s = models.get(position);
            // Pads single digits, so "5" becomes "05分"; a non-numeric entry makes parseInt throw
            // NumberFormatException to the caller.
            if (Integer.parseInt(s) < 10) {
                return "0"+s + "分";
            }
            return s + "分";
        }
        return "";
    }

    @Override
    public int indexOf(Object o) {
        // Matches raw stored strings, not the padded labels that getItem returns.
        return models.indexOf(o);
    }
}
