/*
 * Covers the delivery-order list with its five status tabs, the row action buttons, and the
 * takeaway screen for orders from outside platforms. Orders are seeded straight into backend.store
 * with a chosen status, and tab switches go through the ViewPager. Each tab's list is found
 * through its fragment, either by the pager fragment tag or by fragment class, then awaited at an
 * exact row count. Some tests move orders between states in the store while a screen is open, then
 * expect the list to reload. The takeaway tests also check the authorisation dialog, refusal and
 * recovery when the authorisation check fails, and switching platforms.
 */
package com.quataro.zhuansong.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.module.modulebase.http.model.UserInfo;
import com.module.modulebase.manager.UserManager;
import com.quataro.zhuansong.business.ui.activity.CancelReasonActivity;
import com.quataro.zhuansong.business.ui.activity.OrderDetailActivity;
import com.quataro.zhuansong.business.ui.activity.OrderListActivity;
import com.quataro.zhuansong.business.ui.activity.OrderListWaiMaiActivity;
import com.quataro.zhuansong.business.ui.activity.OrderPayTypeActivity;
import com.quataro.zhuansong.business.ui.activity.usercenter.UserCenterActivity;
import com.quataro.zhuansong.business.ui.fragments.FragmentOrderList_Waimai_Delivered;
import com.quataro.zhuansong.business.ui.fragments.FragmentOrderList_Waimai_InHand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import backend.Store;

/**
 * My orders: the five status tabs over the user's delivery orders.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest extends AppTestBase {

    /**
     * Seeds one order for the user; the id comes from System.nanoTime so several orders made in
     * one test get distinct ids, and every order has the same amount and route.
     */
    private Store.Order order(Store.User user, int status, boolean paid) {
        Store.Order order = new Store.Order();
        order.order_id = String.valueOf(System.nanoTime());
        order.user_id = user.id;
        order.status = status;
        order.paid = paid;
        // Stored as "12.5", the amount must show formatted to two decimals, as "金额：¥12.50".
        order.pay_money = "12.5";
        order.shipping = new String[]{"汉街旗舰店", "光谷广场"};
        backend.store.orders.add(order);
        return order;
    }

    /**
     * Selects the tab, then waits for the fragment under the "android:switcher:<pager
     * id>:<position>" tag that FragmentPagerAdapter gives its pages, and returns its list once it
     * holds count rows.
     */
    private static RecyclerView tab(FragmentActivity screen, int position, int count) {
        ViewPager pager = screen.findViewById(R.id.view_pager);
        pager.setCurrentItem(position);
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position) != null);
        return rows(screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position), count);
    }

    /**
     * Finds the tab's fragment by its class rather than by tag, waiting until a fragment of that
     * class has been added.
     */
    private static RecyclerView takeawayTab(FragmentActivity screen, int position, Class<? extends Fragment> page, int count) {
        ((ViewPager) screen.findViewById(R.id.view_pager)).setCurrentItem(position);
        waitFor(() -> screen.getSupportFragmentManager().getFragments().stream().anyMatch(page::isInstance));
        return rows(screen.getSupportFragmentManager().getFragments().stream().filter(page::isInstance).findFirst().get(), count);
    }

    private static RecyclerView rows(Fragment page, int count) {
        RecyclerView list = page.getView().findViewById(R.id.recyclerview);
        // The list must hold exactly count items; for a non-zero count at least one row must also
        // be laid out, while an empty list has no row to wait for.
        waitFor(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == count && (count == 0 || list.getChildCount() > 0));
        return list;
    }

    @Test
    public void eachStatusTabShowsItsOrdersFromTheUserCentre() {
        Store.User user = signedIn("13900000901", 1);
        // Puts the store user's id into UserManager's user info before the user centre is
        // launched.
        UserManager.getInstance().updateUserInfo(new Gson().fromJson("{\"id\":" + user.id + "}", UserInfo.class));
        order(user, 1, false);
        order(user, 3, true);
        order(user, 5, true);
        order(user, -1, true);
        UserCenterActivity centre = launch(UserCenterActivity.class);
        RecyclerView menu = centre.findViewById(R.id.recyclerview);
        // Menu row 1 must show the unpaid count, 1 for the single seeded unpaid order, before its
        // entry is clicked.
        waitFor(() -> menu.getChildCount() > 1 && "待支付(1)".equals(text(menu.getChildAt(1), R.id.tv_need_pay)));
        click(menu.getChildAt(1).findViewById(R.id.ll_order_need_pay));
        FragmentActivity orders = open(nextStarted(centre));
        // Entering through the unpaid entry opens the list on tab 1.
        assertEquals(1, ((ViewPager) orders.findViewById(R.id.view_pager)).getCurrentItem());

        View unpaid = tab(orders, 1, 1).getChildAt(0);
        assertEquals("待支付", text(unpaid, R.id.tv_order_statu));
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.tv_op_pay).getVisibility());
        assertEquals("汉街旗舰店", text(unpaid, R.id.tv_start_address));
        assertEquals("金额：¥12.50", text(unpaid, R.id.tv_price));
        assertEquals("进行中", text(tab(orders, 2, 1).getChildAt(0), R.id.tv_order_statu));
        View done = tab(orders, 3, 1).getChildAt(0);
        assertEquals("已完成", text(done, R.id.tv_order_statu));
        // A finished row hides the pay button and offers order-again instead.
        assertEquals(View.GONE, done.findViewById(R.id.tv_op_pay).getVisibility());
        assertEquals(View.VISIBLE, done.findViewById(R.id.tv_op_again).getVisibility());
        assertEquals("已取消", text(tab(orders, 4, 1).getChildAt(0), R.id.tv_order_statu));
        // Tab 0 shows all four seeded orders, one for each of the other tabs.
        tab(orders, 0, 4);
    }

    @Test
    public void theListPagesOnAndStartsAgainWhenAnOrderChanges() {
        Store.User user = signedIn("13900000902", 1);
        // Twelve finished orders are more than the first load of 10 shows, so scrolling far down
        // must bring the list to all 12.
        for (int i = 0; i < 12; i++) {
            order(user, 5, true);
        }
        FragmentActivity orders = open(new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class).putExtra("position", 3));
        RecyclerView list = tab(orders, 3, 10);
        list.scrollBy(0, 100000);
        tab(orders, 3, 12);

        // The status change is made only after the store reports the screen is listening for this
        // user.
        waitFor(() -> backend.store.listening(user));
        backend.store.moveOrder(backend.store.orders.get(0), -1);
        // With one order moved out of the finished state, 11 remain, and the reloaded list shows
        // its first page of 10 again.
        tab(orders, 3, 10);
    }

    @Test
    public void rowButtonsPayCancelAndOrderAgain() {
        Store.User user = merchant("13900000903");
        home();
        Store.Order unpaid = order(user, 1, false);
        // The shipper and consignee use the store and receiver coordinates of the order-creation
        // tests, so ordering again is priced at the same 18.00.
        unpaid.shipper = party("汉街旗舰店", 30.5550, 114.3450);
        unpaid.consignee = party("光谷广场", 30.5050, 114.4010);
        FragmentActivity orders = open(new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class).putExtra("position", 1));
        View row = tab(orders, 1, 1).getChildAt(0);
        click(row.findViewById(R.id.tv_op_pay));
        assertEquals(OrderPayTypeActivity.class.getName(), nextStarted(orders).getComponent().getClassName());
        // The order is moved to status 2 and marked paid so that it appears on the in-progress
        // tab, where the cancel button is tested.
        backend.store.moveOrder(unpaid, 2);
        unpaid.paid = true;
        View running = tab(orders, 2, 1).getChildAt(0);
        click(running.findViewById(R.id.tv_op_cancel));
        assertEquals(CancelReasonActivity.class.getName(), nextStarted(orders).getComponent().getClassName());

        backend.store.moveOrder(unpaid, 5);
        View done = tab(orders, 3, 1).getChildAt(0);
        click(done.findViewById(R.id.tv_op_again));
        OrderDetailActivity again = open(nextStarted(orders));
        waitFor(() -> again.findViewById(R.id.tv_pay_money) != null && text(again, R.id.tv_pay_money).equals("18.00元"));
    }

    private static Map<String, String> party(String name, double lat, double lng) {
        Map<String, String> party = new HashMap<>();
        party.put("name", name);
        party.put("person", "李四");
        party.put("tel", "13700000001");
        // Coordinates are stored as strings, e.g. 30.505 becomes "30.505".
        party.put("lat", String.valueOf(lat));
        party.put("lng", String.valueOf(lng));
        return party;
    }

    @Test
    public void takeawayOrdersNeedThePlatformsAuthorisationAndBecomeOrders() {
        Store.User user = merchant("13900000904");
        home();
        // Without authorisation the screen shows a dialog; confirming it starts the one-click
        // order transfer screen and finishes this one.
        OrderListWaiMaiActivity refused = launch(OrderListWaiMaiActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txt_content) != null);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("该账号尚未进行商户认证，请先完成授权方可使用一键转单功能！", text(ask.getWindow().getDecorView(), R.id.txt_content));
        click(ask.findViewById(R.id.btn_confirm));
        assertEquals("一键转单", nextStarted(refused).getStringExtra("title"));
        assertTrue(refused.isFinishing());

        // Once authorised, one platform order waits unconverted and a second is the origin of an
        // existing delivery order with status 3.
        user.eleAuthorized = true;
        backend.store.addEleOrder(user, "汉街旗舰店", party("光谷广场", 30.5050, 114.4010), "36.00");
        Store.Order converted = order(user, 3, true);
        converted.origin = backend.store.addEleOrder(user, "汉街旗舰店", party("街道口", 30.5270, 114.3540), "20.00");
        OrderListWaiMaiActivity takeaway = launch(OrderListWaiMaiActivity.class);
        View inHand = takeawayTab(takeaway, 1, FragmentOrderList_Waimai_InHand.class, 1).getChildAt(0);
        click(inHand.findViewById(R.id.ll_item));
        // An in-hand row opens the delivery order made from it, identified by the order_id extra.
        assertEquals(converted.order_id, nextStarted(takeaway).getStringExtra("order_id"));
        View waiting = takeawayTab(takeaway, 0, FragmentOrderList_Waimai_Delivered.class, 1).getChildAt(0);
        click(waiting.findViewById(R.id.tv_op_create));
        OrderDetailActivity page = open(nextStarted(takeaway));
        // The waiting order's receiver has the same coordinates as the order-creation tests, so
        // the created order page shows 18.00.
        waitFor(() -> page.findViewById(R.id.tv_pay_money) != null && text(page, R.id.tv_pay_money).equals("18.00元"));
        assertTrue(text(page, R.id.tv_receive_address).startsWith("光谷广场"));

        click(takeaway.findViewById(R.id.toolbar_top_llayout));
        PopupWindow platforms = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The first entry of the platform menu changes the title, and the other platform's waiting
        // tab is expected to be empty.
        click(platforms.getContentView().findViewById(R.id.tv_menu_1));
        assertEquals("美团", text(takeaway, R.id.toolbar_title));
        takeawayTab(takeaway, 0, FragmentOrderList_Waimai_Delivered.class, 0);
    }

    @Test
    public void aFailedAuthorisationCheckEndsEachTabsRefresh() throws Exception {
        Store.User user = merchant("13900000905");
        user.eleAuthorized = true;
        // Answers to requestELEbindAccept are lost through loseAnswers, with 100 as its count
        // argument, so the authorisation check on each tab fails.
        loseAnswers("requestELEbindAccept", 100);
        OrderListWaiMaiActivity takeaway = launch(OrderListWaiMaiActivity.class);
        for (Class<? extends Fragment> page : Arrays.asList(FragmentOrderList_Waimai_Delivered.class, FragmentOrderList_Waimai_InHand.class)) {
            // Clearing toasts first ensures the network-error toast awaited below comes from the
            // tab just selected.
            ShadowToast.reset();
            ((ViewPager) takeaway.findViewById(R.id.view_pager)).setCurrentItem(page == FragmentOrderList_Waimai_Delivered.class ? 0 : 1);
            waitFor(() -> takeaway.getString(R.string.st_net_error).equals(toast()));
            Fragment shown = takeaway.getSupportFragmentManager().getFragments().stream().filter(page::isInstance).findFirst().get();
            // Even though the check failed, each tab's pull-to-refresh indicator must have
            // stopped.
            assertFalse(((SwipeRefreshLayout) shown.getView().findViewById(R.id.refreshLayout)).isRefreshing());
        }
    }
}
