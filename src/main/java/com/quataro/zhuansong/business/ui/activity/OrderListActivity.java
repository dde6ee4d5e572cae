/*
 * Order list screen on TabPagerActivity. Each page is a FragmentOrderList_ZS built from the
 * OrderListStatus constant at the same index, so TITLES and that enum's order must line up.
 */
package com.quataro.zhuansong.business.ui.activity;

import android.support.v4.app.Fragment;

import com.quataro.zhuansong.business.ui.fragments.FragmentOrderList_ZS;

/**
 * 我的订单（/app/user_order）：全部、待支付、进行中、已完成、已取消五个标签页，打开 position 所指的一页
 */
public class OrderListActivity extends TabPagerActivity {
    private static final String[] TITLES = {"全部", "待支付", "进行中", "已完成", "已取消"};

    @Override
    protected String getTitleText() {
        return "我的订单";
    }

    @Override
    protected String[] getTabTitles() {
        return TITLES;
    }

    @Override
    protected Fragment getPage(int position) {
        return FragmentOrderList_ZS.newInstance(FragmentOrderList_ZS.OrderListStatus.values()[position]);
    }

    @Override
    protected void initView() {
        super.initView();
        // Keeps every page alive, so switching tabs does not recreate them. The position extra
        // defaults to page 0.
        pager.setOffscreenPageLimit(TITLES.length);
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
