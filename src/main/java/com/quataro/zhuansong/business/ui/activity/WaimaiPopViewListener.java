/*
 * Fills the platform popup's content view when it is built. It sets a triangular arrow background
 * and labels the single menu entry with the platform not currently selected. It attaches a
 * WaimaiPopMenuClickListener that can dismiss this popup.
 */
package com.quataro.zhuansong.business.ui.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.module.modulebase.view.pupup.EasyPopup;
import com.module.modulebase.view.pupup.TriangleDrawable;
import com.quataro.zhuansong.business.R;

class WaimaiPopViewListener implements EasyPopup.OnViewListener
{
    final OrderListWaiMaiActivity activity;

    @Override
    public void initViews(final View view, final EasyPopup basePopup) {
        final View v_arrow = view.findViewById(R.id.v_arrow);
        v_arrow.setBackground(new TriangleDrawable(TriangleDrawable.TOP, Color.parseColor("#4C4C4C")));
        final TextView tv_menu_1 = (TextView) view.findViewById(R.id.tv_menu_1);
        // With isMeiTuan false the title reads "饿了么", so the entry offers "美团". After a switch,
        // the labels are reversed.
        tv_menu_1.setText(activity.isMeiTuan ? "饿了么" : "美团");
        tv_menu_1.setOnClickListener(new WaimaiPopMenuClickListener(this, basePopup));
    }

    WaimaiPopViewListener(final OrderListWaiMaiActivity activity) {
        this.activity = activity;
    }
}
