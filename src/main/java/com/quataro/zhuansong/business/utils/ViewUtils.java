package com.quataro.zhuansong.business.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quataro.zhuansong.business.R;

/**
 * 列表的空页面
 */
public class ViewUtils {

    private static View emptyView(Context context, String text) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_empty_view, null);
        ((TextView) view.findViewById(R.id.tv_empty)).setText(text);
        return view;
    }

    public static View loadAddressEmptyView(Context context) {
        return emptyView(context, "暂无常用地址");
    }
}
