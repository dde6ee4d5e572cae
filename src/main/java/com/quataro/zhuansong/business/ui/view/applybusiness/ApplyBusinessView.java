/*
 * Collects a store application (contact name, store name, business scope, map address, house
 * number and a business-licence photo) and hands it to an IApplyBusinessListener. Clicks on the
 * scope, address and photo rows pass the current value to the listener; chosen values come back
 * through setBusinessScopeBean and setAddress, and the photo row passes imageBean itself, whose
 * path reLoadImg later shows. toSubmit checks the fields in order and either submits with the
 * uploaded licence id or calls onResquestQiniuToken when the photo is not yet uploaded.
 * submitInfoContine repeats the checks without messages and submits once the upload succeeded.
 * initViews must run first, since it creates the address and image holders.
 */
package com.quataro.zhuansong.business.ui.view.applybusiness;

import android.content.Context;
import android.net.Uri;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.module.modulebase.utils.ImageUtils;
import com.module.modulebase.utils.ToastUtils;
import com.module.modulebase.view.BaseView;
import com.module.modulebase.view.PopupDialog;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.external.aspect.DoubleClickAuth;
import com.quataro.zhuansong.business.http.model.LocationAddressBean;
import com.quataro.zhuansong.business.http.model.applybusiness.SubmitImageBean;
import com.quataro.zhuansong.business.http.model.order.BusinessScopeBean;
import com.quataro.zhuansong.business.listener.IApplyBusinessListener;
import com.quataro.zhuansong.business.utils.ViewUtils;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 申请商家  输入信息界面
 */
@SuppressWarnings("ALL")
public class ApplyBusinessView extends BaseView {
    @BindView(R.id.nestedscrollview)
    NestedScrollView nestedscrollview;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.et_contacts_name)
    EditText etContactsName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_address_detail)
    TextView tvAddressDetail;
    @BindView(R.id.et_address_station)
    EditText etAddressStation;
    @BindView(R.id.ll_address_detail)
    LinearLayout llAddressDetail;
    @BindView(R.id.iv_license_image)
    ImageView ivLicenseImage;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Target of every user action; when null, row clicks, submits and progress-dialog hides are
     * skipped.
     */
    private IApplyBusinessListener iApplyBusinessListener;

    /**
     * Null until setBusinessScopeBean is called; toSubmit treats null as no scope chosen.
     */
    private BusinessScopeBean businessScopeBean;

    /**
     * Created empty in initViews; a latitude of exactly 0.0 is read as no address picked yet.
     */
    private LocationAddressBean addressBean;

    /**
     * Starts with no path; onChoosePicture receives this same object rather than a copy made here.
     */
    private SubmitImageBean imageBean;

    public ApplyBusinessView(Context context) {
        super(context);
    }

    public ApplyBusinessView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ApplyBusinessView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getView() {
        return R.layout.layout_for_apply_business_view;
    }

    /**
     * Claims all touches at this level; dispatchTouchEvent decides which ones still reach the
     * form.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //拦截触摸事件
        return true;
    }

    @Override
    public void initViews() {
        addressBean = new LocationAddressBean();
        imageBean = new SubmitImageBean(0, null);
        // With the null path just set, this hides the licence preview.
        reLoadImg();
    }

    public void setiApplyBusinessListener(IApplyBusinessListener iApplyBusinessListener) {
        this.iApplyBusinessListener = iApplyBusinessListener;
    }

    @DoubleClickAuth
    @OnClick({R.id.tv_question, R.id.ll_type, R.id.ll_address_detail, R.id.rl_license_image, R.id.btn_confirm})
    public void onClickViews(View view) {
        // The help dialog opens directly; the other rows hand the listener the current value so it
        // can be changed.
        switch (view.getId()) {
            case R.id.tv_question:
                PopupDialog dialog = PopupDialog.create(mContext, "说明", "1.只支持中国大陆工商局或市场监督管理局颁发的工商营业执照，且必须在有效期内；\n" +
                        "2.格式要求：原件照片、扫描件或者复印件加盖企业公章后的扫描件；\n" +
                        "3.支持 jpg、jpeg、bmp、png，大小不超过3M", "知道了",
                        ContextCompat.getColor(mContext, R.color.app_blue_color_1), null, null,
                        0, null, true,
                        true);
                dialog.show();
                break;
            case R.id.ll_type:
                if (iApplyBusinessListener != null) {
                    iApplyBusinessListener.onShowBusinessScopeData(businessScopeBean);
                }
                break;
            case R.id.ll_address_detail:
                if (iApplyBusinessListener != null) {
                    iApplyBusinessListener.onChooseAddressDetail(addressBean);
                }
                break;
            case R.id.rl_license_image:
                if (iApplyBusinessListener != null) {
                    iApplyBusinessListener.onChoosePicture(imageBean);
                }
                break;
            case R.id.btn_confirm:
                toSubmit();
                break;
        }
    }

    /**
     * Validates in screen order and stops at the first gap with a toast, e.g. filled names but no
     * scope shows only the scope message. With every field present, a successful upload submits
     * with the licence id; otherwise the image bean goes to onResquestQiniuToken instead of
     * submitting.
     */
    private void toSubmit() {
        String contactsName = etContactsName.getText().toString().trim();
        if (TextUtils.isEmpty(contactsName)) {
            ToastUtils.showShortToast("请输入您的姓名");
            return;
        }
        String storeName = etName.getText().toString().trim();
        if (TextUtils.isEmpty(storeName)) {
            ToastUtils.showShortToast("请输入门店名称");
            return;
        }
        if (businessScopeBean == null) {
            ToastUtils.showShortToast("请选择业务范围");
            return;
        }

        // Latitude 0.0 also fails, which covers the empty bean built in initViews.
        if (addressBean == null || addressBean.getLatitude() == 0.0) {
            ToastUtils.showShortToast("请选择门店地址");
            return;
        }
        String addressStation = etAddressStation.getText().toString().trim();
        if (TextUtils.isEmpty(addressStation)) {
            ToastUtils.showShortToast("请输入门店门牌号");
            return;
        }

        if (imageBean == null || imageBean.getImagePath() == null) {
            ToastUtils.showShortToast("请上传营业执照照片");
            return;
        }

        if (iApplyBusinessListener != null) {
            if (imageBean.isSuccess()) {
                iApplyBusinessListener.onSubmit(storeName, contactsName, businessScopeBean, addressBean, addressStation, imageBean.getLicense_image_id());
            } else {
                iApplyBusinessListener.onResquestQiniuToken(imageBean);
            }
        }
    }

    /**
     * Resolves the Uri to a file path and loads it with Glide with no disk cache, so an older
     * cached copy is never shown; the default icon covers loading and errors, and thumbnail(0.5f)
     * first shows a half-size version.
     */
    private void initUCrop(ImageView ivData, Uri imageUri) {
        String path = ImageUtils.getPath(mContext, imageUri);
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.icon_image_load_default)
                .error(R.mipmap.icon_image_load_default)
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        Glide.with(mContext)
                .load(path)
                .apply(options)
                .thumbnail(0.5f)
                .into(ivData);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touches inside the scroll view, tested in raw screen coordinates, go to
        // coordinatorLayout so the form can scroll and take input; touches elsewhere take the
        // normal path, where onInterceptTouchEvent keeps them from the children.
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        boolean isInside = ViewUtils.isTouchPointInView(nestedscrollview, x, y);
        return isInside ? coordinatorLayout.dispatchTouchEvent(ev) : super.dispatchTouchEvent(ev);
    }

    public void setBusinessScopeBean(BusinessScopeBean businessScopeBean){
        this.businessScopeBean = businessScopeBean;
        // The argument must be non-null, since its label is read at once.
        tvType.setText(this.businessScopeBean.getLabel());
    }

    public void setAddress(LocationAddressBean addressBean){
        this.addressBean = addressBean;
        // A null bean or one without a name clears the address text; toSubmit later rejects a null
        // bean.
        tvAddressDetail.setText(this.addressBean != null && !TextUtils.isEmpty(this.addressBean.getName())? this.addressBean.getName(): "");
    }

    public void reLoadImg(){
        // The preview is hidden when there is no image path, otherwise shown and loaded.
        if(imageBean.getImagePath() == null || "".equals(imageBean.getImagePath())){
            ivLicenseImage.setVisibility(GONE);
        }else{
            ivLicenseImage.setVisibility(VISIBLE);
            initUCrop(ivLicenseImage, imageBean.getImagePath());
        }
    }

    /**
     * Runs the same field checks as toSubmit but without toasts: any failure just calls
     * hideProgressDialog. It skips the image-path check and relies on isSuccess alone.
     */
    public void submitInfoContine(){
        String contactsName = etContactsName.getText().toString().trim();
        if (TextUtils.isEmpty(contactsName)) {
            if (iApplyBusinessListener!=null) iApplyBusinessListener.hideProgressDialog();
            return;
        }
        String storeName = etName.getText().toString().trim();
        if (TextUtils.isEmpty(storeName)) {
            if (iApplyBusinessListener!=null) iApplyBusinessListener.hideProgressDialog();
            return;
        }
        if (businessScopeBean == null) {
            if (iApplyBusinessListener!=null) iApplyBusinessListener.hideProgressDialog();
            return;
        }

        if (addressBean == null || addressBean.getLatitude() == 0.0) {
            if (iApplyBusinessListener!=null) iApplyBusinessListener.hideProgressDialog();
            return;
        }
        String addressStation = etAddressStation.getText().toString().trim();
        if (TextUtils.isEmpty(addressStation)) {
            if (iApplyBusinessListener!=null) iApplyBusinessListener.hideProgressDialog();
            return;
        }

        // Submission needs both a listener and a successful upload; every other outcome only hides
        // the progress dialog.
        if (imageBean != null && iApplyBusinessListener!=null && imageBean.isSuccess()) {
            iApplyBusinessListener.onSubmit(storeName, contactsName, businessScopeBean, addressBean, addressStation, imageBean.getLicense_image_id());
        }else{
            if (iApplyBusinessListener!=null) iApplyBusinessListener.hideProgressDialog();
        }
    }

}
