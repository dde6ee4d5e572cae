/*
 * Flattens a sorted array of "letter|city" entries into one list of rows, inserting a letter row
 * each time the letter changes. Both row types use one holder that shows the row text, and only
 * the inflated layout differs. getLetterPosition finds where a letter's group starts.
 */
package com.quataro.zhuansong.business.external.letterslider.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quataro.zhuansong.business.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市列表：按首字母分组，每组前有一个标题行（类型 1）
 */
public class CityAdapter extends RecyclerView.Adapter<CityAdapter.Holder> {
    public static final int TYPE_CITY = 0;
    public static final int TYPE_LETTER = 1;

    private final Context context;
    /*每行：{类型, 文字}*/
    private final List<String[]> rows = new ArrayList<>();

    /**
     * @param cities 按首字母排好序的 "字母|城市"
     */
    public CityAdapter(Context context, String[] cities) {
        this.context = context;
        // Starting from null makes the first entry always open a group.
        String letter = null;
        for (String city : cities) {
            // The bar is escaped because split takes a regular expression. An entry without a bar
            // has no parts[1] and throws.
            String[] parts = city.split("\\|");
            // Only consecutive entries are grouped. "A|x", "A|y", "B|z" become A, x, y, B, z,
            // while an unsorted "A|x", "B|y", "A|z" produces two A rows.
            if (!parts[0].equals(letter)) {
                letter = parts[0];
                rows.add(new String[]{String.valueOf(TYPE_LETTER), letter});
            }
            rows.add(new String[]{String.valueOf(TYPE_CITY), parts[1]});
        }
    }

    /**
     * 字母标题行的位置，没有该字母时为 -1
     */
    public int getLetterPosition(String letter) {
        for (int i = 0; i < rows.size(); i++) {
            // Linear scan that returns the first letter row matching the letter.
            if (getItemViewType(i) == TYPE_LETTER && rows.get(i)[1].equals(letter)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        // Each row stores its type as text, and it is parsed back here.
        return Integer.parseInt(rows.get(position)[0]);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(viewType == TYPE_LETTER ? R.layout.item_city_letter : R.layout.item_city, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.text.setText(rows.get(position)[1]);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.tv_text);
        }
    }
}
