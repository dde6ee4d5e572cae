/*
 * Robolectric tests for the UserManager session singleton. They check which EventBus events saving
 * a token and logging out post, and how the cached user, store and pay-password flag depend on
 * each other. The test class subscribes itself to EventBus around each test and records every
 * EventAction tag in arrival order, so assertions compare the exact event sequence a call
 * produced.
 */
package com.module.modulebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.module.modulebase.external.eventbus.EventAction;
import com.module.modulebase.http.model.StoreBean;
import com.module.modulebase.http.model.UserInfo;
import com.module.modulebase.manager.UserManager;
import com.module.modulebase.utils.SPHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Session state: the token's events, the cached user and store, logout.
 */
@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {
    /**
     * Tags are kept in arrival order. register and unregister bracket each test, so one test's
     * events never reach another's list.
     */
    private final List<String> tags = new ArrayList<>();

    @Subscribe
    public void onEvent(EventAction action) {
        tags.add(action.getMessageTag());
    }

    @Before
    public void register() {
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void savingATokenStartsTheSocketAndRefreshesTheUser() {
        // An empty token posts nothing, so it is treated as no sign-in.
        UserManager.getInstance().saveToken("");
        assertTrue(tags.isEmpty());

        UserManager.getInstance().saveToken("Bearer t2");
        // Order matters: the socket start event comes before the user refresh.
        assertEquals(Arrays.asList("KEY_START_WEBSOCKET", "KEY_REFRESH_USER_INFO"), tags);
        assertEquals("Bearer t2", UserManager.getInstance().getToken());
    }

    @Test
    public void storeIsKeptOnlyForItsOwnUserAndLogoutClearsAll() {
        UserManager manager = UserManager.getInstance();
        manager.saveToken("Bearer t3");
        manager.updateUserInfo(new Gson().fromJson("{\"id\":7,\"pay_password\":1}", UserInfo.class));
        // A store whose user_id (8) differs from the cached user's id (7) is refused, so
        // getStoreBean stays null; the same store with user_id 7 is kept.
        manager.updateStoreBean(new Gson().fromJson("{\"user_id\":8,\"status\":1}", StoreBean.class));
        assertNull(manager.getStoreBean());
        manager.updateStoreBean(new Gson().fromJson("{\"user_id\":7,\"status\":1}", StoreBean.class));
        assertEquals(1, manager.getStoreBean().getStatus());
        // pay_password 1 in the user JSON is what makes isSetPayPassword true.
        assertTrue(manager.isSetPayPassword());

        tags.clear();
        // Logout posts exactly one event and clears the token, user, store and pay-password flag.
        manager.logoutUser();
        assertEquals(Arrays.asList("KEY_USER_LOGOUT"), tags);
        assertFalse(manager.isUserAuth());
        assertNull(manager.getUserInfo());
        assertNull(manager.getStoreBean());
        assertFalse(manager.isSetPayPassword());

        // after a restart the user is only in storage
        SPHelper.getInstance().setObject("KEY_USER_INFO", new Gson().fromJson("{\"id\":9}", UserInfo.class));
        // The store's user_id 9 matches the user saved in storage, so the store is accepted even
        // though logout cleared the in-memory user.
        manager.updateStoreBean(new Gson().fromJson("{\"user_id\":9,\"status\":1}", StoreBean.class));
        assertEquals(1, manager.getStoreBean().getStatus());
        // Removes the stored user again, since the sandbox and its storage outlive this test.
        manager.deleteUserInfo();
    }
}
