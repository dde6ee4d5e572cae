/*
 * Robolectric tests of two app-wide behaviours, run on AppTestBase's backend. A quick second click
 * on a view is dropped, and an order's state change pushed over the socket makes the app post
 * refresh events. The first test uses the login screen's password-visibility toggle as the visible
 * effect of each accepted click. The second subscribes the test to EventBus and records
 * EventAction tags.
 */
package com.quataro.zhuansong.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;

import com.module.modulebase.external.eventbus.EventAction;
import com.quataro.zhuansong.business.ui.activity.login.ActivityLogin;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.Store;

/**
 * App-wide services: the double-click guard woven around click handlers, and the order socket.
 */
@RunWith(RobolectricTestRunner.class)
public class AppServicesTest extends AppTestBase {
    /**
     * A copy-on-write list, because events may be posted from background threads while the test
     * thread reads the list.
     */
    private final List<String> tags = new CopyOnWriteArrayList<>();

    @Subscribe
    public void onEvent(EventAction action) {
        tags.add(action.getMessageTag());
    }

    @Test
    public void aQuickSecondClickIsDropped() {
        ActivityLogin login = launch(ActivityLogin.class);
        EditText password = login.findViewById(R.id.et_password);
        // Waits a second after the screen starts, so the first click passes the guard and reveals
        // the password.
        SystemClock.sleep(1000);
        login.findViewById(R.id.iv_eye).performClick();
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        // The second click comes right after the first, so the guard drops it and the password
        // stays visible.
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.iv_eye).performClick();
        assertFalse(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        // A 600 ms gap, the same one click() uses, lets the third click through, and it hides the
        // password again.
        SystemClock.sleep(600);
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.iv_eye).performClick();
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void anOrderStateChangeOnTheSocketRefreshesOrderScreens() {
        Store.User user = signedIn("13900000011", 1);
        // Waits until the backend sees this user's socket listening, so the pushed change cannot
        // be missed.
        waitFor(() -> backend.store.listening(user));
        // Registered only here, so the events from signing in are not recorded.
        EventBus.getDefault().register(this);
        Store.Order order = new Store.Order();
        order.order_id = "A1";
        order.user_id = user.id;
        order.status = 1;
        backend.store.orders.add(order);

        // Moving order A1 from status 1 to 2 pushes the change over the socket. The detail refresh
        // tag arrives before the list refresh tag.
        backend.store.moveOrder(order, 2);
        waitFor(() -> tags.size() >= 2);
        assertEquals("KEY_ORDER_DETAIL_NNEED_REFRESH", tags.get(0));
        assertEquals("KEY_ORDER_NNEED_REFRESH", tags.get(1));
    }
}
