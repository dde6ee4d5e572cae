/*
 * Shows a web page in a WebView. The toolbar title and the loaded address both come from string
 * extras of the launching intent.
 */
package com.quataro.zhuansong.business.ui.activity.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.module.modulebase.base.ActivityBase;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.ui.view.ToolBarView;

/**
 * 网页（/app/web_detail）：标题 title，地址 url
 */
public class WebDetailActivity extends ActivityBase implements ToolBarView.IToolBarViewClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.layout_web_detail;
    }

    @Override
    protected void initView() {
        ToolBarView toolBarView = findViewById(R.id.tool_bar_view);
        toolBarView.setToolbarTitle(getIntent().getStringExtra("title"));
        toolBarView.setToolbarLeftImageView(R.mipmap.icon_toolbar_image_return_black);
        toolBarView.setiToolBarViewClickListener(this);
        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onClickLeftButton() {
        // Closes the screen directly; in-page history is not walked back first.
        finish();
    }

    @Override
    public void onClickRightButton() {
    }

    @Override
    public void onClickTitleButton() {
    }
}
