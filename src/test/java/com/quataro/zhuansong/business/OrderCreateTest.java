/*
 * Builds delivery orders through OrderDetailActivity in prepare mode and checks pricing and the
 * checks made before publishing. Child screens and dialogs are driven through helpers: the
 * goods-type and time dialogs are handled in place, while the coupon, remark and address screens
 * have their results handed back with returnTo. All expected prices follow from one trip: the base
 * 18.00 for 7.7 km, 20.00 after one kilogram is added, 15.00 with a 5.00 coupon and 14.40 with the
 * discount coupon. The published order is then read back from backend.store and compared field by
 * field.
 */
package com.quataro.zhuansong.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.TextureMapView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.module.modulebase.manager.UserManager;
import com.quataro.zhuansong.business.http.model.LocationAddressBean;
import com.quataro.zhuansong.business.ui.activity.ActivityInputOrderRemark;
import com.quataro.zhuansong.business.ui.activity.MainActivity;
import com.quataro.zhuansong.business.ui.activity.OrderDetailActivity;
import com.quataro.zhuansong.business.ui.activity.OrderPayTypeActivity;
import com.quataro.zhuansong.business.ui.activity.address.ActivityChooseUsuallyAddress;
import com.quataro.zhuansong.business.ui.activity.address.ActivityCompleteAddress;
import com.quataro.zhuansong.business.ui.activity.coupon.CouponOrderUseActivity;
import com.quataro.zhuansong.business.utils.ModelConvert;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

/**
 * Creating a delivery order: the order page in prepare mode, from home to a published order.
 * Store (30.5550, 114.3450) to 光谷广场 (30.5050, 114.4010) is 7.7 km: 8.00 + 5 km begun over 3 km.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderCreateTest extends AppTestBase {

    /**
     * The receiver coordinates used by the direct-navigation helper and by the seeded saved
     * address; they fix the 7.7 km trip behind the 18.00 base price.
     */
    private static final double RECEIVER_LAT = 30.5050, RECEIVER_LNG = 114.4010;

    /**
     * The order page for the store and 光谷广场, opened as home opens it; its first price shown.
     */
    private OrderDetailActivity orderPage(MainActivity main) {
        LocationAddressBean receiver = new LocationAddressBean(RECEIVER_LAT, RECEIVER_LNG);
        receiver.setName("光谷广场");
        receiver.setUserName("李四");
        receiver.setPhone("13700000001");
        // Navigating with main as context makes the started intent readable from main, where
        // nextStarted picks it up for open.
        ARouter.getInstance().build("/app/preorder")
                .withObject("detailBean", ModelConvert.convertPointToOrder(ModelConvert.convertStoreLocationBean(
                        UserManager.getInstance().getStoreBean()), receiver))
                .withInt("orderStatus", 101).withInt("express_type", 1)
                .navigation(main);
        OrderDetailActivity page = open(nextStarted(main));
        // With 8.00 for the first 3 km and 5 more kilometres begun over 7.7 km, 18.00 shows that
        // 2.00 is charged per kilometre begun.
        waitFor(() -> text(page, R.id.tv_pay_money).equals("18.00元"));
        return page;
    }

    /**
     * Returns the most recent dialog once it is actually showing, so callers don't look up views
     * in a dialog that has not appeared yet.
     */
    private static Dialog shownDialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static void chooseGoodType(OrderDetailActivity page) {
        click(page.findViewById(R.id.tv_good_type));
        Dialog dialog = shownDialog();
        RecyclerView types = dialog.findViewById(R.id.recyclerview);
        waitFor(() -> types.getChildCount() > 0);
        // Ticks the first goods type, then bt_add raises the weight once, from the 5 kg in the
        // price detail to the 6 kg shown after confirming.
        click(types.getChildAt(0).findViewById(R.id.cb_good_item));
        click(dialog.findViewById(R.id.bt_add));
        click(dialog.findViewById(R.id.btn_confirm));
    }

    /**
     * Tomorrow 00:00: the day wheel turned one down; hour and minute wheels at their first entry.
     */
    private static void chooseTomorrow(OrderDetailActivity page) {
        click(page.findViewById(R.id.tv_receive_time));
        Dialog dialog = shownDialog();
        View day = dialog.findViewById(R.id.wheel_day);
        long now = SystemClock.uptimeMillis();
        // Down and up at the same instant and position form a tap rather than a drag, and y =
        // height - 1 is the wheel's last pixel row, below the selected item.
        day.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, day.getHeight() - 1, 0));
        day.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, day.getHeight() - 1, 0));
        click(dialog.findViewById(R.id.btn_confirm));
    }

    /**
     * The coupon screen the page opens, with its list loaded; the page gets what it returns.
     */
    private void chooseCoupon(OrderDetailActivity page, int row, int id) {
        click(page.findViewById(R.id.tv_coupon));
        Intent toCoupons = nextStarted(page);
        CouponOrderUseActivity coupons = open(toCoupons);
        RecyclerView list = coupons.findViewById(R.id.recyclerview);
        // Waits for both the data and the laid-out child at index row, since the click goes to a
        // view inside that child.
        waitFor(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() > row && list.getChildCount() > row);
        // Row 0 with cb_use_coupon means no coupon, and row 1 with rl_coupon_item is the first
        // real coupon, as the discount test shows.
        click(list.getChildAt(row).findViewById(id));
        returnTo(page, toCoupons, coupons);
    }

    private static void returnTo(OrderDetailActivity page, Intent request, Activity from) {
        // Passes back the result code and intent the child activity set, so the page receives
        // exactly what the child returned.
        shadowOf(page).receiveResult(request, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    @Test
    public void anOrderIsComposedAndPublishedFromHome() {
        Store.User user = merchant("13900001001");
        backend.store.addAddress(user, "2", "光谷广场", "李四", "13700000001", RECEIVER_LAT, RECEIVER_LNG);
        Store.Coupon coupon = backend.store.addCoupon(user, "满20减5", 1, "5", 1);
        MainActivity main = home();

        click(main.findViewById(R.id.tv_common_address));
        Intent toSaved = nextStarted(main);
        ActivityChooseUsuallyAddress saved = open(toSaved);
        RecyclerView addresses = saved.findViewById(R.id.recyclerview);
        waitFor(() -> ((BaseQuickAdapter) addresses.getAdapter()).getData().size() == 1 && addresses.getChildCount() == 1);
        click(addresses.getChildAt(0));
        // Delivering the picked address to home is what makes home start the order page opened on
        // the next line.
        shadowOf(main).receiveResult(toSaved, Activity.RESULT_OK, shadowOf(saved).getResultIntent());
        OrderDetailActivity page = open(nextStarted(main));
        waitFor(() -> text(page, R.id.tv_pay_money).equals("18.00元"));
        assertTrue(text(page, R.id.tv_send_address).startsWith("汉街旗舰店"));
        assertEquals("光谷广场\n李四 13700000001", text(page, R.id.tv_receive_address));
        // The two map markers are the sender and the receiver.
        assertEquals(2, ((TextureMapView) page.findViewById(R.id.mv_map)).getMap().getMapScreenMarkers().size());

        chooseGoodType(page);
        // One added kilogram over the default 5 kg raises the price by 2.00, from 18.00 to 20.00.
        waitFor(() -> text(page, R.id.tv_pay_money).equals("20.00元"));
        assertEquals("餐饮美食 6公斤", text(page, R.id.tv_good_type));
        chooseTomorrow(page);
        assertEquals("明天00:00取件", text(page, R.id.tv_receive_time));

        click(page.findViewById(R.id.tv_remark));
        Intent toRemark = nextStarted(page);
        ActivityInputOrderRemark remark = open(toRemark);
        type(remark, R.id.et_remark, "易碎，轻放");
        click(remark.findViewById(R.id.btn_confirm));
        returnTo(page, toRemark, remark);
        assertEquals("易碎，轻放", text(page, R.id.tv_remark));

        click(page.findViewById(R.id.tv_receive_address));
        Intent toForm = nextStarted(page);
        ActivityCompleteAddress form = open(toForm);
        type(form, R.id.et_name, "赵六");
        click(form.findViewById(R.id.btn_confirm));
        returnTo(page, toForm, form);
        // Only the name was retyped, so the receiver line must end with the new name and the phone
        // kept from the saved address.
        assertTrue(text(page, R.id.tv_receive_address).endsWith("赵六 13700000001"));

        chooseCoupon(page, 1, R.id.rl_coupon_item);
        // The fixed 5.00 coupon takes 20.00 down to 15.00.
        waitFor(() -> text(page, R.id.tv_pay_money).equals("15.00元"));
        assertEquals("-5.00元", text(page, R.id.tv_coupon));

        click(page.findViewById(R.id.tv_publish));
        assertEquals(OrderPayTypeActivity.class.getName(), nextStarted(page).getComponent().getClassName());
        Store.Order order = backend.store.orders.get(0);
        assertEquals("15.00", order.pay_money);
        assertEquals(1, order.status);
        assertEquals("餐饮美食", order.goods_type);
        assertEquals("易碎，轻放", order.remark);
        assertEquals("赵六", order.consignee.get("person"));
        // Publishing must also move the used coupon to state 2.
        assertEquals(2, coupon.state);
    }

    @Test
    public void aDiscountCouponAndThenNoCouponRepriceTheOrder() {
        Store.User user = merchant("13900001002");
        // The coupon is created with amount "0" and then given discount 8 on the returned object,
        // so only the discount drives the price.
        backend.store.addCoupon(user, "八折券", 2, "0", 1).discount = 8;
        OrderDetailActivity page = orderPage(home());

        chooseCoupon(page, 1, R.id.rl_coupon_item);
        // 18.00 less the shown 3.60 leaves 14.40, which is 80 percent of the base price.
        waitFor(() -> text(page, R.id.tv_pay_money).equals("14.40元"));
        assertEquals("-3.60元", text(page, R.id.tv_coupon));
        chooseCoupon(page, 0, R.id.cb_use_coupon);
        waitFor(() -> text(page, R.id.tv_pay_money).equals("18.00元"));
        assertEquals("不使用优惠券", text(page, R.id.tv_coupon));
        RecyclerView detail = page.findViewById(R.id.rv_price_detail);
        StringBuilder titles = new StringBuilder();
        // Each laid-out row adds title, value and ';', so rows with empty texts still add a
        // separator, and the expected string fixes both the number and the order of rows.
        for (int i = 0; i < detail.getChildCount(); i++) {
            titles.append(text(detail.getChildAt(i), R.id.tv_title)).append(text(detail.getChildAt(i), R.id.tv_value)).append(';');
        }
        assertEquals(";;总重量5公斤;;超重费0.00元;;;;小费0.00元;总计18.00元;;", titles.toString());
    }

    @Test
    public void publishingNeedsGoodsTypeTimeAndADeliveryService() {
        merchant("13900001003");
        OrderDetailActivity page = orderPage(home());

        // Publishing is checked in order: goods type first, then pick-up time, then delivery
        // service, each refusal shown as a toast.
        click(page.findViewById(R.id.tv_publish));
        assertEquals("请选择物品类型", toast());
        chooseGoodType(page);
        click(page.findViewById(R.id.tv_publish));
        assertEquals("请选择取件时间", toast());
        click(page.findViewById(R.id.tv_receive_time));
        // Confirming the time dialog without turning any wheel selects immediate pick-up.
        click(shownDialog().findViewById(R.id.btn_confirm));
        assertEquals("立即取件", text(page, R.id.tv_receive_time));
        RecyclerView services = page.findViewById(R.id.rv_peisong);
        waitFor(() -> services.getChildCount() == 2);
        // After the second of the two service rows is clicked, publishing still reports no
        // delivery service.
        click(services.getChildAt(1).findViewById(R.id.cl_peisong));
        click(page.findViewById(R.id.tv_publish));
        assertEquals("请选择配送方式", toast());
        // None of the refused attempts may reach the store as an order.
        assertTrue(backend.store.orders.isEmpty());
    }
}
