/*
 * Handles taps on child views inside cancel-reason list rows. It branches on the view id and calls
 * back into the activity for selection, confirmation, calling customer service or re-requesting
 * the reasons, and opens the cancel-rules web page.
 */
package com.quataro.zhuansong.business.ui.activity;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.external.aspect.DoubleClickAuth;

/**
 * 取消原因列表中各子控件的点击处理
 */
class CancelReasonItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Held for the listener's lifetime so each tap can reach the activity's adapter and
     * package-visible methods.
     */
    final CancelReasonActivity activity;

    CancelReasonItemClickListener(CancelReasonActivity activity) {
        this.activity = activity;
    }

    @DoubleClickAuth
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        switch (id) {
            case R.id.ll_item:
                // Marks the tapped row as chosen; checkReason later reads it through getReason.
                activity.multiItemAdapter.setCurrentChecked(position);
                break;
            case R.id.btn_cancel_blue:
                // Accept 1 marks a cancellable order, so this button simply closes the screen;
                // otherwise it starts the customer service call.
                if (activity.multiItemAdapter.getAccept() == 1) {
                    activity.finish();
                } else {
                    activity.onClickContactService();
                }
                break;
            case R.id.btn_confirm:
                activity.checkReason();
                break;
            case R.id.btn_cancel_gray:
                //重新请求原因列表
                activity.requestOrderCancelReasonList();
                break;
            case R.id.tv_cancel_explain:
                // Opens the web detail route with a title and the rules page URL as string extras,
                // launched from the activity's context.
                ARouter.getInstance().build("/app/web_detail")
                        .withString("title", "订单取消规则")
                        .withString("url", "https://rules.example/h5/rule_cancel.html")
                        .navigation(activity.mContext);
                break;
            default:
                break;
        }
    }
}
