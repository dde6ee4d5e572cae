/*
 * Wheel adapter that shows each stored numeric string as a two-digit label with the 时 suffix,
 * while the list keeps the raw values.
 */
package com.quataro.zhuansong.business.external.wheel;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

public class HourWheelAdapter implements WheelAdapter {
    private List<String> models;

    public HourWheelAdapter(List<String> models) {
        this.models = models;
    }


    @Override
    public int getItemsCount() {
        return models == null ? 0 : models.size();
    }

    @Override
    public String getItem(int position) {
        if (position >= 0 && position < models.size()) {
            String s = models.get(position);
            try {
                // Values below 10 get a leading zero: "7" becomes "07时", and "12" becomes "12时".
                if (Integer.parseInt(s) < 10) {
                    return "0"+s + "时";
                }
                return s + "时";
            } catch (Exception e) {
                e.printStackTrace();
                return s;
            }
        }
        return "";
    }

    @Override
    public int indexOf(Object o) {
        // Lookups match the raw stored strings, so pass "7", not the label "07时".
        return models.indexOf(o);
    }
}
