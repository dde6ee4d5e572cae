/*
 * Seeds a signed-in merchant, writing records straight into the backend store's collections, then
 * opens the user-centre screens to check what they show and where they lead. Lists fill from
 * backend answers, so tests go on only once the adapter holds the expected count and rows are laid
 * out. Payment runs only as far as no payment app is needed. The recharge test puts a confirmed
 * recharge in the store and hands its order number back to the recharge screen as the pay screen's
 * result.
 */
package com.quataro.zhuansong.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quataro.zhuansong.business.ui.activity.ActivitySysMessageDetail;
import com.quataro.zhuansong.business.ui.activity.ActivityTransInfo;
import com.quataro.zhuansong.business.ui.activity.message.SysMessageActivity;
import com.quataro.zhuansong.business.ui.activity.pointmall.PointMallHomeActivity;
import com.quataro.zhuansong.business.ui.activity.recharge.ActivityRecharge;
import com.quataro.zhuansong.business.ui.activity.recharge.RechargePayTypeActivity;
import com.quataro.zhuansong.business.ui.activity.usercenter.SuggestionActivity;
import com.quataro.zhuansong.business.ui.activity.usercenter.UserCenterActivity;
import com.quataro.zhuansong.business.ui.activity.usercenter.UserWalletActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;

import backend.Store;

/**
 * The user centre, wallet, recharge, transactions and messages.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest extends AppTestBase {

    private static RecyclerView rows(Activity screen, int count) {
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // Waits on both the adapter's data size and laid-out children, since callers read and
        // click child views right away.
        waitFor(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == count && list.getChildCount() > 0);
        return list;
    }

    private void order(Store.User user, int status, boolean paid) {
        Store.Order order = new Store.Order();
        // nanoTime keeps order ids distinct across calls within one test.
        order.order_id = String.valueOf(System.nanoTime());
        order.user_id = user.id;
        order.status = status;
        order.paid = paid;
        // Added straight to the store's list with no request, so the screens see it on their next
        // load.
        backend.store.orders.add(order);
    }

    private String menuTarget(UserCenterActivity centre, RecyclerView list, int row) {
        // Row indexes count the whole list, including the phone row at 0 and the order-count row
        // at 1.
        click(list.getChildAt(row).findViewById(R.id.ll_menu_item));
        return nextStarted(centre).getComponent().getClassName();
    }

    @Test
    public void theUserCentreCountsOrdersAndOpensItsMenus() {
        Store.User user = merchant("13900000601");
        order(user, 1, false);
        order(user, 2, true);
        // With one unpaid order and two paid ones, the header must read one awaiting payment and
        // two in progress.
        order(user, 4, true);
        UserCenterActivity centre = launch(UserCenterActivity.class);
        RecyclerView list = centre.findViewById(R.id.recyclerview);
        // Waits for the counts row to show the seeded unpaid order before reading any text.
        waitFor(() -> list.getChildCount() > 2 && "待支付(1)".equals(text(list.getChildAt(1), R.id.tv_need_pay)));
        assertEquals("13900000601", text(list.getChildAt(0), R.id.tv_phone));
        assertEquals("进行中(2)", text(list.getChildAt(1), R.id.tv_pendding));
        assertEquals(UserWalletActivity.class.getName(), menuTarget(centre, list, 2));
        assertEquals(PointMallHomeActivity.class.getName(), menuTarget(centre, list, 3));
        assertEquals(SuggestionActivity.class.getName(), menuTarget(centre, list, 5));
    }

    @Test
    public void theWalletShowsTheBalanceAndLeadsToRecharge() {
        Store.User user = merchant("13900000602");
        user.money = new BigDecimal("88.50");
        user.moneyFrozen = new BigDecimal("10.00");
        UserWalletActivity wallet = launch(UserWalletActivity.class);
        // The balance label shows available plus frozen money: 88.50 + 10.00 = 98.50.
        waitFor(() -> "98.50".equals(text(wallet.getWindow().getDecorView(), R.id.tv_balance)));
        click(wallet.findViewById(R.id.bt_recharge));
        assertEquals(ActivityRecharge.class.getName(), nextStarted(wallet).getComponent().getClassName());
    }

    @Test
    public void aRechargeIsChosenPaidAndConfirmed() {
        Store.User user = merchant("13900000603");
        ActivityRecharge recharge = launch(ActivityRecharge.class);
        RecyclerView options = rows(recharge, 4);
        // Confirming without touching the options uses the preselected one, which carries amount
        // 100.0 and id 2.
        click(recharge.findViewById(R.id.bt_recharge));
        Intent toPay = nextStarted(recharge);
        assertEquals("100.0", toPay.getStringExtra("money"));
        assertEquals("2", toPay.getStringExtra("id"));

        RechargePayTypeActivity pay = open(toPay);
        click(pay.findViewById(R.id.btn_confirm));
        // The pay screen checks a method is chosen first, then WeChat needs its client, and Alipay
        // ends by finishing the screen with a failure toast.
        assertEquals("请选择支付方式", toast());
        click(pay.findViewById(R.id.ll_wechat_pay));
        click(pay.findViewById(R.id.btn_confirm));
        assertEquals("请下载安装微信客户端支付", toast());
        click(pay.findViewById(R.id.ll_ali_pay));
        click(pay.findViewById(R.id.btn_confirm));
        waitFor(pay::isFinishing);
        assertEquals("支付失败", toast());

        // The fourth option, index 3, opens the custom-amount dialog instead of selecting a fixed
        // amount.
        click(options.getChildAt(3));
        waitFor(() -> shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle() != null
                && "自定义金额".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        // Confirming with nothing typed must be refused.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "请输入正确的金额".equals(toast()));

        Store.Recharge paid = new Store.Recharge();
        paid.order_sn = "R603";
        paid.user = user;
        paid.amount = new BigDecimal("100.00");
        paid.gift = new BigDecimal("10");
        backend.store.recharges.put(paid.order_sn, paid);
        // Confirmed in the store first, so the recharge is already paid when the screen learns its
        // order number.
        backend.store.confirmRecharge(paid.order_sn);
        shadowOf(recharge).receiveResult(toPay, Activity.RESULT_OK, new Intent().putExtra("order_sn", paid.order_sn));
        waitFor(() -> "充值成功".equals(toast()));
        // The label shows the 100.00 recharged and leaves out the 10 gift.
        waitFor(() -> "充值余额：100.00".equals(text(recharge.getWindow().getDecorView(), R.id.tv_banlance)));

        RecyclerView list = rows(launch(ActivityTransInfo.class), 2);
        // One confirmed recharge gives two transaction rows, the gift row first.
        assertEquals("赠送", text(list.getChildAt(0), R.id.tv_title));
    }

    @Test
    public void aRechargeRequestThatFailsFreesThePayScreen() throws Exception {
        merchant("13900000606");
        RechargePayTypeActivity pay = launch(RechargePayTypeActivity.class, new Intent().putExtra("money", "100.0").putExtra("id", "2"));
        // Answers to this request are lost, so the pay screen's request fails.
        loseAnswers("requestRechargeInfoNew", 3);
        click(pay.findViewById(R.id.ll_ali_pay));
        click(pay.findViewById(R.id.btn_confirm));
        waitFor(() -> pay.getString(R.string.st_net_error).equals(toast()));
        // After the failure the loading dialog must be closed so the screen can be used again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void transactionsArePaged() {
        Store.User user = merchant("13900000605");
        // Six confirmed recharges at two rows each give 12 transactions.
        for (int i = 0; i < 6; i++) {
            Store.Recharge paid = new Store.Recharge();
            paid.order_sn = "R605-" + i;
            paid.user = user;
            paid.amount = new BigDecimal("10.00");
            paid.gift = new BigDecimal("1");
            backend.store.recharges.put(paid.order_sn, paid);
            backend.store.confirmRecharge(paid.order_sn);
        }
        ActivityTransInfo transactions = launch(ActivityTransInfo.class);
        // The first page holds 10 of the 12 rows.
        RecyclerView list = rows(transactions, 10);
        // Scrolling far past the end makes the list load the next page, bringing in the last 2
        // rows.
        list.scrollBy(0, 100_000);
        rows(transactions, 12);
    }

    @Test
    public void messagesShowInTabsAndOpenTheirDetail() {
        Store.User user = merchant("13900000604");
        // A system message is given as title, HTML body and time.
        backend.store.systemMessages.add(new String[]{"春节配送公告", "<p>春节期间正常配送</p>", "2026-12-01 10:00:00"});
        // An order message for the same user belongs to another tab; only the system tab is
        // checked.
        backend.store.orderMessages.add(new Object[]{user.id, "订单已送达", "您的订单已送达", "2026-12-02 11:00:00"});
        SysMessageActivity messages = launch(SysMessageActivity.class);
        waitFor(() -> messages.findViewById(R.id.recyclerview) != null);
        // The first recyclerview found is the system tab's list, which holds the one system
        // message.
        RecyclerView system = rows(messages, 1);
        click(system.getChildAt(0));
        ActivitySysMessageDetail detail = open(nextStarted(messages));
        assertEquals("春节配送公告", text(detail.getWindow().getDecorView(), R.id.tv_title));
        // The detail renders the HTML body, so the tags are gone and only the trimmed text
        // remains.
        assertEquals("春节期间正常配送", text(detail.getWindow().getDecorView(), R.id.tv_content).trim());
    }
}
