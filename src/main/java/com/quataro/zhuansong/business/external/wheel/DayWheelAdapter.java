/*
 * Wheel adapter that gives a list of strings to a picker wheel unchanged, taking counts and
 * lookups straight from the list.
 */
package com.quataro.zhuansong.business.external.wheel;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

public class DayWheelAdapter implements WheelAdapter {
    private List<String> models;

    public DayWheelAdapter(List<String> models) {
        this.models = models;
    }


    @Override
    public int getItemsCount() {
        return models == null ? 0 : models.size();
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions return an empty string instead of throwing; with 3 items,
        // position 3 or -1 gives "".
        if (position >= 0 && position < models.size()) {
            return models.get(position);
        }
        return "";
    }

    @Override
    public int indexOf(Object o) {
        return models.indexOf(o);
    }
}
