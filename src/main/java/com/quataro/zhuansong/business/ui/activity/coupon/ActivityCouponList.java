/*
 * Shows a three-page pager of coupon lists under a tab strip, with one fragment each for unused,
 * used and expired coupons, plus a toolbar whose left button closes the screen. initView first
 * fills the title list, because both the pager adapter and the strip take their counts from it. It
 * then links tab taps to the pager, and page selections back to the strip's underline. The
 * starting page comes from position, which has to be set before initView runs.
 */
package com.quataro.zhuansong.business.ui.activity.coupon;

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

import com.module.modulebase.base.ActivityBase;
import com.module.modulebase.ui.FragmentSample;
import com.module.modulebase.utils.AppUtils;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.http.model.CouponType;
import com.quataro.zhuansong.business.ui.fragments.FragmentCouponItem;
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

public class ActivityCouponList extends ActivityBase implements ToolBarView.IToolBarViewClickListener {

    /**
     * These three views are assigned by ActivityCouponList_ViewBinding and nulled by its unbind,
     * so they can be used only while bound.
     */
    ToolBarView tool_bar_view;
    ViewPager mViewPager;
    MagicIndicator magicIndicator;

    private NewsAdapter newsAdapter;
    private List<String> mDataList;

    /**
     * Starting tab index, read from the "position" Intent extra by the autowire injector;
     * ViewPager clamps values outside 0..2 to the nearest valid page.
     */
    public int position;

    @Override
    protected int getLayoutId() {
        return R.layout.res_layout_viewpager_indicator_activity;
    }

    @Override
    protected void initView() {
        tool_bar_view.setToolbarTitle("我的优惠券");
        tool_bar_view.setToolbarLeftImageView(R.mipmap.icon_toolbar_image_return_black);
        tool_bar_view.setiToolBarViewClickListener(this);

        // The title order (to use, used, expired) must match the cases in NewsAdapter.getItem, and
        // this list's size sets both the tab count and the page count.
        mDataList = new ArrayList<>();
        mDataList.add("待使用");
        mDataList.add("已使用");
        mDataList.add("已过期");

        // 初始化ViewPager
        mViewPager.setOffscreenPageLimit(mDataList.size());
        // The offscreen limit above equals the page count, so the pager keeps all three fragments
        // alive instead of recreating them on swipes.
        newsAdapter = new NewsAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(newsAdapter);

        // 初始化导航栏
        CommonNavigator navigator = new CommonNavigator(mContext);
        // Adjust mode spreads the tabs evenly over the strip's width instead of letting the strip
        // scroll.
        navigator.setAdjustMode(true);
        navigator.setSkimOver(true);
        int pading = AppUtils.dp2px(mContext, 10);
        navigator.setRightPadding(pading);
        navigator.setLeftPadding(pading);
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#4E4E4E"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#1FA2FF"));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setPadding(0, 0, 0, 0);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final, so each listener keeps its own tab. Tapping a title
                        // moves the pager, and onPageSelected then animates the underline.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed 60 dp line under the selected tab rather than one
                // sized to the title text.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(AppUtils.dp2px(mContext, 60));
                indicator.setLineHeight(AppUtils.dp2px(mContext, 2));
                indicator.setColors(Color.parseColor("#1FA2FF"));
                indicator.setYOffset(UIUtil.dip2px(context, 0));
                return indicator;
            }
        });
        magicIndicator.setNavigator(navigator);

        LinearLayout titleContainer = navigator.getTitleContainer();
        // The divider adds a 10 dp gap between neighbouring titles. A ColorDrawable built with no
        // colour is transparent, so only its intrinsic width has any effect.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(mContext, 10);
            }
        });


        // The underline follows page selections only, through this helper, which animates each
        // jump in 300 ms with an overshoot; it does not track the finger during a swipe.
        FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragmentContainerHelper.handlePageSelected(position);
            }
        });
        mViewPager.setCurrentItem(position);
    }


    /**
     * The left arrow only closes the screen; taps on the title and the right button do nothing.
     */
    @Override
    public void onClickLeftButton() {
        finish();
    }

    @Override
    public void onClickTitleButton() {

    }

    @Override
    public void onClickRightButton() {

    }


    /**
     * State-saving adapter that builds one coupon fragment per tab. Returning POSITION_NONE from
     * getItemPosition makes every notifyDataSetChanged drop and rebuild all pages.
     */
    private class NewsAdapter extends FragmentStatePagerAdapter {
        public NewsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0, 1 and 2 map to the unused, used and expired coupon types. Any other
            // index, reachable only if more titles are added, gets a sample fragment.
            switch (position) {
                case 0:
                    return FragmentCouponItem.newInstance(CouponType.Coupon_TYPE_UNUSE);
                case 1:
                    return FragmentCouponItem.newInstance(CouponType.Coupon_TYPE_USEED);
                case 2:
                    return FragmentCouponItem.newInstance(CouponType.Coupon_TYPE_EXPIRED);
                default:
                    return FragmentSample.newInstance();
            }
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return mDataList == null ? 0 : mDataList.size();
        }
    }


}
