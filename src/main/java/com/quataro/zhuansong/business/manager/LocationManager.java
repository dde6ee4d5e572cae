/*
 * A process-wide singleton that caches the user's location and the current support area. The
 * location is loaded lazily from SPHelper under one key and written back there on each update. The
 * support area is held only in memory.
 */
package com.quataro.zhuansong.business.manager;

import com.module.modulebase.utils.SPHelper;
import com.quataro.zhuansong.business.http.model.LocationAddressBean;
import com.quataro.zhuansong.business.http.model.SupportAreaModel;

public class LocationManager {

    private static final LocationManager ourInstance = new LocationManager();

    public static LocationManager getInstance() {
        return ourInstance;
    }

    private LocationAddressBean mLocationModel;//商家注册后定位到的许可证地址

    private SupportAreaModel supportAreaModel;//订单页面选择的支持区域对象

    private LocationManager() {
    }

    public LocationAddressBean getUserLocation(){
        if (mLocationModel == null){
            // Storage is read only while the cached value is null, so a value missing from storage
            // is looked up again on every call.
            mLocationModel = SPHelper.getInstance().getObject("KEY_USER_LOCATION",LocationAddressBean.class);
        }
        return mLocationModel;
    }

    public void updateLocation(LocationAddressBean mLocationModel) {
        this.mLocationModel = mLocationModel;
        SPHelper.getInstance().setObject("KEY_USER_LOCATION",mLocationModel);
    }

    public SupportAreaModel getCurrentSupportArea(){
        if (supportAreaModel == null){
            // When no area is cached, a default with fixed province and city codes is created once
            // and then reused.
            supportAreaModel = new SupportAreaModel();
            supportAreaModel.setProvinceCode("420000");
            supportAreaModel.setCityCode("420100");    //初始化的省市编码
        }
        return supportAreaModel;
    }

    public void updateSupportArea(SupportAreaModel supportArea){
    }
}
