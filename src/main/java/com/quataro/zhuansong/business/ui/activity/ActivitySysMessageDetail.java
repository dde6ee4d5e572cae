/*
 * Displays one system message, with its title as plain text and its content parsed from HTML into
 * styled text. Everything happens once in initView, which reads the message from the model field.
 */
package com.quataro.zhuansong.business.ui.activity;

import android.os.Build;
import android.text.Html;
import android.widget.TextView;

import com.module.modulebase.base.ActivityBase;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.http.model.UserSysModel;
import com.quataro.zhuansong.business.ui.view.ToolBarView;

/**
 * 系统消息详情
 */

public class ActivitySysMessageDetail extends ActivityBase implements ToolBarView.IToolBarViewClickListener {

    ToolBarView tool_bar_view;

    TextView tv_title;

    TextView tv_content;

    UserSysModel model;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_sys_message_detail;
    }

    @Override
    protected void initView() {
        tool_bar_view.setToolbarTitle("系统消息");
        tool_bar_view.setToolbarLeftImageView(R.mipmap.icon_toolbar_image_return_black);
        tool_bar_view.setiToolBarViewClickListener(this);

        tv_title.setText(model.title);
        // From Android N the flagged fromHtml replaces the deprecated single-argument form.
        // FROM_HTML_MODE_LEGACY keeps the same parsing that the old form gives on earlier
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tv_content.setText(Html.fromHtml(model.content, Html.FROM_HTML_MODE_LEGACY));
        } else {
            tv_content.setText(Html.fromHtml(model.content));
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
}
