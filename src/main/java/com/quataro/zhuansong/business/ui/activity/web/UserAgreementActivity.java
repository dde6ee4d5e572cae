/*
 * Reuses WebDetailActivity by filling in its title and url extras itself.
 */
package com.quataro.zhuansong.business.ui.activity.web;

import com.quataro.zhuansong.business.AppConfig;

/**
 * 用户协议（/app/user_aggrements）：网页页面打开服务协议
 */
public class UserAgreementActivity extends WebDetailActivity {

    @Override
    protected void initView() {
        // Must come before super.initView, which reads these extras from the same intent.
        getIntent().putExtra("title", "用户协议").putExtra("url", AppConfig.APP_AGREEMENT_URL_SEND);
        super.initView();
    }
}
