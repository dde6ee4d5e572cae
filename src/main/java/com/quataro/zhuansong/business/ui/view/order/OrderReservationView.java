/*
 * Adds nothing to OrderBaseView beyond passing the context to its constructor.
 */
package com.quataro.zhuansong.business.ui.view.order;

import android.content.Context;

/*****
 * <p>
 * 预约单：界面上还没有显示它的地方，只被创建
 *****/
public class OrderReservationView extends OrderBaseView {

    public OrderReservationView(Context context) {
        super(context);
    }
}
