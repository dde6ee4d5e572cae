/*
 * Connects InvoiceSubmitSuccessActivity to its layout by filling its toolbar field and attaching
 * forwarding listeners to the history and confirm buttons. Both button references are kept so that
 * unbind can detach the listeners and drop the views. Construction throws if any of the three ids
 * is missing from the searched root, and a second unbind call throws because target is already
 * null.
 */
package com.quataro.zhuansong.business.ui.activity.invoice;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.ui.view.ToolBarView;

public class InvoiceSubmitSuccessActivity_ViewBinding implements Unbinder {
    private InvoiceSubmitSuccessActivity target;
    private View btHistoryView;
    private View btConfirmView;


    public InvoiceSubmitSuccessActivity_ViewBinding(InvoiceSubmitSuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InvoiceSubmitSuccessActivity_ViewBinding(InvoiceSubmitSuccessActivity target, View source) {
        this.target = target;


        target.tool_bar_view = Utils.findRequiredViewAsType(source, R.id.tool_bar_view, "field 'tool_bar_view'", ToolBarView.class);
        btHistoryView = Utils.findRequiredView(source, R.id.bt_history, "method 'onClickViews'");
        // The debouncing listener drops a second tap that comes before its main-thread reset, so
        // one quick double tap cannot run onClickViews twice.
        btHistoryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickViews(view);
            }
        });
        btConfirmView = Utils.findRequiredView(source,R.id.bt_confirm,"method 'onClickViews'");
        btConfirmView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickViews(view);
            }
        });
    }

    @Override
    public void unbind() {
        InvoiceSubmitSuccessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.tool_bar_view = null;
        // Detaching each listener before nulling its view stops the buttons from keeping the
        // finished activity reachable.
        btHistoryView.setOnClickListener(null);
        btHistoryView= null ;
        btConfirmView.setOnClickListener(null);
        btConfirmView= null ;
    }
}
