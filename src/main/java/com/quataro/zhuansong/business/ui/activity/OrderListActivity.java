package com.quataro.zhuansong.business.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.module.modulebase.base.ActivityBase;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.ui.fragments.FragmentOrderList_ZS;
import com.quataro.zhuansong.business.ui.view.ToolBarView;

/**
 * 我的订单（/app/user_order）：全部、待支付、进行中、已完成、已取消五个标签页，打开 position 所指的一页
 */
public class OrderListActivity extends ActivityBase implements ToolBarView.IToolBarViewClickListener {
    private static final String[] TITLES = {"全部", "待支付", "进行中", "已完成", "已取消"};

    @Override
    protected int getLayoutId() {
        return R.layout.layout_sys_message;
    }

    @Override
    protected void initView() {
        ToolBarView toolBarView = findViewById(R.id.tool_bar_view);
        toolBarView.setToolbarTitle("我的订单");
        toolBarView.setToolbarLeftImageView(R.mipmap.icon_toolbar_image_return_black);
        toolBarView.setiToolBarViewClickListener(this);
        ViewPager pager = findViewById(R.id.view_pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return FragmentOrderList_ZS.newInstance(FragmentOrderList_ZS.OrderListStatus.values()[position]);
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        pager.setOffscreenPageLimit(TITLES.length);
        ((TabLayout) findViewById(R.id.tab_layout)).setupWithViewPager(pager);
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));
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
