/*
 * Lets the user fill in and submit an electronic invoice request, either as a first request for
 * the amount in price or as a resubmission prefilled from invoiceDetailBean. The mode depends only
 * on whether invoiceDetailBean is non-null. That test is made twice: in initView to pick the
 * toolbar label and form contents, and in onClickRightButton to pick the request. The right
 * toolbar button validates the form, then one of two private methods builds the same parameter map
 * and posts it. On success an event is broadcast, a success page is opened and the activity
 * finishes. The @Autowired fields must be injected and the views bound before initView runs.
 */
package com.quataro.zhuansong.business.ui.activity.invoice;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dhh.rxlifecycle2.RxLifecycle;
import com.module.modulebase.base.ActivityBase;
import com.module.modulebase.external.eventbus.EventAction;
import com.module.modulebase.http.engine.RetryWithDelay;
import com.module.modulebase.http.engine.RxUtils;
import com.module.modulebase.http.model.BaseResponse;
import com.module.modulebase.utils.ToastUtils;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.http.RxJava2DataServiceApi;
import com.quataro.zhuansong.business.http.model.invoice.InvoiceDetailBean;
import com.quataro.zhuansong.business.ui.view.ToolBarView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class InvoiceInfoActivity extends ActivityBase implements ToolBarView.IToolBarViewClickListener {

    /**
     * Comes from the Intent. When it is non-null the screen resubmits an existing request;
     * otherwise it creates a new one.
     */
    @Autowired
    InvoiceDetailBean invoiceDetailBean;
    /**
     * Sent as the "id" parameter. In edit mode initView overwrites it with the bean's own id.
     */
    @Autowired
    String invoiceid;
    /**
     * Only shown in create mode, with 元 appended. In edit mode the bean's invoice amount is
     * displayed instead.
     */
    @Autowired
    String price;

    @BindView(R.id.tool_bar_view)
    ToolBarView tool_bar_view;

    @BindView(R.id.radiobutton_1)
    RadioButton radiobutton1;
    @BindView(R.id.radiobutton_2)
    RadioButton radiobutton2;
    @BindView(R.id.radiogroup)
    RadioGroup radiogroup;
    @BindView(R.id.ll_tax)
    LinearLayout ll_tax;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_tax)
    EditText etTax;
    @BindView(R.id.et_bank_name)
    EditText etBankName;
    @BindView(R.id.et_bank_account)
    EditText etBankAccount;
    @BindView(R.id.et_enroll_address)
    EditText etEnrollAddress;
    @BindView(R.id.et_enroll_phone)
    EditText etEnrollPhone;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_phone)
    EditText etPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_invoice_info_activity;
    }

    @Override
    protected void initView() {

        tool_bar_view.setToolbarTitle("开具电子发票");
        tool_bar_view.setToolbarLeftImageView(R.mipmap.icon_toolbar_image_return_black);
        tool_bar_view.setiToolBarViewClickListener(this);

        // Edit mode prefills every form field from the bean, and the right button reads 重新提交.
        if (invoiceDetailBean != null) {
            tool_bar_view.setToolbarRight("重新提交");

            tvPrice.setText(invoiceDetailBean.getInvoice_amount() + "元");

            // Replaces any id passed in the Intent, so the resubmission names the bean's record.
            invoiceid = invoiceDetailBean.getId();

            // The stored tax number decides which radio button is checked. For example,
            // invoice_tax "" checks radiobutton2 and hides ll_tax, while a non-empty value checks
            // radiobutton1 and shows the tax section.
            radiobutton1.setChecked(!TextUtils.isEmpty(invoiceDetailBean.getInvoice_tax()));
            radiobutton2.setChecked(TextUtils.isEmpty(invoiceDetailBean.getInvoice_tax()));

            ll_tax.setVisibility(TextUtils.isEmpty(invoiceDetailBean.getInvoice_tax()) ? View.GONE : View.VISIBLE);

            etTitle.setText(invoiceDetailBean.getInvoice_title());
            etTax.setText(invoiceDetailBean.getInvoice_tax());
            etBankName.setText(invoiceDetailBean.getBank_name());
            etBankAccount.setText(invoiceDetailBean.getBank_account());
            etEnrollAddress.setText(invoiceDetailBean.getEnroll_address());
            etEnrollPhone.setText(invoiceDetailBean.getEnroll_phone());

            etEmail.setText(invoiceDetailBean.getMail());
            etPhone.setText(invoiceDetailBean.getPhone());

        } else {
            // Create mode leaves the form empty and only shows the amount from price.
            tool_bar_view.setToolbarRight("提交");

            tvPrice.setText(price + "元");
        }

        // This listener is registered after the prefill, so the setChecked calls above never reach
        // it; that is why ll_tax visibility is also set directly in edit mode. From here on,
        // ll_tax is visible only while radiobutton_1 is checked.
        radiogroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radiobutton_1)
                    ll_tax.setVisibility(View.VISIBLE);
                else if (checkedId == R.id.radiobutton_2)
                    ll_tax.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClickLeftButton() {
        finish();
    }

    @Override
    public void onClickRightButton() {
        // The checks run in a fixed order: title, tax number, email, phone. The first failure
        // shows a toast and returns before any request is built.
        String title = etTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showShortToast("请填写发票抬头");
            return;
        }

        // Stays empty unless radiobutton_1 is checked. An empty tax is later left out of the
        // request map altogether.
        String tax = "";

        if (radiogroup.getCheckedRadioButtonId() == R.id.radiobutton_1) {
            tax = etTax.getText().toString().trim();
            if (TextUtils.isEmpty(tax)) {
                ToastUtils.showShortToast("请填写纳税人识别号");
                return;
            } else {
                // Only the length is checked: exactly 18 characters after trimming, of any kind. A
                // 15-character entry is rejected, and so is a 19-character one.
                if (tax.length() != 18) {
                    ToastUtils.showShortToast("请输入正确格式的纳税人识别号");
                    return;
                }
            }
        }

        // Email only has to be non-empty; its format is not checked.
        String email = etEmail.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            ToastUtils.showShortToast("请填写电子邮箱");
            return;
        }

        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showLongToast("请填写手机号码");
            return;
        }else{
            // Accepted only when the text starts with 1 and is exactly 11 characters long. A
            // 10-character entry, or one starting with 0, fails; the remaining characters are not
            // checked.
            if(phone.startsWith("1")&&phone.length()==11){}else{
                ToastUtils.showLongToast("手机号格式错误");
                return;
            }
        }

        // These four fields are optional and have no validation, so they may be empty strings.
        String bankName = etBankName.getText().toString().trim();
        String bankAccount = etBankAccount.getText().toString().trim();
        String enrollAddress = etEnrollAddress.getText().toString().trim();
        String enrollPhone = etEnrollPhone.getText().toString().trim();

        // Uses the same mode test as initView: a non-null bean means resubmit; otherwise this is a
        // first submission.
        if (invoiceDetailBean != null) {
            requrequestReSubmitInvoiceInfo(invoiceid, title, tax, bankName, bankAccount, enrollAddress, enrollPhone, email, phone);
        } else {
            requestSubmitInvoiceInfo(invoiceid, title, tax, bankName, bankAccount, enrollAddress, enrollPhone, email, phone);
        }

    }

    @Override
    public void onClickTitleButton() {

    }

    /**
     * Builds the resubmission parameters and posts them. It differs from requestSubmitInvoiceInfo
     * only in the service method it calls, so a change to the fields must be made in both.
     */
    private void requrequestReSubmitInvoiceInfo(String id, String title, String tax, String bankName,
                                                String bankAccount, String enrollAddress, String enrollPhone,
                                                String email, String phone) {
        Map<String, String> maps = new HashMap<>();
        maps.put("id", id);
        maps.put("title", title);
        // When there is no tax number, the "tax" key is omitted entirely rather than sent empty.
        if (!TextUtils.isEmpty(tax))
            maps.put("tax", tax);

        // The four optional keys are always present and are sent as "" when left blank.
        maps.put("bank_name", TextUtils.isEmpty(bankName) ? "" : bankName);
        maps.put("bank_account", TextUtils.isEmpty(bankAccount) ? "" : bankAccount);
        maps.put("enroll_address", TextUtils.isEmpty(enrollAddress) ? "" : enrollAddress);
        maps.put("enroll_phone", TextUtils.isEmpty(enrollPhone) ? "" : enrollPhone);

        // Email and phone were already checked as non-empty by onClickRightButton.
        maps.put("email", email);
        maps.put("phone", phone);

        RxJava2DataServiceApi.getDataSercive()
                .requrequestReSubmitInvoiceInfo(maps)
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showProgressDialog())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideProgressDialog())
                .compose(RxLifecycle.with(this).bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        // Handles three outcomes: success, a logged-out response that sends the
                        // user to login, or any other failure, which shows the server message (or
                        // the network-error string when the response is null).
                        if (RxUtils.isResponseSuccess(response)) {
                            // Broadcasts KEY_INVOICE_INFO_PUBLISH_SUCCESS to any EventBus
                            // subscriber, then opens the success route and closes this screen.
                            EventBus.getDefault().post(new EventAction(null, "KEY_INVOICE_INFO_PUBLISH_SUCCESS"));
                            ToastUtils.showShortToast("信息提交成功");
                            ARouter.getInstance().build("/app/invoice_info_submit_success").navigation(mContext);
                            finish();
                        } else if (RxUtils.isLoginOuter(response)) {
                            RxUtils.toLogin(mContext);
                        } else {
                            ToastUtils.showShortToast(response == null ? getString(R.string.st_net_error) : response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error left after the retries shows only the generic network-error
                        // text.
                        ToastUtils.showShortToast(getString(R.string.st_net_error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Posts a first-time request. The map is built exactly as in the resubmit path.
     */
    private void requestSubmitInvoiceInfo(String id, String title, String tax, String bankName,
                                          String bankAccount, String enrollAddress, String enrollPhone,
                                          String email, String phone) {
        Map<String, String> maps = new HashMap<>();
        maps.put("id", id);
        maps.put("title", title);
        if (!TextUtils.isEmpty(tax))
            maps.put("tax", tax);

        maps.put("bank_name", TextUtils.isEmpty(bankName) ? "" : bankName);
        maps.put("bank_account", TextUtils.isEmpty(bankAccount) ? "" : bankAccount);
        maps.put("enroll_address", TextUtils.isEmpty(enrollAddress) ? "" : enrollAddress);
        maps.put("enroll_phone", TextUtils.isEmpty(enrollPhone) ? "" : enrollPhone);

        maps.put("email", email);
        maps.put("phone", phone);

        // Uses the same retry, threading, progress dialog and lifecycle chain as the resubmit
        // call; only the service method differs.
        RxJava2DataServiceApi.getDataSercive()
                .requestSubmitInvoiceInfo(maps)
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showProgressDialog())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideProgressDialog())
                .compose(RxLifecycle.with(this).bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        // Success, logout and failure are handled exactly as in the resubmit
                        // observer.
                        if (RxUtils.isResponseSuccess(response)) {
                            EventBus.getDefault().post(new EventAction(null, "KEY_INVOICE_INFO_PUBLISH_SUCCESS"));
                            ToastUtils.showShortToast("信息提交成功");
                            ARouter.getInstance().build("/app/invoice_info_submit_success").navigation(mContext);
                            finish();
                        } else if (RxUtils.isLoginOuter(response)) {
                            RxUtils.toLogin(mContext);
                        } else {
                            ToastUtils.showShortToast(response == null ? getString(R.string.st_net_error) : response.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortToast(getString(R.string.st_net_error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
