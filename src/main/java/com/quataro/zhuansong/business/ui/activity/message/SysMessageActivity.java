/*
 * Message screen on TabPagerActivity: page 0 is FragmentSystemMessage and every other position is
 * FragmentOrderMessage.
 */
package com.quataro.zhuansong.business.ui.activity.message;

import android.support.v4.app.Fragment;

import com.quataro.zhuansong.business.ui.activity.TabPagerActivity;
import com.quataro.zhuansong.business.ui.fragments.FragmentOrderMessage;
import com.quataro.zhuansong.business.ui.fragments.FragmentSystemMessage;

/**
 * 消息（/app/sysmessage）：系统消息、订单消息两个标签页
 */
public class SysMessageActivity extends TabPagerActivity {
    private static final String[] TITLES = {"系统消息", "订单消息"};

    @Override
    protected String getTitleText() {
        return "消息";
    }

    @Override
    protected String[] getTabTitles() {
        return TITLES;
    }

    @Override
    protected Fragment getPage(int position) {
        // Any index other than 0 maps to order messages, so adding a third title without changing
        // this line would show order messages twice.
        return position == 0 ? FragmentSystemMessage.newInstance() : FragmentOrderMessage.newInstance();
    }
}
