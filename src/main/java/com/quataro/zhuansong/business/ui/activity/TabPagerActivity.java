/*
 * Base screen for tabbed pages. initView sets up the toolbar from getTitleText, then attaches a
 * FragmentPagerAdapter that asks the subclass for each page and title, and links the TabLayout to
 * the pager. pager is null until this has run, so subclasses use it only after calling
 * super.initView.
 */
package com.quataro.zhuansong.business.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.module.modulebase.base.ActivityBase;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.ui.view.ToolBarView;

/**
 * 标签页 + ViewPager 的页面（layout_sys_message）：子类给出标题、各页标题和各页 Fragment
 */
public abstract class TabPagerActivity extends ActivityBase implements ToolBarView.IToolBarViewClickListener {
    protected ViewPager pager;

    protected abstract String getTitleText();

    protected abstract String[] getTabTitles();

    protected abstract Fragment getPage(int position);

    @Override
    protected int getLayoutId() {
        return R.layout.layout_sys_message;
    }

    @Override
    protected void initView() {
        ToolBarView toolBarView = findViewById(R.id.tool_bar_view);
        toolBarView.setToolbarTitle(getTitleText());
        toolBarView.setToolbarLeftImageView(R.mipmap.icon_toolbar_image_return_black);
        toolBarView.setiToolBarViewClickListener(this);
        pager = findViewById(R.id.view_pager);
        // FragmentPagerAdapter calls getItem only for a page it has not created yet, so getPage
        // should build a new Fragment each time.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return getPage(position);
            }

            @Override
            public int getCount() {
                // Count and titles are read from getTabTitles on every call, so it must keep
                // returning an array of the same length.
                return getTabTitles().length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getTabTitles()[position];
            }
        });
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(pager);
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
