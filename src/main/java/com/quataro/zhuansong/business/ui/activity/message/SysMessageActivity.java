package com.quataro.zhuansong.business.ui.activity.message;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.module.modulebase.base.ActivityBase;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.ui.fragments.FragmentOrderMessage;
import com.quataro.zhuansong.business.ui.fragments.FragmentSystemMessage;
import com.quataro.zhuansong.business.ui.view.ToolBarView;

/**
 * 消息（/app/sysmessage）：系统消息、订单消息两个标签页
 */
public class SysMessageActivity extends ActivityBase implements ToolBarView.IToolBarViewClickListener {
    private static final String[] TITLES = {"系统消息", "订单消息"};

    @Override
    protected int getLayoutId() {
        return R.layout.layout_sys_message;
    }

    @Override
    protected void initView() {
        ToolBarView toolBarView = findViewById(R.id.tool_bar_view);
        toolBarView.setToolbarTitle("消息");
        toolBarView.setToolbarLeftImageView(R.mipmap.icon_toolbar_image_return_black);
        toolBarView.setiToolBarViewClickListener(this);
        ViewPager pager = findViewById(R.id.view_pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? FragmentSystemMessage.newInstance() : FragmentOrderMessage.newInstance();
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
