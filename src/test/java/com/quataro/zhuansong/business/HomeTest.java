/*
 * Tests the home screen, where the signed-in merchant's store is the sender and the map picks the
 * receiver. They cover the contact line, the map centre, the running-order notice and the
 * promotion dialog. They also check how the toolbar buttons route and how two presses of back
 * leave the app. The receiver is set in three ways: by moving the map, by picking a saved address,
 * and by filling in the receiver form. Results coming back from child screens are handed to
 * MainActivity through Robolectric's receiveResult, because the test runner does not pass them
 * back by itself.
 */
package com.quataro.zhuansong.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.quataro.zhuansong.business.http.model.LocationAddressBean;
import com.quataro.zhuansong.business.ui.activity.ActivitySwitchCity;
import com.quataro.zhuansong.business.ui.activity.MainActivity;
import com.quataro.zhuansong.business.ui.activity.address.ActivityChooseUsuallyAddress;
import com.quataro.zhuansong.business.ui.activity.message.SysMessageActivity;
import com.quataro.zhuansong.business.ui.activity.usercenter.UserCenterActivity;
import com.quataro.zhuansong.business.ui.activity.address.ActivityCompleteAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Store;

/**
 * The home map: the store as sender, notices, and the three ways to set the receiver.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestBase {

    @Test
    public void homeShowsTheStoreTheRunningOrdersAndThePromotion() {
        Store.User user = merchant("13900000201");
        Store.Order running = new Store.Order();
        running.order_id = "201";
        running.user_id = user.id;
        running.status = 3;
        backend.store.orders.add(running);
        // A promotion image in the store is what the dialog awaited at the end of the test is
        // expected to show.
        backend.store.promotions.add(backend.store.baseUrlOf("files/promo.png"));

        MainActivity main = home();
        // The contact text is the store contact's name and phone, separated by two spaces.
        assertEquals("王店长  13900000201", text(main, R.id.tv_send_contact));
        LatLng centre = ((MapView) main.findViewById(R.id.mv_map)).getMap().getCameraPosition().target;
        // The map opens centred on the store's coordinates, 30.555, 114.345, compared to within
        // 1e-9.
        assertEquals(30.555, centre.latitude, 1e-9);
        assertEquals(114.345, centre.longitude, 1e-9);
        waitFor(() -> main.findViewById(R.id.tv_unfinish_order).getVisibility() == View.VISIBLE);
        // The one seeded order with status 3 yields the count 1 in the running-orders notice.
        assertEquals("您有 1 个订单正在进行中，点击查看", text(main, R.id.tv_unfinish_order));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.iv_activity_image) != null);
    }

    @Test
    public void aStoreUnderReviewGoesBackToTheApplication() {
        // Signing in with 0 as the second argument, where the other tests here use merchant, is
        // expected to make MainActivity finish itself.
        signedIn("13900000202", 0);
        MainActivity main = launch(MainActivity.class);
        waitFor(main::isFinishing);
    }

    @Test
    public void theToolbarOpensItsScreensAndBackTwiceLeaves() {
        merchant("13900000203");
        MainActivity main = home();
        click(main.findViewById(R.id.toolbar_title));
        assertEquals(ActivitySwitchCity.class.getName(), nextStarted(main).getComponent().getClassName());
        click(main.findViewById(R.id.fl_toolbar_left));
        assertEquals(UserCenterActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        click(main.findViewById(R.id.fl_toolbar_right));
        assertEquals(SysMessageActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // The first back press only shows the press-again-to-exit toast; the second, made right
        // after it, finishes the activity.
        main.onBackPressed();
        assertEquals("再按一次退出应用", toast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void movingTheMapPicksTheReceiverPlace() {
        merchant("13900000204");
        MainActivity main = home();
        ((MapView) main.findViewById(R.id.mv_map)).getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(30.5700, 114.3500), 15));
        // The expected label embeds the new centre to five decimals, 30.57 becoming "30.57000",
        // inside the text the test expects for the place.
        waitFor(() -> text(main, R.id.tv_receive_name).equals("武汉市(30.57000,114.35000)附近"));
        assertEquals(main.getString(R.string.ft_text_home_pick_notice_qu), text(main, R.id.tv_marker_title));
    }

    @Test
    public void aLocationFixAndTheLocateButtonCentreTheMapUntilted() {
        merchant("13900000206");
        MainActivity main = home();
        AMap map = ((MapView) main.findViewById(R.id.mv_map)).getMap();
        // the map reports a fix, or none when it has no fix yet
        main.onMyLocationChange(null);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.5600);
        fix.setLongitude(114.3400);
        // After a null report, a real fix at 30.56, 114.34 is delivered, and the camera is then
        // moved away before the locate button is pressed.
        main.onMyLocationChange(fix);
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(30.5700, 114.3500), 15));
        click(main.findViewById(R.id.ib_location_myself));
        CameraPosition camera = map.getCameraPosition();
        // The locate button recentres on the last fix (latitude 30.56) and keeps zoom 15 from the
        // preceding move, while tilt and bearing are expected at 0.
        assertEquals(30.56, camera.target.latitude, 1e-9);
        assertEquals(15, camera.zoom, 0);
        assertEquals(0, camera.tilt, 0);
        assertEquals(0, camera.bearing, 0);
    }

    @Test
    public void theReceiverComesFromSavedAddressesOrTheForm() {
        Store.User user = merchant("13900000205");
        // A single saved address is seeded, so the picker list is awaited at exactly one row.
        backend.store.addAddress(user, "2", "光谷广场", "李四", "13700000001", 30.5050, 114.4010);
        MainActivity main = home();

        click(main.findViewById(R.id.tv_common_address));
        Intent toSaved = nextStarted(main);
        ActivityChooseUsuallyAddress saved = open(toSaved);
        android.support.v7.widget.RecyclerView list = saved.findViewById(R.id.recyclerview);
        waitFor(() -> ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getData().size() == 1 && list.getChildCount() == 1);
        click(list.getChildAt(0));
        // The picker returns the chosen address as a serializable LocationAddressBean under the
        // "model" extra.
        LocationAddressBean picked = (LocationAddressBean) shadowOf(saved).getResultIntent().getSerializableExtra("model");
        assertEquals("李四", picked.getUserName());
        // Handing the picker's result to MainActivity must set the receiver name and move the map
        // to the address's coordinates, 30.5050, 114.4010.
        shadowOf(main).receiveResult(toSaved, Activity.RESULT_OK, shadowOf(saved).getResultIntent());
        assertEquals("光谷广场", text(main, R.id.tv_receive_name));
        LatLng centre = ((MapView) main.findViewById(R.id.mv_map)).getMap().getCameraPosition().target;
        assertEquals(30.5050, centre.latitude, 1e-9);
        assertEquals(114.4010, centre.longitude, 1e-9);

        click(main.findViewById(R.id.ll_receive_address));
        Intent toForm = nextStarted(main);
        ActivityCompleteAddress form = open(toForm);
        assertEquals("收件人信息", text(form, R.id.tv_title));
        // The receiver form opens prefilled with the address chosen through the picker.
        assertEquals("光谷广场", text(form, R.id.tv_address));
        ((TextView) form.findViewById(R.id.et_name)).setText("赵六");
        ((TextView) form.findViewById(R.id.et_phone)).setText("13600000002");
        click(form.findViewById(R.id.btn_confirm));
        Intent filled = shadowOf(form).getResultIntent();
        assertEquals("赵六", ((LocationAddressBean) filled.getSerializableExtra("model")).getUserName());
        shadowOf(main).receiveResult(toForm, Activity.RESULT_OK, filled);
        // Returning the form's result with new contact details leaves the receiver's place name
        // unchanged.
        assertEquals("光谷广场", text(main, R.id.tv_receive_name));
    }
}
