/*
 * Shows two invoice list tabs, 消费订单 and 充值订单, in a ViewPager with a MagicIndicator tab strip.
 * mDataList holds the tab titles and sets both the strip's title count and the adapter's page
 * count, which keeps the two equal. Tapping a title moves the pager, and each page selection is
 * forwarded to a FragmentContainerHelper that animates the indicator. After setup, the pager moves
 * to the tab index passed in the Intent.
 */
package com.quataro.zhuansong.business.ui.activity.invoice;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.module.modulebase.base.ActivityBase;
import com.module.modulebase.ui.FragmentSample;
import com.module.modulebase.utils.AppUtils;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.ui.fragments.FragmentInvoiceItem;
import com.quataro.zhuansong.business.ui.view.ToolBarView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class InvoiceListActivity extends ActivityBase implements ToolBarView.IToolBarViewClickListener {

    @BindView(R.id.tool_bar_view)
    ToolBarView tool_bar_view;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    /**
     * Starting tab index: 0 is consumption orders and 1 is recharge orders, following getItem. It
     * stays 0 when the Intent gives no value.
     */
    @Autowired
    public int position;
    private InvoiceListParentAdapter parentAdapter;
    /**
     * Tab titles. Their order must match the indices in getItem, and their count is the number of
     * pages.
     */
    private List<String> mDataList;

    @Override
    protected int getLayoutId() {
        return R.layout.res_layout_viewpager_indicator_activity;
    }

    @Override
    protected void initView() {


        tool_bar_view.setToolbarTitle("开具电子发票");
        tool_bar_view.setToolbarLeftImageView(R.mipmap.icon_toolbar_image_return_black);
        tool_bar_view.setiToolBarViewClickListener(this);

        mDataList = new ArrayList<>();
        mDataList.add("消费订单");
        mDataList.add("充值订单");

        // The limit equals the tab count, so both pages stay alive off screen instead of being
        // rebuilt when the user switches tabs.
        mViewPager.setOffscreenPageLimit(mDataList.size());
        parentAdapter = new InvoiceListParentAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(parentAdapter);

        CommonNavigator navigator = new CommonNavigator(mContext);
        navigator.setAdjustMode(true);
        navigator.setSkimOver(true);
        int padding = AppUtils.dp2px(mContext, 10);
        navigator.setRightPadding(padding);
        navigator.setLeftPadding(padding);

        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The title text blends between the gray normal color and the blue selected color
                // as the selection changes.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#4E4E4E"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#1FA2FF"));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setPadding(0, 0, 0, 0);
                // index is final, so each title's click handler moves the pager to its own page.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 30dp width set below, not at the
                // width of the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(AppUtils.dp2px(mContext, 30));
                indicator.setLineHeight(AppUtils.dp2px(mContext, 2));
                indicator.setColors(Color.parseColor("#1FA2FF"));
                indicator.setYOffset(UIUtil.dip2px(context, 0));
                return indicator;

            }
        });
        magicIndicator.setNavigator(navigator);

        LinearLayout titleContainer = navigator.getTitleContainer(); // must after setNavigator
        // The divider is a ColorDrawable with no color set and an intrinsic width of 10dp. It only
        // adds spacing between the titles.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(mContext, 10);
            }
        });

        // The helper only receives page selections, so the indicator jumps to the new tab with a
        // 300 ms overshoot animation.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragmentContainerHelper.handlePageSelected(position);
            }
        });

        // This runs after the page-change listener is attached, so a non-zero start position also
        // moves the indicator. ViewPager clamps an out-of-range index to the valid pages.
        mViewPager.setCurrentItem(position);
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

    /**
     * Builds pages by index: 0 gives order invoices, 1 gives recharge invoices, and any other
     * index falls back to FragmentSample.
     */
    private class InvoiceListParentAdapter extends FragmentStatePagerAdapter {
        public InvoiceListParentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return FragmentInvoiceItem.newInstance(FragmentInvoiceItem.InvoiceListStatus.ORDER_INVOICE);
                case 1:
                    return FragmentInvoiceItem.newInstance(FragmentInvoiceItem.InvoiceListStatus.RECHARGE_INVOICE);
            }
            return FragmentSample.newInstance();
        }

        @Override
        public int getCount() {
            // Returns 0 until initView fills mDataList, so the pager shows no pages before then.
            return mDataList == null ? 0 : mDataList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as removed on notifyDataSetChanged,
            // so all pages are recreated.
            return POSITION_NONE;
        }
    }

}
