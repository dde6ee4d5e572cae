/*
 * Shows a screen with a toolbar and two buttons: one opens the invoice history list and closes
 * this screen, the other only closes it. The toolbar's left button also closes it.
 * InvoiceSubmitSuccessActivity_ViewBinding fills tool_bar_view and sends button taps to
 * onClickViews, and initView needs that field already set.
 */
package com.quataro.zhuansong.business.ui.activity.invoice;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.module.modulebase.base.ActivityBase;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.external.aspect.DoubleClickAuth;
import com.quataro.zhuansong.business.ui.view.ToolBarView;

public class InvoiceSubmitSuccessActivity extends ActivityBase implements ToolBarView.IToolBarViewClickListener {

    ToolBarView tool_bar_view;


    @Override
    protected void initView() {


        tool_bar_view.setToolbarTitle("\u5f00\u5177\u7535\u5b50\u53d1\u7968");
        tool_bar_view.setToolbarLeftImageView(R.mipmap.icon_toolbar_image_return_black);
        tool_bar_view.setiToolBarViewClickListener(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_invoice_info_submit_success_activity;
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
        switch (v.getId()){
            case R.id.bt_history:
                ARouter.getInstance().build("/app/invoice_history_list").navigation(mContext);
                // Finishing right after navigating leaves the history screen in place of this one,
                // so pressing back there does not return to this screen.
                finish();
                break;
            case R.id.bt_confirm:
                finish();
                break;
            // Ids other than the two buttons are ignored.
            default:
                break;
        }
    }
}
