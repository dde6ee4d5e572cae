/*
 * Shows the outcome of a store application from a StoreBean's status: an in-review notice, a
 * rejection panel with retry and phone-service links, or nothing. showStatus is the entry point
 * and switches which child views are visible. The two links forward clicks to the
 * IApplyBusinessListener set through the setter, and do nothing until one is set. The view
 * intercepts every touch and sends the whole event stream to the bound root layout.
 */
package com.quataro.zhuansong.business.ui.view.applybusiness;

import android.content.Context;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.module.modulebase.http.model.StoreBean;
import com.module.modulebase.view.BaseView;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.external.aspect.DoubleClickAuth;
import com.quataro.zhuansong.business.listener.IApplyBusinessListener;

import butterknife.BindView;
import butterknife.OnClick;

@SuppressWarnings("ALL")
public class ApplyBusinessUndoView extends BaseView {

    @BindView(R.id.iv_result)
    ImageView ivResult;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_in_audit)
    TextView tvInAudit;
    @BindView(R.id.tv_retry)
    TextView tvRetry;
    @BindView(R.id.tv_phone_service)
    TextView tvPhoneService;
    @BindView(R.id.ll_audit_fail)
    LinearLayout llAuditFail;
    @BindView(R.id.coordinatorLayout)
    ConstraintLayout coordinatorLayout;

    /**
     * Kept from the last showStatus call and only read within that call.
     */
    private StoreBean storeBean;

    /**
     * Receives retry and call requests; it may stay null, and then those clicks are ignored.
     */
    private IApplyBusinessListener iApplyBusinessListener;

    public ApplyBusinessUndoView(Context context) {
        super(context);
    }

    public ApplyBusinessUndoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ApplyBusinessUndoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getView() {
        return R.layout.layout_for_apply_business_undo_view;
    }

    @Override
    public void initViews() {

    }

    /**
     * Returning true claims every touch at this level, so ViewGroup's own dispatch would not pass
     * events down to children; dispatchTouchEvent below routes around this.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //拦截触摸事件
        return true;
    }

    /**
     * Every event goes straight to coordinatorLayout and its result is returned, bypassing this
     * view's own dispatch and the interception above, so coordinatorLayout must already be bound.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return coordinatorLayout.dispatchTouchEvent(ev);
    }

    /**
     * 根据门店审核状态显示结果：0 审核中，-1 审核未通过，其他隐藏
     */
    public void showStatus(StoreBean storeBean) {
        this.storeBean = storeBean;

        // Status 0 shows the submitted state and -1 the rejection panel; any other value, e.g. 1,
        // hides the icon, the fail panel and the in-review text, and leaves tvResult as it was
        // last set.
        int status = this.storeBean.getStatus();
        switch (status) {
            case 0:
                //审核中
                ivResult.setImageResource(R.mipmap.icon_store_info_in_audit);
                tvResult.setText("您的申请已提交");
                tvResult.setTextColor(ContextCompat.getColor(mContext, R.color.app_blue_color_1));
                ivResult.setVisibility(VISIBLE);
                llAuditFail.setVisibility(GONE);
                tvInAudit.setVisibility(VISIBLE);
                break;
            case -1:
                //审核失败
                ivResult.setImageResource(R.mipmap.icon_store_info_audit_fail);
                tvResult.setText("您的申请未通过审核！");
                tvResult.setTextColor(Color.parseColor("#ED5656"));

                ivResult.setVisibility(VISIBLE);
                llAuditFail.setVisibility(VISIBLE);
                tvInAudit.setVisibility(GONE);

                tvRetry.setText(Html.fromHtml("<u>重新提交</u>"));//下划线
                tvPhoneService.setText(Html.fromHtml("<u>4000-000-000</u>"));//下划线
                break;
            default:
                ivResult.setVisibility(GONE);
                llAuditFail.setVisibility(GONE);
                tvInAudit.setVisibility(GONE);
                break;
        }
    }


    public void setiApplyBusinessListener(IApplyBusinessListener iApplyBusinessListener) {
        this.iApplyBusinessListener = iApplyBusinessListener;
    }

    @DoubleClickAuth
    @OnClick({R.id.tv_retry, R.id.tv_phone_service})
    public void onClickViews(View view) {
        // Both ids share this handler, and the null checks let clicks arrive before
        // setiApplyBusinessListener without failing.
        switch (view.getId()) {
            case R.id.tv_phone_service:
                if (iApplyBusinessListener != null) {
                    iApplyBusinessListener.onCallPhone();
                }
                break;
            case R.id.tv_retry:
                if (iApplyBusinessListener != null) {
                    iApplyBusinessListener.onReTry();
                }
                break;
        }
    }
}
