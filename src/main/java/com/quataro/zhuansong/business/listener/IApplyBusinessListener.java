package com.quataro.zhuansong.business.listener;

import com.quataro.zhuansong.business.http.model.LocationAddressBean;
import com.quataro.zhuansong.business.http.model.applybusiness.SubmitImageBean;
import com.quataro.zhuansong.business.http.model.order.BusinessScopeBean;

/**
 * Callbacks from the business-application page to its host; each method stands for one user action
 * or a request result.
 */
public interface IApplyBusinessListener {

    /**
     * 点击重新加载
     */
    void onReTry();

    /**
     * 展示经营范围的相应数据
     * @param data
     */
    void onShowBusinessScopeData(BusinessScopeBean data);

    /**
     * 展示选择的图片
     * @param submitImageBean
     */
    void onChoosePicture(SubmitImageBean submitImageBean);

    /**
     * 对图片进行七牛的token访问
     * @param imageBean
     */
    void onResquestQiniuToken(SubmitImageBean imageBean);

    /**
     * Called when a long step finishes or fails, so the loading dialog does not stay open.
     */
    void hideProgressDialog();

    /**
     * 展示地址的详细
     * @param locationAddressBean
     */
    void onChooseAddressDetail(LocationAddressBean locationAddressBean);

    /**
     * 点击提交，提交全部信息
     * @param shopName
     * @param contactName
     * @param businessScopeBean 传递的是类别
     * @param locationAddressBean
     * @param addressDetail
     * @param needIDImage
     */
    void onSubmit(String shopName, String contactName, BusinessScopeBean businessScopeBean, LocationAddressBean locationAddressBean, String addressDetail, String needIDImage);

    /**
     * Lets the applicant call from the application page.
     */
    void onCallPhone();
}
