/*
 * Shows a screen with a toolbar and two text entries, each of which opens another invoice screen
 * by its ARouter path. InvoiceManagerActivity_ViewBinding fills tool_bar_view and routes taps on
 * both entries to onClickViews. initView dereferences tool_bar_view, so it has to run after that
 * binding is built. The toolbar's left button closes the screen.
 */
package com.quataro.zhuansong.business.ui.activity.invoice;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.module.modulebase.base.ActivityBase;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.external.aspect.DoubleClickAuth;
import com.quataro.zhuansong.business.ui.view.ToolBarView;

public class InvoiceManagerActivity extends ActivityBase implements ToolBarView.IToolBarViewClickListener {

    ToolBarView tool_bar_view;


    @Override
    protected void initView() {


        tool_bar_view.setToolbarTitle("\u5f00\u5177\u7535\u5b50\u53d1\u7968");
        tool_bar_view.setToolbarLeftImageView(R.mipmap.icon_toolbar_image_return_black);
        // Registering this activity sends toolbar taps to the three callbacks below, and only the
        // left one acts.
        tool_bar_view.setiToolBarViewClickListener(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_invoice_manager_activity;
    }



    @Override
    public void onClickLeftButton() {
        finish();
    }

    @Override
    public void onClickRightButton() {

    }

    @Override
    public void onClickTitleButton() {

    }


    // Repeated fast clicks are filtered out by DoubleClickAspect.
    @DoubleClickAuth
    public void onClickViews(View v) {
        // Any other id falls through to default and is ignored, so a new clickable view needs both
        // a case here and a listener in the binding class.
        switch (v.getId()){
            case R.id.tv_invoice_history:
                ARouter.getInstance().build("/app/invoice_history_list").navigation(mContext);
                break;
            case R.id.tv_invoice_can:
                ARouter.getInstance().build("/app/invoice_list").navigation(mContext);
                break;
            default:
                break;
        }
    }
}
