/*
 * Binds the three views that InvoiceListActivity reads from its layout into that activity's
 * fields, and clears them again on unbind. The one-argument constructor searches the window's
 * decor view, and the two-argument one searches any root it is given. Each lookup throws if the id
 * is missing or the view has the wrong type, so the layout must contain all three ids before
 * construction.
 */
package com.quataro.zhuansong.business.ui.activity.invoice;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.ui.view.ToolBarView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class InvoiceListActivity_ViewBinding implements Unbinder {
    private InvoiceListActivity target;



    public InvoiceListActivity_ViewBinding(InvoiceListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InvoiceListActivity_ViewBinding(InvoiceListActivity target, View source) {
        this.target = target;

        target.tool_bar_view = Utils.findRequiredViewAsType(source, R.id.tool_bar_view, "field 'tool_bar_view'", ToolBarView.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);

    }

    @Override
    public void unbind() {
        InvoiceListActivity target = this.target;
        // A second unbind call fails here, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        // Nulling the fields lets the views be collected even if the activity object stays
        // reachable.
        target.tool_bar_view = null;
        target.mViewPager = null;
        target.magicIndicator = null;

    }
}
