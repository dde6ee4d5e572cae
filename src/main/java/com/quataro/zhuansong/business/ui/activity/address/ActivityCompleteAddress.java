/*
 * Provides the screen where a user completes one address: the place name picked on a map, a street
 * detail, a contact name and a phone number. Injected extras pick the title and hint texts in
 * initView and prefill the inputs from locationModel. Tapping the address opens a chooser route
 * for a result, and the contact button asks for contacts permission before opening the system
 * contact picker; onActivityResult merges either result back into the fields. Confirm validates
 * the inputs and writes them into locationModel. It then either returns the model to the caller or
 * sends it to the modify-address endpoint, depending on completedAddressType.
 */
package com.quataro.zhuansong.business.ui.activity.address;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dhh.rxlifecycle2.RxLifecycle;
import com.module.modulebase.base.ActivityBase;
import com.module.modulebase.http.engine.RetryWithDelay;
import com.module.modulebase.http.engine.RxUtils;
import com.module.modulebase.http.model.BaseResponse;
import com.module.modulebase.utils.AppUtils;
import com.module.modulebase.utils.ToastUtils;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.external.aspect.DoubleClickAuth;
import com.quataro.zhuansong.business.http.RxJava2DataServiceApi;
import com.quataro.zhuansong.business.http.model.CompletedAddressType;
import com.quataro.zhuansong.business.http.model.ExpressType;
import com.quataro.zhuansong.business.http.model.LocationAddressBean;
import com.quataro.zhuansong.business.manager.LocationManager;
import com.quataro.zhuansong.business.ui.view.ToolBarView;
import com.quataro.zhuansong.business.utils.DialogUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityCompleteAddress extends ActivityBase implements ToolBarView.IToolBarViewClickListener {

    @BindView(R.id.tool_bar_view)
    ToolBarView tool_bar_view;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_street_address)
    EditText et_street_address;
    @BindView(R.id.et_phone)
    EditText et_phone;

    /**
     * Decides both which texts initView shows and which branch preparedConfirm takes at the end.
     */
    @Autowired(name = "completedAddressType")
    int completedAddressType;//100发货地址，101收货地址，102修改地址

    @Autowired(name = "express_type")
    int express_type;//跑腿类型

    /**
     * The one address object this screen edits: the chooser result, the confirmed inputs and the
     * returned result all go through it.
     */
    @Autowired(name = "locationModel")
    LocationAddressBean locationModel;

    /**
     * Used only as the identifier passed to requestModifyAddress in modify mode.
     */
    @Autowired(name = "addressId")
    String addressId;
    @Autowired(name = "isStartAddress")
    boolean isStartAddress;//是否是出发地址


    /**
     * These request codes tell the address-chooser result apart from the contact-picker result in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE_ADDRESS = 2;
    private static final int REQUEST_CODE_CHOOSE_CONTACT = 3;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_completed_address;
    }

    @Override
    protected void initView() {
        tool_bar_view.setToolbarLeftImageView(R.mipmap.icon_toolbar_image_return_black);
        tool_bar_view.setiToolBarViewClickListener(this);
        //判断填写跑腿或普通的经纬度地址
        switch (completedAddressType) {
            case CompletedAddressType.Completed_TYPE_CHOOSE_SEND:
                switch (express_type) {
                    case ExpressType.Express_TYPE_SONG:
                        initBaseViewText(R.string.complete_address_text_1_1, R.string.complete_address_text_2_1,
                                R.string.complete_address_text_3_1, R.string.complete_address_text_4_1);
                        break;
                }
                break;
            case CompletedAddressType.Completed_TYPE_CHOOSE_END:
                switch (express_type) {
                    case ExpressType.Express_TYPE_SONG:
                        initBaseViewText(R.string.complete_address_text_6_1_3, R.string.complete_address_text_7_1_3,
                                R.string.complete_address_text_8_1_3, R.string.complete_address_text_9_1_3);
                        break;
                }
                break;
            case CompletedAddressType.Completed_TYPE_MODIFY:
                switch (express_type) {
                    case ExpressType.Express_TYPE_SONG:
                        // Modify mode reuses the send or receive title, name and phone texts,
                        // chosen by isStartAddress, and swaps only the address hint (text_5_1 or
                        // text_10_1_3 in place of text_4_1 or text_9_1_3).
                        if (isStartAddress) {
                            initBaseViewText(R.string.complete_address_text_1_1, R.string.complete_address_text_2_1,
                                    R.string.complete_address_text_3_1, R.string.complete_address_text_5_1);
                        } else {
                            initBaseViewText(R.string.complete_address_text_6_1_3, R.string.complete_address_text_7_1_3,
                                    R.string.complete_address_text_8_1_3, R.string.complete_address_text_10_1_3);
                        }
                        break;
                }
                break;
        }
        tv_address.setText(locationModel.getName());
        et_street_address.setText(locationModel.getAddress());
        // A null or empty user name shows as an empty field rather than the text "null".
        et_name.setText(TextUtils.isEmpty(locationModel.getUserName()) ? "" : locationModel.getUserName());
        initPhone(locationModel.getPhone());
        et_phone.setText(!TextUtils.isEmpty(locationModel.getPhone()) ? locationModel.getPhone() : "");
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Hides the keyboard as soon as the field holds exactly 11 characters, for example
                // after the 11th digit is typed.
                if (s.length() == 11) {
                    AppUtils.hideSoftInput(ActivityCompleteAddress.this);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Fills the phone field only with a number that AppUtils.isMobileValid accepts; an empty or
     * rejected number clears the field.
     */
    private void initPhone(String phone) {
        if (TextUtils.isEmpty(phone)) {
            et_phone.setText("");
        } else if (AppUtils.isMobileValid(phone, false)) {
            et_phone.setText(phone);
        } else {
            et_phone.setText("");
        }
    }

    /**
     * Takes string resource ids; the address hint goes on tv_address, the view that shows the
     * chosen place name.
     */
    private void initBaseViewText(int title, int userNameTips, int phoneTips, int addressTips) {
        tv_title.setText(getString(title));
        et_name.setHint(getString(userNameTips));
        et_phone.setHint(getString(phoneTips));
        tv_address.setHint(getString(addressTips));
    }

    @Override
    public void onClickRightButton() {

    }

    @Override
    public void onClickLeftButton() {
        finish();
    }

    @Override
    public void onClickTitleButton() {

    }

    /**
     * tv_address and tv_choose_address open the same chooser route, passing the same extras this
     * screen's own injector reads, so the chooser can start from the current model.
     */
    @DoubleClickAuth
    @OnClick({R.id.tv_address, R.id.tv_choose_address, R.id.btn_confirm, R.id.tv_contact})
    public void onClickViews(View view) {
        switch (view.getId()) {
            case R.id.tv_address:
            case R.id.tv_choose_address:
                ARouter.getInstance().build("/app/completechoosedaddress")
                        .withInt("completedAddressType", completedAddressType)
                        .withInt("express_type", express_type)
                        .withBoolean("isStartAddress", isStartAddress)
                        .withObject("locationModel", locationModel).navigation(this,
                        REQUEST_CODE_CHOOSE_ADDRESS);
                break;
            case R.id.btn_confirm:
                preparedConfirm();
                break;
            case R.id.tv_contact:
                checkPermission();
                break;
        }
    }

    /**
     * 检查权限
     */
    @Override
    public void checkPermission() {
        // The picker opens at once only when both permissions are already held; otherwise the
        // runtime request opens it from onGranted.
        if (!AndPermission.hasPermissions(ActivityCompleteAddress.this, Permission.READ_CONTACTS, Permission
                .READ_PHONE_STATE)) {
            AndPermission.with(mContext)
                    .runtime()
                    .permission(Permission.READ_CONTACTS, Permission.READ_PHONE_STATE)
                    .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                            startActivityForResult(intent, REQUEST_CODE_CHOOSE_CONTACT);
                        }
                    })
                    .onDenied(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            // A denial that the user has not made permanent just ends the flow; a
                            // permanent one shows a dialog whose button opens the app's system
                            // settings page.
                            if (AndPermission.hasAlwaysDeniedPermission(mContext, permissions)) {
                                DialogUtils.showSettingDialog(mContext, permissions, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        AppUtils.toAppDetailSettingIntent(mContext);
                                    }
                                }, null);
                            }
                        }
                    })
                    .start();
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            startActivityForResult(intent, REQUEST_CODE_CHOOSE_CONTACT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results from either request are ignored, which leaves the fields
        // unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CHOOSE_ADDRESS:
                    // Only the coordinates, name, formatted address and district are copied into
                    // the existing model, so the user name, phone and street address entered so
                    // far are kept.
                    LocationAddressBean addressBean = (LocationAddressBean) data.getSerializableExtra("model");
                    locationModel.setLongitude(addressBean.getLongitude());
                    locationModel.setLatitude(addressBean.getLatitude());
                    locationModel.setName(addressBean.getName());
                    locationModel.setFormat_address(addressBean.getFormat_address());
                    locationModel.setDistrict(addressBean.getDistrict());
                    setAddress();
                    break;
                case REQUEST_CODE_CHOOSE_CONTACT:
                    // The contact picker can return RESULT_OK without data, so the code returns
                    // before it reads the contact URI.
                    if (data == null) return;
                    String[] contact = getPhoneContacts(data.getData());
                    if (contact != null) {
                        et_name.setText(contact[0]);
                        // If the contact has no number (contact[1] stays null) or no valid
                        // mobile, checkPhoneInputType clears the phone field.
                        checkPhoneInputType(contact[1]);
                    }
                    break;
            }
        }
    }

    /**
     * Returns {display name, first phone number}, or null when the contact query fails or finds no
     * contact. The number slot stays null when the contact has none.
     */
    private String[] getPhoneContacts(Uri uri) {
        String[] contact = new String[2];
        // 得到ContentResolver对象
        ContentResolver cr = getContentResolver();
        // 取得电话本中开始一项的光标
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null) {
            // An empty cursor (the contact was deleted meanwhile) gives no contact.
            if (!cursor.moveToFirst()) {
                cursor.close();
                return null;
            }
            // 取得联系人名字
            int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
            contact[0] = cursor.getString(nameFieldColumnIndex);
            // 取得电话号码
            String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // Phone rows are matched on CONTACT_ID, and only the first row is read, so a contact
            // with several numbers gives whichever row the provider returns first.
            Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract
                    .CommonDataKinds.Phone.CONTACT_ID + "=" + ContactId, null, null);
            if (phone != null) {
                // 联系人可能没有电话号码
                if (phone.moveToFirst()) {
                    contact[1] = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                phone.close();
            }
            cursor.close();
        } else {
            return null;
        }
        return contact;
    }

    /**
     * 校验手机号码
     *
     * @param phone
     */
    private void checkPhoneInputType(String phone) {
        // Spaces are removed before validation and before display, so a stored number such as "123
        // 4567 8901" is checked and shown as "12345678901".
        if (TextUtils.isEmpty(phone)) {
            et_phone.setText("");
        } else if (AppUtils.isMobileValid(phone.replaceAll(" ", ""), false)) {
            et_phone.setText(phone.replaceAll(" ", ""));
        } else {
            et_phone.setText("");
        }
    }

    private void setAddress() {
        tv_address.setText(locationModel.getName());
    }

    /**
     * 发起填写地址
     */
    private void preparedConfirm() {
        // The address check reads tv_address, which shows locationModel's name, so it passes only
        // after a place name has been prefilled or chosen.
        String address = tv_address.getText().toString();
        String streetAddress = et_street_address.getText().toString();
        String userName = et_name.getText().toString();
        if (TextUtils.isEmpty(address)) {
            // The toast text depends on the address type; an unknown type returns without any
            // message.
            switch (completedAddressType) {
                case CompletedAddressType.Completed_TYPE_CHOOSE_SEND:
                    ToastUtils.showShortToast("\u8bf7\u9009\u62e9\u53d1\u8d27\u5730\u5740");
                    break;
                case CompletedAddressType.Completed_TYPE_CHOOSE_END:
                    ToastUtils.showShortToast("\u8bf7\u9009\u62e9\u6536\u8d27\u5730\u5740");
                    break;
                case CompletedAddressType.Completed_TYPE_MODIFY:
                    ToastUtils.showShortToast("\u8bf7\u9009\u62e9\u5730\u5740");
                    break;
            }
            return;
        }
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showShortToast("\u8bf7\u8f93\u5165\u59d3\u540d");
            return;
        }
        // The phone is trimmed before validation and before it is stored in the model; an invalid
        // number stops the confirm with no further action here.
        String phone = et_phone.getText().toString().trim();
        if (!AppUtils.isMobileValid(phone, true)) {
            return;
        }
        // The street address is stored even when it is empty, since no check above covers it.
        locationModel.setAddress(streetAddress);
        locationModel.setUserName(userName);
        locationModel.setPhone(phone);
        // Send and receive modes hand the model and express_type back to the caller and close the
        // screen; modify mode saves on the server first, and any other type leaves the screen
        // open.
        switch (completedAddressType) {
            case CompletedAddressType.Completed_TYPE_CHOOSE_SEND:
            case CompletedAddressType.Completed_TYPE_CHOOSE_END:
                Intent intent = new Intent();
                intent.putExtra("model", locationModel);
                intent.putExtra("express_type",express_type);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case CompletedAddressType.Completed_TYPE_MODIFY:
                changeAddress();
                break;
        }
    }

    /**
     * Builds the modify request from locationModel plus the province and city codes of
     * LocationManager's current support area. Note that "formatted_address" takes
     * getFormat_address while "format_address" takes the street address.
     */
    private void changeAddress() {
        Map<String, String> params = new HashMap<>();
        params.put("person", locationModel.getUserName());
        params.put("tel", locationModel.getPhone());
        params.put("name", locationModel.getName());
        params.put("formatted_address", locationModel.getFormat_address());
        params.put("format_address", locationModel.getAddress());
        params.put("lat", String.valueOf(locationModel.getLatitude()));
        params.put("lng", String.valueOf(locationModel.getLongitude()));
        params.put("district", locationModel.getDistrict());
        params.put("province", LocationManager.getInstance().getCurrentSupportArea().getProvinceCode());
        params.put("city", LocationManager.getInstance().getCurrentSupportArea().getCityCode());
        // The first subscribeOn puts the request on the io scheduler. The later
        // subscribeOn(mainThread) makes doOnSubscribe run on the main thread, so
        // showProgressDialog can touch the UI. retryWhen resubscribes to the request upstream of
        // both.
        RxJava2DataServiceApi.getDataSercive().requestModifyAddress(addressId, params)
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgressDialog();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        hideProgressDialog();
                    }
                })
                .compose(RxLifecycle.with(this).<BaseResponse>bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        // A successful response closes the screen, a response that RxUtils treats
                        // as a logged-out session sends the user to login, and any other response
                        // shows its error toast with st_net_error as the fallback text.
                        if (RxUtils.isResponseSuccess(response)) {
                            ToastUtils.showShortToast("\u4fee\u6539\u6210\u529f");
                            finish();
                        } else if (RxUtils.isLoginOuter(response)) {
                            RxUtils.toLogin(mContext);
                        } else {
                            RxUtils.showErrorToast(response, true, getString(R.string.st_net_error));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Reached when the request still fails after retryWhen gives up; the
                        // progress dialog is already handled by doFinally.
                        ToastUtils.showShortToast(getString(R.string.st_net_error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
