/*
 * Lets the user type a pickup remark and returns it to the calling activity as a result. initView
 * sets up the toolbar and pre-fills the text box when remark already holds text. Confirming puts
 * the text under the extra key "remark" with RESULT_OK and closes the screen. The back button
 * closes without setting a result.
 */
package com.quataro.zhuansong.business.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.module.modulebase.base.ActivityBase;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.external.aspect.DoubleClickAuth;
import com.quataro.zhuansong.business.ui.view.ToolBarView;

/**
 * 取件备注
 */

public class ActivityInputOrderRemark extends ActivityBase implements ToolBarView.IToolBarViewClickListener {

    ToolBarView tool_bar_view;

    EditText et_remark;

    /**
     * Shown in the text box only when non-empty; the returned value is read from the box, not from
     * this field.
     */
    String remark;// 备注

    @Override
    protected int getLayoutId() {
        return R.layout.layout_order_inout_remark;
    }

    @Override
    protected void initView() {
        tool_bar_view.setToolbarTitle("填写备注");
        tool_bar_view.setToolbarLeftImageView(R.mipmap.icon_toolbar_image_return_black);
        tool_bar_view.setiToolBarViewClickListener(this);

        if (!TextUtils.isEmpty(remark)) {
            et_remark.setText(remark);
        }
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

    // 重复点击由 DoubleClickAspect 拦截
    @DoubleClickAuth
    public void onClickViews(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                // Sent even when empty, so the caller receives an empty string rather than no
                // extra.
                String etText = et_remark.getText().toString();
                Intent intent = new Intent();
                intent.putExtra("remark", etText);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

}
