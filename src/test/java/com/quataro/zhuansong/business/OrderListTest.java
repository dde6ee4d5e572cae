package com.quataro.zhuansong.business;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.module.modulebase.http.model.UserInfo;
import com.module.modulebase.manager.UserManager;
import com.quataro.zhuansong.business.ui.activity.OrderListActivity;
import com.quataro.zhuansong.business.ui.activity.usercenter.UserCenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Store;

/**
 * My orders: the five status tabs over the user's delivery orders.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest extends AppTestBase {

    private Store.Order order(Store.User user, int status, boolean paid) {
        Store.Order order = new Store.Order();
        order.order_id = String.valueOf(System.nanoTime());
        order.user_id = user.id;
        order.status = status;
        order.paid = paid;
        order.pay_money = "12.5";
        order.shipping = new String[]{"汉街旗舰店", "光谷广场"};
        backend.store.orders.add(order);
        return order;
    }

    private static RecyclerView tab(FragmentActivity screen, int position, int count) {
        ViewPager pager = screen.findViewById(R.id.view_pager);
        pager.setCurrentItem(position);
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position) != null);
        RecyclerView list = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position)
                .getView().findViewById(R.id.recyclerview);
        waitFor(() -> ((BaseQuickAdapter) list.getAdapter()).getData().size() == count && (count == 0 || list.getChildCount() > 0));
        return list;
    }

    @Test
    public void eachStatusTabShowsItsOrdersFromTheUserCentre() {
        Store.User user = signedIn("13900000901", 1);
        UserManager.getInstance().updateUserInfo(new Gson().fromJson("{\"id\":" + user.id + "}", UserInfo.class));
        order(user, 1, false);
        order(user, 3, true);
        order(user, 5, true);
        order(user, -1, true);
        UserCenterActivity centre = launch(UserCenterActivity.class);
        RecyclerView menu = centre.findViewById(R.id.recyclerview);
        waitFor(() -> menu.getChildCount() > 1 && "待支付(1)".equals(text(menu.getChildAt(1), R.id.tv_need_pay)));
        click(menu.getChildAt(1).findViewById(R.id.ll_order_need_pay));
        FragmentActivity orders = open(nextStarted(centre));
        assertEquals(1, ((ViewPager) orders.findViewById(R.id.view_pager)).getCurrentItem());

        View unpaid = tab(orders, 1, 1).getChildAt(0);
        assertEquals("待支付", text(unpaid, R.id.tv_order_statu));
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.tv_op_pay).getVisibility());
        assertEquals("汉街旗舰店", text(unpaid, R.id.tv_start_address));
        assertEquals("金额：¥12.50", text(unpaid, R.id.tv_price));
        assertEquals("进行中", text(tab(orders, 2, 1).getChildAt(0), R.id.tv_order_statu));
        View done = tab(orders, 3, 1).getChildAt(0);
        assertEquals("已完成", text(done, R.id.tv_order_statu));
        assertEquals(View.GONE, done.findViewById(R.id.tv_op_pay).getVisibility());
        assertEquals(View.VISIBLE, done.findViewById(R.id.tv_op_again).getVisibility());
        assertEquals("已取消", text(tab(orders, 4, 1).getChildAt(0), R.id.tv_order_statu));
        tab(orders, 0, 4);
    }

    @Test
    public void theListPagesOnAndStartsAgainWhenAnOrderChanges() {
        Store.User user = signedIn("13900000902", 1);
        for (int i = 0; i < 12; i++) {
            order(user, 5, true);
        }
        FragmentActivity orders = open(new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class).putExtra("position", 3));
        RecyclerView list = tab(orders, 3, 10);
        list.scrollBy(0, 100000);
        tab(orders, 3, 12);

        waitFor(() -> backend.store.listening(user));
        backend.store.moveOrder(backend.store.orders.get(0), -1);
        tab(orders, 3, 10);
    }
}
