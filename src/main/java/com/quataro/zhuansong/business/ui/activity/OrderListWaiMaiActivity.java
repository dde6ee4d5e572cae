/*
 * The activity shows two order-list pages in a ViewPager with a MagicIndicator tab strip, under a
 * toolbar whose centre opens a popup that switches between two delivery platforms. initView fills
 * the tab titles, then builds the pager adapter and the navigator, and finally jumps to the page
 * in position. The ARouter injector fills position from the intent. Clicks on bound views reach
 * onClickViews, which passes each one through a fast-click guard before the id switch runs. An
 * EventBus message tagged KEY_FINISH_WAIMAI_ACTIVITY closes the screen.
 */
package com.quataro.zhuansong.business.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.module.modulebase.base.ActivityBase;
import com.module.modulebase.commons.log.SWLog;
import com.module.modulebase.external.eventbus.EventAction;
import com.module.modulebase.ui.FragmentSample;
import com.module.modulebase.utils.AppUtils;
import com.module.modulebase.utils.ButtonUtils;
import com.module.modulebase.utils.RotateUtils;
import com.module.modulebase.view.ColorFilterImageView;
import com.module.modulebase.view.pupup.EasyPopup;
import com.module.modulebase.view.pupup.EasyPopupUtils;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.external.aspect.DoubleClickAspect;
import com.quataro.zhuansong.business.external.aspect.DoubleClickAuth;
import com.quataro.zhuansong.business.ui.fragments.FragmentOrderList_Waimai_Delivered;
import com.quataro.zhuansong.business.ui.fragments.FragmentOrderList_Waimai_InHand;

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

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 外卖订单列表，ViewPager + MagicIndicator 分页展示
 */
public class OrderListWaiMaiActivity extends ActivityBase {

    /**
     * Static description of onClickViews, set once in ajc$preClinit and handed to Factory.makeJP
     * on every click.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        // Runs when the class loads, so ajc$tjp_0 is already set before any onClickViews call.
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("OrderListWaiMaiActivity.java", OrderListWaiMaiActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClickViews", "com.quataro.zhuansong.business.ui.activity.OrderListWaiMaiActivity", "android.view.View", "v", "", "void"), 94);
    }

    /**
     * These view fields are assigned by OrderListWaiMaiActivity_ViewBinding. They are null before
     * binding and again after unbind.
     */
    Toolbar app_bar_layout;
    LinearLayout toolbar_top_llayout;
    TextView toolbar_title;
    ImageView toolbar_top_imageview;
    TextView tv_toolbar_right;
    ColorFilterImageView iv_toolbar_right;

    ViewPager mViewPager;
    MagicIndicator magicIndicator;

    /**
     * Tab titles. Their count sets the tab count, the adapter's page count and the offscreen
     * limit.
     */
    private List<String> mDataList;
    private NewsAdapter newsAdapter;

    /**
     * Index of the page shown first, taken from the "position" extra. ViewPager clamps values
     * outside 0..1 to the nearest page.
     */
    public int position;

    @Override
    protected int getLayoutId() {
        return R.layout.res_layout_viewpager_indicator_activity;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initView() {

        // The title starts as "饿了么", which matches isMeiTuan starting false. The popup menu
        // toggles both together.
        toolbar_title.setText("饿了么");
        toolbar_title.setTextColor(ContextCompat.getColor(mContext, R.color.app_blue_color_1));
        tv_toolbar_right.setText("切换");
        iv_toolbar_right.setImageResource(R.mipmap.icon_order_list_right_top_zhuansong);
        toolbar_top_imageview.setImageResource(R.mipmap.icon_waimai_type_top_title_point);



        // The order must match NewsAdapter.getItem: title 0 pairs with the Delivered fragment and
        // title 1 with the InHand fragment.
        mDataList = new ArrayList<>();
        mDataList.add("待发单");
        mDataList.add("进行中");


        // The limit equals the page count (2), so the fragment not on screen is kept rather than
        // destroyed when the user swipes.
        mViewPager.setOffscreenPageLimit(mDataList.size());
        // mDataList is filled before the adapter is set because getCount reads it. An unfilled
        // list would give zero pages.
        mViewPager.setAdapter(newsAdapter = new NewsAdapter(getSupportFragmentManager()));
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Adjust mode spreads the tabs over the full width. Skim-over lets the title colours
        // follow a swipe across pages.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setSkimOver(true);

        // Padding of 10dp on each side of the tab row.
        int PADDING = AppUtils.dp2px(mContext, 10);
        commonNavigator.setRightPadding(PADDING);
        commonNavigator.setLeftPadding(PADDING);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The title colour blends from grey to blue as its page scrolls into selection.
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(Color.parseColor("#4E4E4E"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#1FA2FF"));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                simplePagerTitleView.setText(mDataList.get(index));
                simplePagerTitleView.setPadding(0, 0, 0, 0);
                // Tapping a title moves the pager to that index. The page listener below then
                // animates the indicator.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed 26dp by 2dp line instead of matching the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineWidth(AppUtils.dp2px(mContext, 26));
                indicator.setLineHeight(AppUtils.dp2px(mContext, 2));
                indicator.setColors(Color.parseColor("#1FA2FF"));
                indicator.setYOffset(UIUtil.dip2px(context, 0));
                return indicator;
            }
        });


        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        // A default ColorDrawable is transparent, so each divider is only a 10dp gap set by its
        // intrinsic width.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(mContext, 10);
            }
        });

        // The helper animates the indicator to a newly selected page, with overshoot over 300 ms.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);


        // Page selections are forwarded so that swipes and tab taps both move the indicator.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragmentContainerHelper.handlePageSelected(position);
            }
        });

        // This runs after the listener is added, so a non-zero position also moves the indicator.
        // With position 0 the page is already current and no selection callback fires.
        mViewPager.setCurrentItem(position);

    }

    /**
     * 点击事件
     *
     * @param v view
     */
    @DoubleClickAuth
    public void onClickViews(View v) {
        // Wraps this activity and v into a join point and passes it, with the aspect instance and
        // a null annotation, to the guard below.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        onClickViews_aroundBody1$advice(this, v, joinPoint, DoubleClickAspect.aspectOf(),
                (ProceedingJoinPoint) joinPoint, null);
    }

    // 连续快速点击时不执行点击逻辑
    private static Object onClickViews_aroundBody1$advice(OrderListWaiMaiActivity activity, View v, JoinPoint joinPoint,
            DoubleClickAspect aspect, ProceedingJoinPoint proceedingJoinPoint, DoubleClickAuth annotation) {
        // If isFastDoubleClick is false, the real handler runs and null is returned. Otherwise the
        // handler is skipped and a new Object is returned.
        if (!ButtonUtils.isFastDoubleClick()) {
            SWLog.d("单次点击");
            onClickViews_aroundBody0(activity, v, proceedingJoinPoint);
            return null;
        }
        SWLog.d("重复点击");
        return new Object();
    }

    private static void onClickViews_aroundBody0(OrderListWaiMaiActivity activity, View v, JoinPoint joinPoint) {
        // The handler dispatches on the clicked view's id. Ids not listed do nothing.
        switch (v.getId()) {
            case R.id.ll_toolbar_right:
                activity.finish();
                break;

            case R.id.toolbar_top_llayout:

                // A new popup is built on every tap. Its view listener fills the menu entry, and
                // its dismiss listener turns the arrow back.
                EasyPopup topCenterPop = EasyPopup.create()
                        .setContext(activity.mContext)
                        .setContentView(R.layout.res_layout_top_center_pop)
                        .setAnimationStyle(R.style.TopPopAnim)
                        .setOnViewListener(new WaimaiPopViewListener(activity))
                        .setOnDismissListener(new WaimaiPopDismissListener(activity))
                        .setFocusAndOutsideEnable(true)
                        .apply();


                // The arrow is rotated with false on open. WaimaiPopDismissListener passes true on
                // dismiss.
                RotateUtils.rotateArrow(activity.toolbar_top_imageview, false);

                EasyPopupUtils.showTopCenterPop(topCenterPop, activity.toolbar_top_llayout, activity.app_bar_layout);

                break;

        }

    }


    private class NewsAdapter extends FragmentStatePagerAdapter {

        public NewsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Positions beyond 1 get a FragmentSample. With two titles only cases 0 and 1 are ever
            // requested.
            switch (position) {
                case 0:
                    return FragmentOrderList_Waimai_Delivered.newInstance();

                case 1:
                    return FragmentOrderList_Waimai_InHand.newInstance();

                default:
                    return FragmentSample.newInstance();

            }

        }

        @Override
        public int getCount() {
            // Returns zero pages while mDataList is still null, before initView creates it.
            return mDataList == null ? 0 : mDataList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE makes notifyDataSetChanged rebuild every page instead of
            // keeping the existing fragments.
            return POSITION_NONE;
        }
    }


    /**
     * Runs on the main thread, and the tag comparison ignores case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventAction event) {

        if ("KEY_FINISH_WAIMAI_ACTIVITY".equalsIgnoreCase(event.getMessageTag())) {
            finish();
        }

    }


    /**
     * Selected platform, false at start. WaimaiPopMenuClickListener flips it, and
     * WaimaiPopViewListener reads it to label the menu entry.
     */
    boolean isMeiTuan;
}
