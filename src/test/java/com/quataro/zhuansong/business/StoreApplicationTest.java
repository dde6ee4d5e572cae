/*
 * Fills in the store application form through its real views and feeds back the results of the
 * screens it opens. These are the business-scope dialog, the map screen, which returns a
 * LocationAddressBean under the extra "model", and the album pick for the licence photo. Each
 * submit reports only the first missing field, so tests fill the form one field at a time. A
 * complete submit writes the store to the backend store with status 0. Each test first signs a
 * user in with a store status, or null for none, because that status decides whether the form, the
 * result page or home is shown.
 */
package com.quataro.zhuansong.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quataro.zhuansong.business.http.model.LocationAddressBean;
import com.quataro.zhuansong.business.ui.activity.MainActivity;
import com.quataro.zhuansong.business.ui.activity.applybusiness.ApplyBusinessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import backend.Store;

/**
 * Applying to open a store: the form, its checks, submission with the licence photo, the review.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreApplicationTest extends AppTestBase {

    private ApplyBusinessActivity form() {
        ApplyBusinessActivity apply = launch(ApplyBusinessActivity.class);
        // Waits until the contact field exists, so tests never type into a form that has not been
        // shown yet.
        waitFor(() -> apply.findViewById(R.id.et_contacts_name) != null);
        return apply;
    }

    private void submit(ApplyBusinessActivity apply, String toast) {
        // The toast is asserted right after the click, so this helper fits only messages raised
        // before any backend call.
        click(apply.findViewById(R.id.btn_confirm));
        assertEquals(toast, toast());
    }

    @Test
    public void theFormChecksEachField() {
        signedIn("13900000401", null);
        ApplyBusinessActivity apply = form();
        // The form is empty, so the first rule fires. Each later step fills the field just
        // reported and expects the next message.
        submit(apply, "请输入您的姓名");
        type(apply, R.id.et_contacts_name, "张三");
        submit(apply, "请输入门店名称");
        type(apply, R.id.et_name, "张三小馆");
        submit(apply, "请选择业务范围");
        chooseScope(apply);
        submit(apply, "请选择门店地址");
        chooseAddress(apply);
        submit(apply, "请输入门店门牌号");
        type(apply, R.id.et_address_station, "1栋101");
        submit(apply, "请上传营业执照照片");
    }

    private void chooseScope(ApplyBusinessActivity apply) {
        click(apply.findViewById(R.id.ll_type));
        // Waits for both the dialog and its close button, so a dialog shown earlier is not taken
        // for the scope picker.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.ib_close) != null);
        Dialog scopes = ShadowDialog.getLatestDialog();
        RecyclerView list = scopes.findViewById(R.id.recyclerview);
        // The scope list fills asynchronously, so its first row is waited for before clicking.
        waitFor(() -> list.getChildCount() > 0);
        click(list.getChildAt(0).findViewById(R.id.cb_good_item));
        click(scopes.findViewById(R.id.btn_confirm));
        // Checking the first scope, whose label is 餐饮美食, and confirming must write that label back
        // to the form.
        assertEquals("餐饮美食", text(apply, R.id.tv_type));
    }

    private void chooseAddress(ApplyBusinessActivity apply) {
        click(apply.findViewById(R.id.ll_address_detail));
        Intent toMap = nextStarted(apply);
        LocationAddressBean place = new LocationAddressBean(30.5550, 114.3450);
        place.setName("楚河汉街");
        place.setFormat_address("湖北省武汉市武昌区楚河汉街");
        place.setDistrict("420106");
        // receiveResult matches the intent the form started, so the form's own request code is
        // used.
        shadowOf(apply).receiveResult(toMap, Activity.RESULT_OK, new Intent().putExtra("model", place));
        assertEquals("楚河汉街", text(apply, R.id.tv_address_detail));
    }

    @Test
    public void anAddressComingBackToAFormMadeAnewIsShown() {
        signedIn("13900000404", null);
        ApplyBusinessActivity apply = form();
        click(apply.findViewById(R.id.ll_address_detail));
        // Keeps the request code of the map screen so it can be replayed on a new form instance.
        int request = shadowOf(apply).getNextStartedActivityForResult().requestCode;
        // the system made the form anew while the address screen was open
        ApplyBusinessActivity remade = form();
        LocationAddressBean place = new LocationAddressBean(30.5550, 114.3450);
        place.setName("楚河汉街");
        // The new instance never started the map screen itself and gets only a name in the bean,
        // yet must still show the address.
        shadowOf(remade).callOnActivityResult(request, Activity.RESULT_OK, new Intent().putExtra("model", place));
        assertEquals("楚河汉街", text(remade, R.id.tv_address_detail));
    }

    private void choosePhoto(ApplyBusinessActivity apply) {
        // Permissions are granted up front so that picking a photo is not interrupted by a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Uri photo = Uri.parse("content://media/external/images/media/42");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 40 by 30 image encoded once as PNG; the supplier below wraps the same bytes in a new
        // stream each time.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // a fresh stream for each opening: the preview and the upload both read the photo
        shadowOf(apply.getContentResolver()).registerInputStreamSupplier(photo, () -> new ByteArrayInputStream(png.toByteArray()));

        click(apply.findViewById(R.id.rl_license_image));
        // The licence tile opens a dialog to choose between sources; the album entry must start an
        // ACTION_PICK.
        Dialog source = ShadowDialog.getLatestDialog();
        click(source.findViewById(R.id.tv_album));
        Intent album = shadowOf(apply).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, album.getAction());
        shadowOf(apply).receiveResult(album, Activity.RESULT_OK, new Intent().setData(photo));
        // The preview only becomes visible once the picked photo has been read.
        assertEquals(View.VISIBLE, apply.findViewById(R.id.iv_license_image).getVisibility());
    }

    @Test
    public void aCompleteApplicationIsUploadedAndWaitsForReview() {
        Store.User user = signedIn("13900000402", null);
        ApplyBusinessActivity apply = form();
        type(apply, R.id.et_contacts_name, "张三");
        type(apply, R.id.et_name, "张三小馆");
        chooseScope(apply);
        chooseAddress(apply);
        type(apply, R.id.et_address_station, "1栋101");
        choosePhoto(apply);
        click(apply.findViewById(R.id.btn_confirm));

        // Waits for the result page, which replaces the form once the upload and submission are
        // done.
        waitFor(() -> apply.findViewById(R.id.tv_result) != null && "您的申请已提交".equals(text(apply, R.id.tv_result)));
        // Status 0 is what the rejected-application test does not see: the application waits for
        // review.
        assertEquals(0, user.store.status);
        assertEquals("张三小馆", user.store.name);
        assertEquals("餐饮美食", user.store.goods_type);
        assertEquals("楚河汉街", user.store.address_name);
        // The licence is stored under the id the upload returned, which sits under the id_card/
        // prefix.
        assertTrue(user.store.license_image_id.startsWith("id_card/"));
    }

    @Test
    public void aRejectedApplicationCanBeRetriedAndAnApprovedOneOpensHome() {
        Store.User user = signedIn("13900000403", -1);
        // Launched directly instead of through form(), because with status -1 the result page is
        // shown instead of the form.
        ApplyBusinessActivity rejected = launch(ApplyBusinessActivity.class);
        waitFor(() -> rejected.findViewById(R.id.tv_result) != null);
        assertEquals("您的申请未通过审核！", text(rejected, R.id.tv_result));
        click(rejected.findViewById(R.id.tv_retry));
        // Retry brings the form back into view on the same screen.
        assertTrue(rejected.findViewById(R.id.et_contacts_name).isShown());

        backend.store.review(user, true);
        // After approval in the store, a fresh launch skips the form and starts the home screen.
        ApplyBusinessActivity approved = launch(ApplyBusinessActivity.class);
        assertEquals(MainActivity.class.getName(), nextStarted(approved).getComponent().getClassName());
    }
}
