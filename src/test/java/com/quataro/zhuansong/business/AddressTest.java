/*
 * Robolectric tests of the address screens against the backend from AppTestBase. They cover the
 * saved-address list (filtered by type, reordered by starring, edited and deleted), the address
 * form's checks, its place chooser on the map, the contact picker, and the city list's letter side
 * bar. Each test seeds the backend store and launches a screen with the extras it reads. It then
 * drives the screen with click and uses waitFor until the asynchronous network and UI work reaches
 * the expected state. The nested Contacts provider answers the picker's contact queries with one
 * person.
 */
package com.quataro.zhuansong.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.quataro.zhuansong.business.external.letterslider.adapter.CityAdapter;
import com.quataro.zhuansong.business.http.model.LocationAddressBean;
import com.quataro.zhuansong.business.ui.activity.ActivitySwitchCity;
import com.quataro.zhuansong.business.ui.activity.address.ActivityChooseAddressMap;
import com.quataro.zhuansong.business.ui.activity.address.ActivityChooseUsuallyAddress;
import com.quataro.zhuansong.business.ui.activity.address.ActivityCompleteAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.Store;

/**
 * Saved addresses, the address form with its map chooser and contact picker, the city switch.
 */
@RunWith(RobolectricTestRunner.class)
public class AddressTest extends AppTestBase {

    private ActivityChooseUsuallyAddress savedAddresses(boolean sending) {
        // With isStartAddress false, only type "2" addresses are listed: the first test stores
        // three addresses, but only the two of type "2" appear.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityChooseUsuallyAddress.class)
                .putExtra("isStartAddress", sending).putExtra("express_type", 1);
        return launch(ActivityChooseUsuallyAddress.class, intent);
    }

    private static RecyclerView listOf(Activity screen, int rows) {
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        // Waits until the adapter holds exactly the given number of items and at least one row
        // view exists, so getChildAt can be used right after.
        waitFor(() -> ((com.chad.library.adapter.base.BaseQuickAdapter) list.getAdapter()).getData().size() == rows && list.getChildCount() > 0);
        return list;
    }

    @Test
    public void savedAddressesAreListedByTypeStarredAndDeleted() {
        // Store status 1 gives the merchant an approved store.
        Store.User user = signedIn("13900000301", 1);
        Store.Address home = backend.store.addAddress(user, "2", "光谷广场", "李四", "13700000001", 30.505, 114.401);
        Store.Address office = backend.store.addAddress(user, "2", "武汉天地", "周七", "13700000002", 30.606, 114.302);
        backend.store.addAddress(user, "1", "汉街", "王店长", "13900000301", 30.555, 114.345);
        ActivityChooseUsuallyAddress screen = savedAddresses(false);
        RecyclerView list = listOf(screen, 2);

        // Starring the second row (office) flags it on the backend and moves it to the top, which
        // the two waits check in that order.
        click(list.getChildAt(1).findViewById(R.id.iv_star));
        waitFor(() -> office.asterisk == 1);
        waitFor(() -> "武汉天地".equals(((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString()));

        // The toolbar's right button switches the list into edit mode and reveals each row's edit
        // controls.
        click(screen.findViewById(R.id.fl_toolbar_right));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.ll_edit_view).getVisibility());
        // After the reorder, row 1 holds home, so confirming the dialog deletes home and the list
        // shrinks to one row.
        click(list.getChildAt(1).findViewById(R.id.iv_delete));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "删除成功".equals(toast()));
        assertFalse(backend.store.addresses.contains(home));
        listOf(screen, 1);
    }

    @Test
    public void editingASavedAddressChangesItOnTheBackend() {
        Store.User user = signedIn("13900000302", 1);
        Store.Address address = backend.store.addAddress(user, "2", "光谷广场", "李四", "13700000001", 30.505, 114.401);
        ActivityChooseUsuallyAddress screen = savedAddresses(false);
        RecyclerView list = listOf(screen, 1);
        click(screen.findViewById(R.id.fl_toolbar_right));
        click(list.getChildAt(0).findViewById(R.id.iv_edit));

        // The edit button opens the form for the saved address: its title marks the recipient side
        // and the name comes prefilled.
        ActivityCompleteAddress form = open(nextStarted(screen));
        assertEquals("收件人信息", text(form, R.id.tv_title));
        assertEquals("李四", text(form, R.id.et_name));
        ((TextView) form.findViewById(R.id.et_name)).setText("李四新");
        // Confirming sends the change, and the backend updates its address object in place, so the
        // test reads address.person directly.
        click(form.findViewById(R.id.btn_confirm));
        waitFor(() -> "修改成功".equals(toast()));
        assertEquals("李四新", address.person);
    }

    /**
     * The form reads the location as a fastjson string under locationModel. Type 100 opens the
     * sender form and 101 the recipient form, as the titles checked below show.
     */
    private ActivityCompleteAddress form(int type, LocationAddressBean model) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityCompleteAddress.class)
                .putExtra("completedAddressType", type).putExtra("express_type", 1)
                .putExtra("locationModel", JSON.toJSONString(model));
        return launch(ActivityCompleteAddress.class, intent);
    }

    @Test
    public void theFormChecksItsFields() {
        ActivityCompleteAddress sending = form(100, new LocationAddressBean());
        assertEquals("发件人信息", text(sending, R.id.tv_title));
        assertEquals("请输入发件人姓名", ((TextView) sending.findViewById(R.id.et_name)).getHint().toString());
        // With an empty location, the sender form's first failing check is the missing address,
        // reported before any name or phone check.
        click(sending.findViewById(R.id.btn_confirm));
        assertEquals("请选择发货地址", toast());

        LocationAddressBean place = new LocationAddressBean(30.5, 114.3);
        place.setName("光谷广场");
        ActivityCompleteAddress receiving = form(101, place);
        // Once the place has a name, the next check is the name and then the phone number, which
        // 1230000 fails; the form stays open.
        click(receiving.findViewById(R.id.btn_confirm));
        assertEquals("请输入姓名", toast());
        ((TextView) receiving.findViewById(R.id.et_name)).setText("李四");
        ((TextView) receiving.findViewById(R.id.et_phone)).setText("1230000");
        click(receiving.findViewById(R.id.btn_confirm));
        assertEquals("请输入正确的手机号码", toast());
        assertFalse(receiving.isFinishing());
    }

    @Test
    public void thePlaceComesFromTheMapChooser() {
        LocationAddressBean start = new LocationAddressBean(30.5, 114.3);
        ActivityCompleteAddress form = form(101, start);
        // The map chooser lists five places from the backend. Tapping the second returns it as a
        // Serializable under model, at latitude 30.501 rather than the start point's 30.5.
        click(form.findViewById(R.id.tv_choose_address));
        Intent toMap = nextStarted(form);
        ActivityChooseAddressMap map = open(toMap);
        RecyclerView places = listOf(map, 5);
        click(places.getChildAt(1));
        LocationAddressBean chosen = (LocationAddressBean) shadowOf(map).getResultIntent().getSerializableExtra("model");
        assertEquals(30.501, chosen.getLatitude(), 1e-9);
        assertEquals("420100", chosen.getDistrict());

        // Routes the chooser's result intent to the form as the system would, so tv_address shows
        // the chosen place.
        shadowOf(form).receiveResult(toMap, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        assertEquals("武汉市(30.50100,114.30000)附近", text(form, R.id.tv_address));
    }

    /**
     * The device's contacts: one person with one number.
     */
    public static class Contacts extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Answers both picker queries. A phone query (a URI under Phone.CONTENT_URI) gets one
         * number, only when the selection is exactly CONTACT_ID=7. Any other URI gets the single
         * contact with _ID 7.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            if (uri.toString().startsWith(ContactsContract.CommonDataKinds.Phone.CONTENT_URI.toString())) {
                MatrixCursor phones = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER});
                // The exact string match means a selection written any other way returns an empty
                // cursor.
                if ((ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=7").equals(selection)) {
                    phones.addRow(new Object[]{"135 0000 0003"});
                }
                return phones;
            }
            MatrixCursor contact = new MatrixCursor(new String[]{ContactsContract.Contacts._ID, ContactsContract.PhoneLookup.DISPLAY_NAME});
            contact.addRow(new Object[]{"7", "孙八"});
            return contact;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void theContactComesFromTheAddressBook() {
        // Registers the provider under the contacts authority, and grants the contacts and
        // phone-state permissions so the picker is not refused.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE);
        ActivityCompleteAddress form = form(101, new LocationAddressBean());
        click(form.findViewById(R.id.tv_contact));
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // The picked URI ends in contact id 7. The form fills the name and the number with its
        // spaces removed, so 135 0000 0003 becomes 13500000003.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        assertEquals("孙八", text(form, R.id.et_name));
        assertEquals("13500000003", text(form, R.id.et_phone));
    }

    @Test
    public void touchingALetterScrollsTheCitiesToIt() {
        ActivitySwitchCity cities = launch(ActivitySwitchCity.class);
        RecyclerView list = cities.findViewById(R.id.recycler_view);
        View sideBar = cities.findViewById(R.id.side_view);
        // The touch lands 22.5/27 of the way down the bar. With 27 equal slots that is the middle
        // of the 23rd, which the assertions expect to select W.
        float letterW = sideBar.getHeight() * (22.5f / 27f);
        sideBar.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, letterW, 0));
        // The list is measured and laid out at 480x200 by hand, so findFirstVisibleItemPosition
        // reflects the scroll the touch requested.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 200);
        int w = ((CityAdapter) list.getAdapter()).getLetterPosition("W");
        // W must be a section past the first row, otherwise an unscrolled list would also pass.
        assertTrue(w > 0);
        assertEquals(w, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }
}
