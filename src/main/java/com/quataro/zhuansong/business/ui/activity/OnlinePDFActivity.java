/*
 * Shows a PDF given by the url route extra, with the title extra in the tool bar. initView takes
 * the last path segment of the url as a file name and hands both to the PDF view, with this
 * activity as its listeners. The left tool bar button closes the screen.
 */
package com.quataro.zhuansong.business.ui.activity;

import android.graphics.Canvas;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.lidong.pdf.PDFView;
import com.lidong.pdf.listener.OnDrawListener;
import com.lidong.pdf.listener.OnLoadCompleteListener;
import com.lidong.pdf.listener.OnPageChangeListener;
import com.module.modulebase.base.ActivityBase;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.ui.view.ToolBarView;

import butterknife.BindView;

/**
 * 网络连接PDF查看
 */
public class OnlinePDFActivity extends ActivityBase implements ToolBarView.IToolBarViewClickListener, OnPageChangeListener, OnLoadCompleteListener, OnDrawListener {
    @BindView(R.id.tool_bar_view)
    ToolBarView tool_bar_view;
    @BindView(R.id.pdf_view)
    PDFView pdf_view;
    @Autowired
    String title;
    @Autowired
    String url;

    @Override
    protected void initView() {
        tool_bar_view.setToolbarTitle(title);
        tool_bar_view.setToolbarLeftImageView(R.mipmap.icon_toolbar_image_return_black);
        tool_bar_view.setiToolBarViewClickListener(this);
        String path = url.substring(url.lastIndexOf("/") + 1, url.length());
        displayFromFile(url, path);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_online_pdf_activity;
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

    private void displayFromFile(String url, String fileName) {
        // This activity is passed in each listener slot because it implements the load-complete,
        // page-change and draw listener interfaces.
        pdf_view.fileFromLocalStorage(this, this, this, url, fileName);
    }

    @Override
    public void loadComplete(int nbPages) {

    }

    @Override
    public void onLayerDrawn(Canvas canvas, float pageWidth, float pageHeight, int displayedPage) {

    }

    @Override
    public void onPageChanged(int page, int pageCount) {

    }
}
