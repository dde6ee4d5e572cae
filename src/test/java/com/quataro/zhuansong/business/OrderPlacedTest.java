/*
 * Drives the order detail page and the pay and cancel screens it opens, under Robolectric, against
 * the in-process backend store. Each test seeds a Store.Order through placed(), works the screens
 * through their widgets, and then checks both the panel on the page and the store's own fields:
 * status, paid and the user's money. The helpers wait rather than assert at once, because panels
 * and dialogs appear only after the app has loaded. Store objects are changed directly between
 * steps, so a new balance, password or created_at is what the app sees the next time it asks the
 * store.
 */
package com.quataro.zhuansong.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.amap.api.maps.MapView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quataro.zhuansong.business.http.model.order.OrderDetailBean;
import com.quataro.zhuansong.business.ui.activity.CancelReasonActivity;
import com.quataro.zhuansong.business.ui.activity.OrderDetailActivity;
import com.quataro.zhuansong.business.ui.activity.OrderListActivity;
import com.quataro.zhuansong.business.ui.activity.OrderPayTypeActivity;
import com.quataro.zhuansong.business.ui.activity.setting.ActivityPreSetPayPassword;
import com.quataro.zhuansong.business.ui.view.order.OrderCancelView;
import com.quataro.zhuansong.business.ui.view.order.OrderDoneView;
import com.quataro.zhuansong.business.ui.view.order.OrderDrivingView;
import com.quataro.zhuansong.business.ui.view.order.OrderNeedPayView;
import com.quataro.zhuansong.business.ui.view.order.OrderPenddingView;
import com.quataro.zhuansong.business.ui.view.order.OrderPrepareView;
import com.quataro.zhuansong.business.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import backend.Store;

/**
 * A placed order: its panels, paying it, cancelling it, and following it as the rider works it.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPlacedTest extends AppTestBase {

    /**
     * Builds the map used as an order's shipper or consignee. Address is always empty and tel is
     * fixed, so two parties differ only in name, contact person and coordinates.
     */
    private static Map<String, String> party(String name, String person, String lat, String lng) {
        Map<String, String> party = new HashMap<>();
        party.put("name", name);
        party.put("address", "");
        party.put("person", person);
        party.put("tel", "13700000001");
        party.put("lat", lat);
        party.put("lng", lng);
        return party;
    }

    /**
     * An order as publishing leaves it: 18.00 from the store to 光谷广场.
     */
    private Store.Order placed(Store.User user, int status, boolean paid) {
        // addOrder ties the order to the user. Every field set after it is written on the returned
        // object, so the app reads these values when it loads the order.
        Store.Order order = backend.store.addOrder(user);
        order.status = status;
        order.paid = paid;
        // 18.00 is the amount the pay screen must show as "支付金额 ¥18.00", and the amount the wallet
        // tests take from the balance: 50.00 − 18.00 = 32.00.
        order.pay_money = "18.00";
        order.goods_type = "餐饮美食";
        order.shipper = party("汉街旗舰店", "王店长", "30.5550", "114.3450");
        order.consignee = party("光谷广场", "李四", "30.5050", "114.4010");
        order.shipping = new String[]{"汉街旗舰店", "光谷广场"};
        return order;
    }

    private OrderDetailActivity detail(Store.Order order) {
        // Opens the detail page straight from an Intent, skipping the list, with orderStatus fixed
        // at 103. Orders with status 1, -2 and 2 still reach different panels through this same
        // call, so the panel follows the order that is loaded, not this extra.
        return launch(OrderDetailActivity.class, new Intent().putExtra("orderStatus", 103).putExtra("order_id", order.order_id));
    }

    /**
     * The panel the page shows once it is of the given kind.
     */
    private static <T extends View> T panel(OrderDetailActivity page, Class<T> type) {
        FrameLayout container = page.findViewById(R.id.fl_container);
        // The check for exactly one child of the wanted type lets the wait pass only once the page
        // has swapped in the panel for the current state, not while an earlier panel is still
        // showing.
        waitFor(() -> container.getChildCount() == 1 && type.isInstance(container.getChildAt(0)));
        return type.cast(container.getChildAt(0));
    }

    /**
     * Waits for the newest AlertDialog to be showing and checks its message only when one is
     * given. It then presses the positive button; a null message skips the text check.
     */
    private static void confirmDialog(String message) {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (message != null) {
            assertEquals(message, shadowOf(dialog).getMessage().toString());
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private OrderPayTypeActivity payScreen(Store.Order order) {
        // Returns only once the amount line reads ¥18.00, so it suits orders built by placed() and
        // no others.
        OrderPayTypeActivity pay = launch(OrderPayTypeActivity.class, new Intent().putExtra("order_id", order.order_id).putExtra("express_type", 1));
        waitFor(() -> text(pay, R.id.tv_money_value).equals("支付金额 ¥18.00"));
        return pay;
    }

    /**
     * Chooses the wallet and confirms. With a null password the app is expected to refuse before
     * asking for one, and the text of the custom dialog's txt_content is returned. Otherwise the
     * password is typed into the AlertDialog, confirmed, and the toast that follows is returned.
     */
    private static String payByWallet(OrderPayTypeActivity pay, String password) {
        click(pay.findViewById(R.id.ll_balance));
        click(pay.findViewById(R.id.btn_confirm));
        if (password == null) {
            // The dialog is found by its txt_content view, so an AlertDialog without that view
            // does not satisfy the wait.
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txt_content) != null);
            return text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txt_content);
        }
        // The password prompt is told apart from other AlertDialogs by its view being an EditText.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView() instanceof EditText);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(password);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> toast() != null);
        return toast();
    }

    @Test
    public void anUnpaidOrderIsPaidFromTheWalletThroughItsRowAndDetail() {
        Store.User user = merchant("13900001101");
        // 50.00 covers the 18.00 due and leaves 32.00, which the final balance assertion checks.
        user.money = new BigDecimal("50.00");
        user.payPassword = "123456";
        Store.Order order = placed(user, 1, false);
        // The position extra 1 opens the list where the unpaid order appears. The wait needs
        // exactly one row both in the adapter data and laid out on screen before that row is
        // clicked.
        FragmentActivity orders = open(new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class).putExtra("position", 1));
        RecyclerView list = orders.findViewById(R.id.recyclerview);
        waitFor(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == 1 && list.getChildCount() == 1);
        click(list.getChildAt(0).findViewById(R.id.sll_item));
        OrderDetailActivity page = open(nextStarted(orders));
        OrderNeedPayView needPay = panel(page, OrderNeedPayView.class);
        assertEquals("待支付", text(needPay, R.id.tv_title));
        // The countdown may not have ticked yet, so empty text is accepted. Otherwise the pattern
        // allows 0 to 19 minutes, then seconds.
        assertTrue(text(needPay, R.id.tv_count_down).isEmpty() || text(needPay, R.id.tv_count_down).matches("1?\\d分\\d+秒"));

        click(needPay.findViewById(R.id.tv_pay));
        OrderPayTypeActivity pay = open(nextStarted(page));
        waitFor(() -> text(pay, R.id.tv_money_value).equals("支付金额 ¥18.00"));
        assertEquals("支付成功", payByWallet(pay, "123456"));
        // The pay screen closes itself on success, and the detail page beneath it must reload into
        // the pending panel without being reopened.
        assertTrue(pay.isFinishing());
        assertEquals(new BigDecimal("32.00"), user.money);
        OrderPenddingView waiting = panel(page, OrderPenddingView.class);
        assertEquals("待接单", text(waiting, R.id.tv_title));
    }

    @Test
    public void theUnpaidPanelTimesOutAndACancelledOneSaysWhy() {
        Store.User user = merchant("13900001107");
        Store.Order order = placed(user, 1, false);
        // 15 minutes less 30 seconds in the past leaves the unpaid panel with about 30 seconds on
        // its countdown.
        order.created_at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() - 15 * 60 * 1000 + 30000));
        OrderDetailActivity page = detail(order);
        panel(page, OrderNeedPayView.class);
        // the backend's clock runs apart from the app's: its 15 minutes are over as well
        order.created_at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() - 16 * 60 * 1000));
        // Sleeping 31 seconds runs the app's countdown past zero. After the "支付超时" toast, the page
        // shows the cancel panel and the store holds status -1.
        SystemClock.sleep(31000);
        waitFor(() -> "支付超时".equals(toast()));
        assertEquals("您的订单已被取消！如有疑问请联系客服～", text(panel(page, OrderCancelView.class), R.id.tv_cancel_reason));
        assertEquals(-1, order.status);

        // Status -2 is a second kind of cancelled order, and the cancel panel gives it its own
        // reason text.
        Store.Order dropped = placed(user, -2, false);
        assertEquals("您的订单无人响应，订单已取消！", text(panel(detail(dropped), OrderCancelView.class), R.id.tv_cancel_reason));
    }

    @Test
    public void theWalletRefusesWithoutMoneyWithoutPayPasswordOrWithAWrongOne() {
        Store.User user = merchant("13900001102");
        Store.Order order = placed(user, 1, false);
        // 10.00 is less than the 18.00 due, so the refusal comes before any password prompt.
        user.money = new BigDecimal("10.00");
        user.payPassword = "123456";
        assertEquals("账户余额不足！", payByWallet(payScreen(order), null));

        user.money = new BigDecimal("50.00");
        user.payPassword = null;
        OrderPayTypeActivity pay = payScreen(order);
        assertEquals("您尚未设置支付密码，请先设置！", payByWallet(pay, null));
        // Confirming the no-password dialog starts ActivityPreSetPayPassword. The default of 0
        // passed to getIntExtra makes a missing setPayPwdFromWhere extra fail the check for 1.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        Intent toSetPassword = nextStarted(pay);
        assertEquals(ActivityPreSetPayPassword.class.getName(), toSetPassword.getComponent().getClassName());
        assertEquals(1, toSetPassword.getIntExtra("setPayPwdFromWhere", 0));

        user.payPassword = "123456";
        // A wrong password returns "支付密码错误" and leaves order.paid false.
        assertEquals("支付密码错误", payByWallet(payScreen(order), "654321"));
        assertFalse(order.paid);
    }

    @Test
    public void weChatAndAlipayLeaveTheOrderUnpaid() throws Exception {
        Store.User user = merchant("13900001103");
        Store.Order order = placed(user, 1, false);
        OrderPayTypeActivity pay = payScreen(order);
        click(pay.findViewById(R.id.ll_wechat_pay));
        click(pay.findViewById(R.id.btn_confirm));
        // The app reports that WeChat is not installed. Even so, a success PayResp delivered
        // through WXPayEntryActivity, with the order_sn in extData, finishes the pay screen that
        // is still open.
        assertEquals("请下载安装微信客户端支付", toast());

        PayResp resp = new PayResp();
        resp.errCode = 0;
        resp.extData = order.order_sn;
        launch(WXPayEntryActivity.class, fromWechat(resp, "YOUR_WX_APP_ID"));
        waitFor(pay::isFinishing);

        OrderPayTypeActivity alipay = payScreen(order);
        click(alipay.findViewById(R.id.ll_ali_pay));
        click(alipay.findViewById(R.id.btn_confirm));
        // The Alipay route closes the pay screen with "支付失败". After both routes the store still
        // has the order unpaid.
        waitFor(alipay::isFinishing);
        assertEquals("支付失败", toast());
        assertFalse(order.paid);
    }

    @Test
    public void thePageFollowsTheRiderToDoneAndOrdersAgain() {
        Store.User user = merchant("13900001104");
        home();
        Store.Order order = placed(user, 1, true);
        OrderDetailActivity page = detail(order);
        panel(page, OrderPenddingView.class);
        // riderMoves is called only after the store reports the user as listening, so each status
        // change has a listener to reach the open page.
        waitFor(() -> backend.store.listening(user));

        // Status 2, with the rider's name and phone, turns the page into the driving panel.
        backend.store.riderMoves(order, 2, "张师傅", "13800000002");
        OrderDrivingView driving = panel(page, OrderDrivingView.class);
        assertEquals("待取货", text(driving, R.id.tv_title));
        assertEquals("张师傅", text(driving, R.id.tv_peisong_person));
        // the reload draws the sender and the receiver once
        assertEquals(2, ((MapView) page.findViewById(R.id.mv_map)).getMap().getMapScreenMarkers().size());
        // CALL_PHONE is granted so the tap can reach the dial step. The confirm dialog shows the
        // rider's number before the ACTION_DIAL intent starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(driving.findViewById(R.id.iv_peisong_phone));
        confirmDialog("13800000002");
        assertEquals(Intent.ACTION_DIAL, nextStarted(page).getAction());
        // Tapping the title opens a dialog listing the order track. Its first entry is checked
        // through the adapter data, not the views.
        click(driving.findViewById(R.id.tv_title));
        RecyclerView trace = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview);
        assertEquals("骑手已接单", ((OrderDetailBean.OrderTrack) ((BaseQuickAdapter) trace.getAdapter()).getData().get(0)).getOrder_status_label());

        // Status 5 moves the same page on to the done panel.
        backend.store.riderMoves(order, 5, "张师傅", "13800000002");
        OrderDoneView done = panel(page, OrderDoneView.class);
        assertEquals("已完成", text(done, R.id.tv_title));
        // Ordering again keeps the page and shows the prepare panel filled from this order. Its
        // price is 18.00元, and its goods line adds "5公斤", a weight that placed() never sets.
        click(done.findViewById(R.id.tv_op_again));
        OrderPrepareView again = panel(page, OrderPrepareView.class);
        waitFor(() -> text(again, R.id.tv_pay_money).equals("18.00元"));
        assertEquals("餐饮美食 5公斤", text(again, R.id.tv_good_type));
    }

    @Test
    public void aPaidOrderIsCancelledWithAReasonAndRefunded() {
        Store.User user = merchant("13900001105");
        // Status 2 and paid, so the driving panel offers cancel and a refund is due.
        Store.Order order = placed(user, 2, true);
        OrderDetailActivity page = detail(order);
        click(panel(page, OrderDrivingView.class).findViewById(R.id.tv_cancel));
        CancelReasonActivity cancel = open(nextStarted(page));
        RecyclerView reasons = cancel.findViewById(R.id.recyclerview);
        // Six rows: the reasons, with the confirm button in row 5, the last one.
        waitFor(() -> reasons.getChildCount() == 6);

        // The reason in row 4 needs typed text. Confirming without any gives "请输入取消原因" and no
        // dialog.
        click(reasons.getChildAt(4).findViewById(R.id.ll_item));
        click(reasons.getChildAt(5).findViewById(R.id.btn_confirm));
        assertEquals("请输入取消原因", toast());

        // The reason in row 2 needs no text, so confirming leads straight to the "确定取消订单?" dialog.
        click(reasons.getChildAt(2).findViewById(R.id.ll_item));
        click(reasons.getChildAt(5).findViewById(R.id.btn_confirm));
        confirmDialog("确定取消订单?");
        waitFor(cancel::isFinishing);
        // -3 is the status for an order the merchant cancelled. The 18.00 paid returns, leaving
        // the balance at exactly the order's amount.
        assertEquals(-3, order.status);
        assertEquals(new BigDecimal("18.00"), user.money);
        OrderCancelView cancelled = panel(page, OrderCancelView.class);
        assertEquals("您已取消该订单，期待您再次使用～", text(cancelled, R.id.tv_cancel_reason));
    }

    @Test
    public void anOrderPickedUpCannotBeCancelled() {
        Store.User user = merchant("13900001106");
        // Status 4 is an order the rider has already picked up.
        Store.Order order = placed(user, 4, true);
        CancelReasonActivity cancel = launch(CancelReasonActivity.class, new Intent().putExtra("order_id", order.order_id));
        RecyclerView rows = cancel.findViewById(R.id.recyclerview);
        // A single row replaces the list of reasons, and it offers only contact with customer
        // service.
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("骑手已取货，订单无法取消，如有疑问请联系客服", text(rows.getChildAt(0), R.id.tv_uncancel_reason));
        assertEquals("联系客服", text(rows.getChildAt(0), R.id.btn_cancel_blue));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(rows.getChildAt(0).findViewById(R.id.btn_cancel_blue));
        confirmDialog("4000-000-000");
        // The dialog shows the number with dashes, 4000-000-000, while the dial intent carries the
        // digits alone, tel:4000000000.
        assertEquals("tel:4000000000", nextStarted(cancel).getDataString());
        // Contacting customer service leaves the order at status 4.
        assertEquals(4, order.status);
    }
}
