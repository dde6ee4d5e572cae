/*
 * Runs the merchant application screen: each resume refreshes the user profile and, while status
 * is 0, asks the server whether a store application exists, then fills one container with either
 * the application form or a status view, or opens the main screen once the store is approved. The
 * form and status views report every user action through one shared listener, which this activity
 * turns into scope picking, address picking, photo choosing and submission. A license photo is
 * uploaded by fetching an upload token once, compressing the image and sending it on a background
 * thread with the Qiniu SDK. The result comes back as an EventBus event, which stores the returned
 * image key on the bean and tells the form to carry on submitting. Submission posts the form
 * fields together with the contact phone taken from the profile, then checks the application state
 * again.
 */
package com.quataro.zhuansong.business.ui.activity.applybusiness;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dhh.rxlifecycle2.RxLifecycle;
import com.module.modulebase.base.ActivityBase;
import com.module.modulebase.commons.log.SWLog;
import com.module.modulebase.external.eventbus.EventAction;
import com.module.modulebase.http.engine.RetryWithDelay;
import com.module.modulebase.http.engine.RxUtils;
import com.module.modulebase.http.model.BaseResponse;
import com.module.modulebase.http.model.StoreBean;
import com.module.modulebase.http.model.UserInfo;
import com.module.modulebase.manager.AppManager;
import com.module.modulebase.manager.UserManager;
import com.module.modulebase.utils.AppUtils;
import com.module.modulebase.utils.ButtonUtils;
import com.module.modulebase.utils.ImageUtils;
import com.module.modulebase.utils.PicChooserHelper;
import com.module.modulebase.utils.SPHelper;
import com.module.modulebase.utils.StringsUtils;
import com.module.modulebase.utils.ToastUtils;
import com.module.modulebase.view.ChoosePictureDialog;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.quataro.zhuansong.business.AppConfig;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.external.aspect.UserAuth;
import com.quataro.zhuansong.business.http.RxJava2DataServiceApi;
import com.quataro.zhuansong.business.http.model.CompletedAddressType;
import com.quataro.zhuansong.business.http.model.ExpressType;
import com.quataro.zhuansong.business.http.model.LocationAddressBean;
import com.quataro.zhuansong.business.http.model.QiniuTokenBean;
import com.quataro.zhuansong.business.http.model.applybusiness.StoreInfoBean;
import com.quataro.zhuansong.business.http.model.applybusiness.SubmitImageBean;
import com.quataro.zhuansong.business.http.model.order.BusinessScopeBean;
import com.quataro.zhuansong.business.listener.IApplyBusinessListener;
import com.quataro.zhuansong.business.ui.activity.MainActivity;
import com.quataro.zhuansong.business.ui.view.ToolBarView;
import com.quataro.zhuansong.business.ui.view.applybusiness.ApplyBusinessUndoView;
import com.quataro.zhuansong.business.ui.view.applybusiness.ApplyBusinessView;
import com.quataro.zhuansong.business.ui.view.applybusiness.BusinessScopeDialog;
import com.quataro.zhuansong.business.utils.DialogUtils;
import com.yanzhenjie.permission.AndPermission;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 商户版申请
 */
public class ApplyBusinessActivity extends ActivityBase {

    /**
     * Request code for the routed address screen; onActivityResult matches it in the same switch
     * as PicChooserHelper's camera and album codes, so it must not equal either of them.
     */
    private final static int REQUEST_CODE_CHOOSE_ADDRESS = 2;

    /**
     * Only container for the state views; removeStatusView always clears it before addStatusView,
     * so it holds one child at a time. Neither field is assigned in this class, so both must be
     * bound before initView and onResume use them.
     */
    FrameLayout fl_container;
    ToolBarView tool_bar_view;

    /**
     * Both views are created lazily by their getters and then reused, so the same form instance is
     * put back each time the container is swapped.
     */
    private ApplyBusinessView applyBusinessView;
    private ApplyBusinessUndoView applyBusinessUndoView;
    private ChoosePictureDialog choosePictureDialog;
    /**
     * Replaced on every sendPicPopupWindow call, so the dialog buttons and onActivityResult always
     * reach the helper tied to the most recently chosen bean.
     */
    private PicChooserHelper picChooserHelper;
    private BusinessScopeDialog businessScopeDialog;

    /**
     * Upload token cached after the first successful fetch; it is set to null on any upload
     * failure event, so the next upload fetches a new one.
     */
    private String upload_key;
    /**
     * Scope the form currently shows; preGoodType swaps it for the matching entry of the loaded
     * list and marks that entry checked.
     */
    private BusinessScopeBean businessScopeBean;
    /**
     * Scope list kept in memory and also persisted under "KEY_GOOD_TYPE_MODELS", so the dialog can
     * open before the network refresh returns.
     */
    private List<BusinessScopeBean> businessScopeBeanList;
    /**
     * Same object that was handed to the address screen; the returned fields are written into it
     * rather than into a new bean.
     */
    private LocationAddressBean addressBean;
    /**
     * Holds only the bean being uploaded, so the position carried by upload events is its index
     * here, which is always 0.
     */
    private List<SubmitImageBean> beanList;
    // 为0时onResume会重新检查申请状态
    private int status = 0;
    /**
     * Filled from the profile in loadUserInfo and sent unchanged with the application; it stays
     * null until a profile request succeeds.
     */
    private String contacts_phone;

    /**
     * One instance is set on both the form view and the status view, so either view drives the
     * same activity methods.
     */
    private IApplyBusinessListener iApplyBusinessListener = new IApplyBusinessListener() {
        @Override
        public void hideProgressDialog() {
            ApplyBusinessActivity.this.hideProgressDialog();
        }

        @Override
        public void onCallPhone() {
            // Shows the hyphenated number in the dialog and passes the same number with hyphens
            // removed as the one to dial.
            DialogUtils.callPhone(mContext, "4000-123-456", "4000-123-456".replace("-", ""));
        }

        @Override
        public void onSubmit(String shopname, String name, BusinessScopeBean category, LocationAddressBean addressBean, String building, String imageId) {
            // The view must pass non-null category and address, since both are dereferenced here;
            // the category label becomes goods_type, and the address name, formatted address,
            // district and coordinates fill the address fields.
            onSubmitBusinessInfo(shopname, category.getLabel(), name, addressBean.getName(), building, addressBean.getFormat_address(), addressBean.getDistrict(),
                    String.valueOf(addressBean.getLongitude()), String.valueOf(addressBean.getLatitude()), "", imageId);
        }

        @Override
        public void onResquestQiniuToken(SubmitImageBean submitImageBean) {
            requestSubmitImg(submitImageBean);
        }

        @Override
        public void onReTry() {
            // Setting status to 1 stops the next onResume from re-running the state check, which
            // would otherwise replace the form while the user returns from the address or photo
            // screens.
            status = 1;
            removeStatusView();
            addStatusView(getApplyBusinessView());
        }

        @Override
        public void onShowBusinessScopeData(BusinessScopeBean bean) {
            toShowBusinessScopeDialog(bean);
        }

        @Override
        public void onChooseAddressDetail(LocationAddressBean bean) {
            toOpenChooseAddress(bean);
        }

        @Override
        public void onChoosePicture(SubmitImageBean bean) {
            toChoosePic(bean);
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.layout_apply_business_activity;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        status = 0;
        tool_bar_view.setToolbarTitle("商户版申请");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume so contacts_phone reflects the current profile before any
        // submission.
        loadUserInfo();
        if (status == 0) {
            toCheckIsApply();
        }
    }

    @Override
    public void onBackPressed() {
        // When isFastDoubleClick(2000) returns false the press only shows the hint; when it
        // returns true the whole app exits through AppManager rather than just this screen.
        if (!ButtonUtils.isFastDoubleClick(2000)) {
            ToastUtils.showShortToast("再按一次退出");
        } else {
            AppManager.getAppManager().appExit();
        }
    }

    /**
     * 获取用户信息请求
     */
    private void loadUserInfo() {
        // The subscribeOn nearest the source keeps the request on the io scheduler, while the
        // later subscribeOn(mainThread) makes doOnSubscribe run on the main thread; observeOn
        // returns results to the main thread and the lifecycle binding ties the subscription to
        // this activity.
        RxJava2DataServiceApi.getDataSercive().requestUserInfo()
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                //请求发送直到请求创建前 在线程运行
                .doOnSubscribe((Disposable disposable) -> {
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                //请求发送后 返回主线程
                .observeOn(AndroidSchedulers.mainThread())
                //请求响应完成
                .doFinally(() -> {
                })
                .compose(RxLifecycle.with(mContext).bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse<UserInfo>>() {
                    @Override
                    public void onNext(BaseResponse<UserInfo> response) {
                        // On success the profile is stored and its phone kept for submission; a
                        // logged-out response opens login and closes this screen; any other
                        // response shows an error toast.
                        if (RxUtils.isResponseSuccess(response)) {
                            UserManager.getInstance().updateUserInfo(response.getData());
                            contacts_phone = response.getData().getPhone();
                        } else if (RxUtils.isLoginOuter(response)) {
                            ToastUtils.showShortToast("登录失效，请重新登录");
                            RxUtils.toLogin(mContext);
                            finish();
                        } else {
                            RxUtils.showErrorToast(response, true, getString(R.string.st_net_error));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network errors are only logged, so contacts_phone keeps whatever value
                        // it had before.
                        SWLog.e(SWLog.TAG, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Requests camera and storage permissions only when any of them is missing; once all are held
     * the photo dialog opens at once.
     */
    public void checkPermission(SubmitImageBean bean) {
        if (!AndPermission.hasPermissions(this, "android.permission.CAMERA",
                "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE")) {
            AndPermission.with(this)
                    .runtime()
                    .permission("android.permission.CAMERA",
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE")
                    .onGranted(permissions -> {
                        // Storage permission are allowed.
                        sendPicPopupWindow(bean);
                    })
                    .onDenied(permissions -> {
                        // Storage permission are not allowed.
                        if (AndPermission.hasAlwaysDeniedPermission(this, permissions)) {
                            // 这些权限被用户总是拒绝。
                            DialogUtils.showSettingDialog(mContext, permissions, new ApplyBusinessActivity.OpenSettingListener(ApplyBusinessActivity.this), null);
                        }
                    })
                    .start();
        } else {
            sendPicPopupWindow(bean);
        }
    }

    private void sendPicPopupWindow(SubmitImageBean bean) {
        // A fresh helper is created for the chosen bean, so a result from this photo dialog
        // updates this bean only.
        picChooserHelper = new PicChooserHelper(this, PicChooserHelper.PicType.Cover);
        picChooserHelper.setOnChooseResultListener((tag, photoUri) -> {
            // Clears the previous paths and image id, so nothing from an earlier upload stays
            // attached to the new photo, then asks the form to redraw the image.
            bean.setImagePath(photoUri);
            bean.setPic_path(null);
            bean.setSmall_path(null);
            bean.setLicense_image_id(null);
            getApplyBusinessView().reLoadImg();
        });

        getChoosePictureDialog().show();
    }

    /**
     * 跳转应用详情设置页
     */
    private static class OpenSettingListener implements View.OnClickListener {
        final ApplyBusinessActivity mActivity;

        public OpenSettingListener(ApplyBusinessActivity activity) {
            mActivity = activity;
        }

        @Override
        public void onClick(View view) {
            AppUtils.toAppDetailSettingIntent(mActivity.mContext);
        }
    }

    /**
     * The dialog is built once; its camera and album buttons always act on the current
     * picChooserHelper and do nothing while none exists.
     */
    private ChoosePictureDialog getChoosePictureDialog() {
        if (choosePictureDialog == null) {
            choosePictureDialog = new ChoosePictureDialog(mContext);
            choosePictureDialog.setiChooseListener(new ChoosePictureDialog.IChooseListener() {
                @Override
                public void onOpenCamera() {
                    if (picChooserHelper != null) {
                        picChooserHelper.takePicFromCamera();
                    }
                }

                @Override
                public void onOpenAlbum() {
                    if (picChooserHelper != null) {
                        picChooserHelper.takePicFromAlbum();
                    }
                }
            });
        }
        return choosePictureDialog;
    }

    /**
     * 请求token后提交图片
     *
     * @param bean
     */
    private void requestSubmitImg(SubmitImageBean bean) {
        // Reuses the cached token when present; otherwise fetches one first, and that fetch
        // continues into toUploadPictures.
        if (!TextUtils.isEmpty(upload_key)) {
            toUploadPictures(upload_key, bean);
        } else {
            getQiniuToken(bean);
        }
    }

    /**
     * 提供upload_key开始上传图片到七牛云
     */
    private void toUploadPictures(String uploadKey, SubmitImageBean bean) {
        // Storing the token here is how it gets cached after getQiniuToken succeeds.
        upload_key = uploadKey;
        if (beanList == null) {
            beanList = new ArrayList<>();
        } else {
            // The list is reset to the single bean, so the upload loop reports position 0 and
            // onEvent writes the returned key back to this same bean.
            beanList.clear();
        }
        beanList.add(bean);
        toSubQiniuyun(upload_key, beanList);
    }

    /**
     * 提交商户版申请信息
     *
     * @param name            商户名称
     * @param goodType        商户类型
     * @param contacts_name   联系人姓名
     * @param address_name    地址名称
     * @param address_station 门牌号
     * @param address_detail  地址详情
     * @param district        城区信息
     * @param lng             经度
     * @param lat             纬度
     * @param license_image_id
     */
    private void onSubmitBusinessInfo(String name, String goodType, String contacts_name,
                                      String address_name, String address_station, String address_detail,
                                      String district, String lng, String lat, String gps_adcode,String license_image_id) {
        // The map keys are the request field names; contacts_phone comes from the profile field
        // rather than from the form.
        Map<String, Object> content = new HashMap<>();
        content.put("name", name);
        content.put("goods_type", goodType);
        content.put("contacts_name", contacts_name);
        content.put("contacts_phone", contacts_phone);
        content.put("address_name", address_name);
        content.put("address_station", address_station);
        content.put("address_detail", address_detail);
        content.put("district", district);
        content.put("lng", lng);
        content.put("lat", lat);
        content.put("license_image_id", license_image_id);

        // The progress dialog shows on the main thread when the subscription starts and is hidden
        // in doFinally, whether the request succeeds or fails.
        RxJava2DataServiceApi.getDataSercive().requestSubmitBusinessInfo(content)
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                //请求发送直到请求创建前 在线程运行
                .doOnSubscribe((Disposable disposable) -> {
                            showProgressDialog();
                        }
                )
                .subscribeOn(AndroidSchedulers.mainThread())
                //请求发送后 返回主线程
                .observeOn(AndroidSchedulers.mainThread())
                //请求响应完成
                .doFinally(() -> {
                    hideProgressDialog();
                })
                .compose(RxLifecycle.with(mContext).bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse response) {
                        if (RxUtils.isResponseSuccess(response)) {
                            // Resetting status to 0 and checking again replaces the form with
                            // whatever state the server now reports, normally the pending view.
                            status = 0;
                            ToastUtils.showShortToast("提交成功，请等待后台审核");
                            toCheckIsApply();
                        } else if (RxUtils.isLoginOuter(response)) {
                            // A logged-out response opens login and closes this screen, abandoning
                            // the submission.
                            RxUtils.toLogin(mContext);
                            finish();
                        } else {
                            RxUtils.showErrorToast(response, true, getString(R.string.st_net_error));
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

    private BusinessScopeDialog getBusinessScopeDialog() {
        if (businessScopeDialog == null) {
            businessScopeDialog = new BusinessScopeDialog(mContext);
            businessScopeDialog.setiBusinessScopeChooseListener(new BusinessScopeDialog.IBusinessScopeChooseListener() {
                @Override
                public void onConfirm(BusinessScopeBean model) {
                    // A confirmed choice is kept as the current scope and pushed into the form at
                    // once.
                    businessScopeBean = model;
                    getApplyBusinessView().setBusinessScopeBean(businessScopeBean);
                }
            });
        }
        return businessScopeDialog;
    }

    private void toChoosePic(SubmitImageBean bean) {
        checkPermission(bean);
    }

    private void toOpenChooseAddress(LocationAddressBean addressBean) {
        // Remembered so onActivityResult can write the chosen address back into this same bean.
        this.addressBean = addressBean;
        ARouter.getInstance().build("/app/completechoosedaddress")
                .withInt("completedAddressType", CompletedAddressType.Completed_TYPE_APPLY)
                .withInt("express_type", ExpressType.Express_TYPE_SONG)
                .withObject("locationModel", addressBean)
                .navigation(this, REQUEST_CODE_CHOOSE_ADDRESS);
    }


    /**
     * 处理地址选择以及拍照、相册返回的结果
     *
     * @param requestCode requestCode
     * @param resultCode  resultCode
     * @param data        返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored, so the form keeps its previous address or photo.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CHOOSE_ADDRESS:
                    // Requires a non-null result intent carrying a "model" extra whenever the
                    // address screen returns RESULT_OK.
                    LocationAddressBean model = (LocationAddressBean) data.getSerializableExtra("model");
                    // A form made anew while the address screen was open holds no address yet.
                    if (addressBean == null) {
                        addressBean = new LocationAddressBean();
                    }
                    // Only these five fields are copied; any other data the bean already holds is
                    // kept.
                    addressBean.setLongitude(model.getLongitude());
                    addressBean.setLatitude(model.getLatitude());
                    addressBean.setName(model.getName());
                    addressBean.setFormat_address(model.getFormat_address());
                    addressBean.setDistrict(model.getDistrict());
                    getApplyBusinessView().setAddress(addressBean);
                    break;
                // Both photo codes go to the helper, whose choose-result listener then updates the
                // bean and reloads the form image.
                case PicChooserHelper.REQUEST_CODE_CAMERA:
                case PicChooserHelper.REQUEST_CODE_ALBUM:
                    if (null != picChooserHelper) {
                        picChooserHelper.onActivityResult(requestCode, resultCode, data);
                    }
                    break;
            }
        }
    }


    @UserAuth
    private void toCheckIsApply() {
        // Drives the screen state: when the response carries a store, toShowStoreStatus picks the
        // view; a success without store data shows a fresh form.
        RxJava2DataServiceApi.getDataSercive().requestBusinessInfo()
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                //请求发送直到请求创建前 在线程运行
                .doOnSubscribe((Disposable disposable) -> {
                            showProgressDialog();
                        }
                )
                .subscribeOn(AndroidSchedulers.mainThread())
                //请求发送后 返回主线程
                .observeOn(AndroidSchedulers.mainThread())
                //请求响应完成
                .doFinally(() -> {
                    hideProgressDialog();
                })
                .compose(RxLifecycle.with(mContext).bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse<StoreInfoBean>>() {
                    @Override
                    public void onNext(BaseResponse<StoreInfoBean> response) {
                        if (RxUtils.isResponseSuccess(response)) {
                            // Either missing data or a missing store counts as "not applied yet",
                            // so the form is shown.
                            if (response.getData() != null && response.getData().getStore() != null) {
                                toShowStoreStatus(response.getData().getStore());
                            } else {
                                removeStatusView();
                                addStatusView(getApplyBusinessView());
                            }
                        } else if (RxUtils.isLoginOuter(response)) {
                            RxUtils.toLogin(mContext);
                            finish();
                        } else {
                            RxUtils.showErrorToast(response, true, getString(R.string.st_net_error));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network error the container is left as it was; nothing is swapped
                        // in.
                        ToastUtils.showShortToast(getString(R.string.st_net_error));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Example: with a non-empty list in memory the dialog opens at once and
     * loadBusinessScopeList(false) refreshes silently; with nothing in memory but a stored list,
     * the same happens; with neither, the flag passed is true, so the dialog opens only after the
     * fetch returns.
     */
    private void toShowBusinessScopeDialog(BusinessScopeBean bean) {
        this.businessScopeBean = bean;
        boolean isNeedShowDialog = true;
        if (businessScopeBeanList != null && businessScopeBeanList.size() != 0) {
            checkAgain(isNeedShowDialog);
        } else {
            // A list in memory that is non-null but empty is also replaced by the stored one here.
            businessScopeBeanList = SPHelper.getInstance().getObject("KEY_GOOD_TYPE_MODELS", List.class);
            if (businessScopeBeanList != null) {
                checkAgain(isNeedShowDialog);
            }
        }
        loadBusinessScopeList(businessScopeBeanList == null ? isNeedShowDialog : false);
    }

    private void preGoodType() {
        // Matches by value against the loaded list, so the selected scope becomes the list's own
        // instance and is marked checked; each list entry must have a non-null value, since equals
        // is called on it.
        if (businessScopeBeanList != null && businessScopeBean != null && !TextUtils.isEmpty(businessScopeBean.getValue())) {
            for (int i = 0; i < businessScopeBeanList.size(); i++) {
                if (businessScopeBeanList.get(i).getValue().equals(businessScopeBean.getValue())) {
                    businessScopeBean = businessScopeBeanList.get(i);
                    businessScopeBean.setChecked(true);
                    getApplyBusinessView().setBusinessScopeBean(businessScopeBean);
                    break;
                }
            }
        }
    }

    //-----------------业务域选择start-------------------------------------------------------
    private void checkAgain(boolean isNerdToShowDialog) {
        // The dialog always gets the latest list, but it is shown only when the caller asks.
        getBusinessScopeDialog().setData(businessScopeBeanList);
        if (isNerdToShowDialog) {
            getBusinessScopeDialog().show();
        }
    }

    /**
     * 获取经营范围列表
     */
    private void loadBusinessScopeList(boolean isNerdToShowDialog) {
        // The progress dialog covers this request; a logged-out response here opens login without
        // finishing this screen.
        RxJava2DataServiceApi.getDataSercive().requestBusinessScopeList()
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                //请求发送直到请求创建前 在线程运行
                .doOnSubscribe((Disposable disposable) -> {
                            showProgressDialog();
                        }
                )
                .subscribeOn(AndroidSchedulers.mainThread())
                //请求发送后 返回主线程
                .observeOn(AndroidSchedulers.mainThread())
                //请求响应完成
                .doFinally(() -> {
                    hideProgressDialog();
                })
                .compose(RxLifecycle.with(this).bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse<List<BusinessScopeBean>>>() {

                    @Override
                    public void onNext(BaseResponse<List<BusinessScopeBean>> response) {
                        if (RxUtils.isResponseSuccess(response)) {
                            // The show flag travels from the caller through to checkAgain, so a
                            // silent refresh never pops the dialog up.
                            updateBusinessScopeData(response.getData(), isNerdToShowDialog);
                        } else if (RxUtils.isLoginOuter(response)) {
                            RxUtils.toLogin(mContext);
                        } else {
                            RxUtils.showErrorToast(response, true, mContext.getString(R.string.st_net_error));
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

    private void updateBusinessScopeData(List<BusinessScopeBean> businessScopeBeanList, boolean isNeedToShowDialog) {
        // Persists the new list, replaces the one in memory, then re-resolves the selection
        // against the new instances before updating the dialog.
        SPHelper.getInstance().setObject("KEY_GOOD_TYPE_MODELS", businessScopeBeanList);
        this.businessScopeBeanList = businessScopeBeanList;
        preGoodType();
        checkAgain(isNeedToShowDialog);
    }

    //-------------------------业务域选择end----------------------------------------------------------

    /**
     * eventbus监听相关处理内容
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventAction event) {
        // Runs on the main thread, which EventBus ensures even though uploads post from a
        // background thread.
        String tag = event.getMessageTag();

        if ("KEY_Qiniu_SUBMIT_SUCCESS".equalsIgnoreCase(tag)) {
            Intent intent = event.getIntent();
            // A missing position defaults to 0; the range check stops a stale or out-of-range
            // index from touching beanList.
            int postion = intent.getIntExtra("key_postion", 0);
            String qiniuyun_img_key = intent.getStringExtra("key_qiniuyun_img_key");
            if (beanList != null && postion < beanList.size()) {
                beanList.get(postion).setLicense_image_id(qiniuyun_img_key);
            }
            // Called even when no key could be stored, leaving the form to decide whether
            // submission can continue.
            getApplyBusinessView().submitInfoContine();
        } else if ("KEY_Qiniu_SUBMIT_FAIL".equalsIgnoreCase(tag)) {
            // Dropping the token makes the next upload attempt fetch a new one.
            upload_key = null;
            if (event.getIntent() != null) {
                String imgIsFail = event.getIntent().getStringExtra("imgisfail");
                // An empty message, as sent for local file errors, hides the progress dialog
                // without showing a toast.
                if (!TextUtils.isEmpty(imgIsFail)) {
                    ToastUtils.showShortToast(imgIsFail);
                }
                hideProgressDialog();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the container so neither cached view stays attached to it.
        this.removeStatusView();
    }

    /**
     * 获得七牛云请求信息
     */
    private void getQiniuToken(SubmitImageBean bean) {
        // The progress dialog shown at subscribe time is not hidden by doFinally, so it stays up
        // through the upload; each failure branch below hides it itself.
        RxJava2DataServiceApi.getDataSercive().requestQiniuToken()
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                //请求发送直到请求创建前 在线程运行
                .doOnSubscribe((Disposable disposable) -> {
                            showProgressDialog();
                        }
                )
                .subscribeOn(AndroidSchedulers.mainThread())
                //请求发送后 返回主线程
                .observeOn(AndroidSchedulers.mainThread())
                //请求响应完成
                .doFinally(() -> {
                })
                .compose(RxLifecycle.with(mContext).bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse<QiniuTokenBean>>() {

                    @Override
                    public void onNext(BaseResponse<QiniuTokenBean> response) {
                        if (RxUtils.isResponseSuccess(response)) {
                            // Passes the fresh token on, which caches it and starts the upload.
                            toUploadPictures(response.getData().getToken(), bean);
                        } else if (RxUtils.isLoginOuter(response)) {
                            hideProgressDialog();
                            RxUtils.toLogin(mContext);
                            finish();
                        } else {
                            hideProgressDialog();
                            RxUtils.showErrorToast(response, true, getString(R.string.st_net_error));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideProgressDialog();
                        ToastUtils.showShortToast(getString(R.string.st_net_error));
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * Created on first use with the shared listener and then reused, so the form keeps what the
     * user entered when it is removed and added again.
     */
    final ApplyBusinessView getApplyBusinessView() {
        if (applyBusinessView == null) {
            applyBusinessView = new ApplyBusinessView(mContext);
            applyBusinessView.setiApplyBusinessListener(iApplyBusinessListener);
        }
        return applyBusinessView;
    }

    private ApplyBusinessUndoView getApplyBusinessUndoView() {
        if (applyBusinessUndoView == null) {
            applyBusinessUndoView = new ApplyBusinessUndoView(mContext);
            applyBusinessUndoView.setiApplyBusinessListener(iApplyBusinessListener);
        }
        return applyBusinessUndoView;
    }

    /**
     * Must run before addStatusView, so the container never shows two state views at once.
     */
    final void removeStatusView() {
        fl_container.removeAllViews();
    }

    /**
     * Each state view fills the whole container.
     */
    final void addStatusView(View view) {
        fl_container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }


    /**
     * Static and shared across instances; toSubQiniuyun builds it before starting any upload, and
     * getUpimg relies on that having happened.
     */
    private static Configuration config;

    /**
     * 请求七牛云上传图片
     *
     * @param token
     * @param imagelist 上传的图片
     */
    public void toSubQiniuyun(String token, List<SubmitImageBean> imagelist) {
        if (config == null) {
            // 512 * 1024 = 524288 and 1024 * 1024 = 1048576 are the chunk size and the threshold
            // for a single put; the configuration is built once and then reused.
            config = new Configuration.Builder()
                    .chunkSize(512 * 1024)
                    .putThreshhold(1024 * 1024)
                    .connectTimeout(10)
                    .useHttps(true)
                    .responseTimeout(60)
                    .build();
        }
        // Each bean not yet marked successful is uploaded, and its index i becomes the position
        // that the result event reports back.
        for (int i = 0; i < imagelist.size(); i++) {
            SubmitImageBean submitImageBean = imagelist.get(i);
            if (!submitImageBean.isSuccess()) {
                Bitmap bitmap = null;
                try {
                    if (submitImageBean.getImagePath() != null) {
                        // Without an image path the bitmap stays null and is still passed on to
                        // compression.
                        bitmap = ImageUtils.getBitmapFormUri(this, submitImageBean.getImagePath());
                    }
                    //执行上传
                    getUpimg(token, ImageUtils.compressImage(bitmap, AppConfig.Qiniuyun_Img_Apply_MAXsize), i);
                } catch (FileNotFoundException e) {
                    // File read errors post a failure event with an empty message, which makes
                    // onEvent clear the token and hide the progress dialog with no toast.
                    e.printStackTrace();
                    EventBus.getDefault().post(new EventAction(new Intent().putExtra("imgisfail", ""), "KEY_Qiniu_SUBMIT_FAIL"));
                } catch (IOException e) {
                    e.printStackTrace();
                    EventBus.getDefault().post(new EventAction(new Intent().putExtra("imgisfail", ""), "KEY_Qiniu_SUBMIT_FAIL"));
                }
            }
        }
    }

    /**
     * Starts a new thread for each call; the uploadManager field belongs to that thread object, so
     * it is always null at first and every upload builds its own manager from the shared config.
     */
    public static void getUpimg(final String qiniuyun_upload_key, final byte[] bytes, final int postion) {
        new Thread() {
            private UploadManager uploadManager;
            private SimpleDateFormat sdf;

            @Override
            public void run() {
                if (uploadManager == null) {
                    uploadManager = new UploadManager(config);
                }
                sdf = new SimpleDateFormat("yyMMddHHmmss");
                // The object key is "id_card/" plus an md5 of three random characters and a
                // yyMMddHHmmss timestamp, plus ".jpg", so two uploads in the same second still
                // differ by their random prefix.
                String key = "id_card/" + StringsUtils.md5(StringsUtils.getRandomString(3) + sdf.format(new Date())) + ".jpg";
                uploadManager.put(bytes, key, qiniuyun_upload_key, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        try {
                            // The isOK result is only logged; success is decided by whether the
                            // response body holds both hash and key.
                            if (info.isOK()) {
                                SWLog.e(SWLog.TAG, "qiniuyun : Upload Success");
                            } else {
                                SWLog.e(SWLog.TAG, "qiniuyun : Upload Fail");
                            }
                            SWLog.e(SWLog.TAG, "qiniuyun : " + key + ",\r\n " + info + ",\r\n " + res);
                            Intent intent = new Intent();
                            // The stored key, together with the bean's position, is sent as a
                            // success event; otherwise the response text becomes the failure
                            // message.
                            if (res.has("hash") && res.has("key")) {
                                String hashkey = res.getString("key");
                                intent.putExtra("key_postion", postion);
                                intent.putExtra("key_qiniuyun_img_key", hashkey);
                                EventBus.getDefault().post(new EventAction(intent, "KEY_Qiniu_SUBMIT_SUCCESS"));
                            } else {
                                intent.putExtra("imgisfail", res.toString());
                                EventBus.getDefault().post(new EventAction(intent, "KEY_Qiniu_SUBMIT_FAIL"));
                            }
                        } catch (Exception e) {
                            Intent intent = new Intent();
                            intent.putExtra("imgisfail", "");
                            EventBus.getDefault().post(new EventAction(intent, "KEY_Qiniu_SUBMIT_FAIL"));
                            e.printStackTrace();
                        }
                    }
                }, null);
            }
        }.start();
    }

    final void toShowStoreStatus(StoreBean storeBean) {
        // Status 1 saves the store and opens the main screen; 0 and -1 both show the status view
        // with this store; any other value leaves the container unchanged.
        switch (storeBean.getStatus()) {
            case 1:
                //关键数据重新保存
                UserManager.getInstance().updateStoreBean(storeBean);
                jumpToActivity(mContext, MainActivity.class);
                break;
            case 0:
                removeStatusView();
                // The view is added before showStatus so that it fills the container while it
                // displays the store state.
                addStatusView(getApplyBusinessUndoView());
                getApplyBusinessUndoView().showStatus(storeBean);
                break;
            case -1:
                removeStatusView();
                addStatusView(getApplyBusinessUndoView());
                getApplyBusinessUndoView().showStatus(storeBean);
                break;
        }
    }
}
