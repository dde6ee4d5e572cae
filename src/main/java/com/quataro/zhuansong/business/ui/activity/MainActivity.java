/*
 * Runs the home map screen, where a fixed centre marker picks the receive point. Location results
 * and user pans move the AMap camera, and when the camera settles its centre is reverse geocoded
 * and the address is handed to the bottom HomeLocationView. The send point comes from the store
 * record loaded after a successful profile request; an absent store, or one not at status 1, opens
 * the apply-business screen and closes this one. Address pages return a completed receive address
 * through onActivityResult, and once both addresses carry coordinates, a name and a phone, the
 * pre-order screen opens. The two address beans and the needtoRegeocode flag are shared by all of
 * these callbacks.
 */
package com.quataro.zhuansong.business.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.dhh.rxlifecycle2.RxLifecycle;
import com.module.modulebase.application.AppApplication;
import com.module.modulebase.base.ActivityBase;
import com.module.modulebase.commons.log.SWLog;
import com.module.modulebase.external.eventbus.EventAction;
import com.module.modulebase.http.engine.RetryWithDelay;
import com.module.modulebase.http.engine.RxUtils;
import com.module.modulebase.http.model.BaseResponse;
import com.module.modulebase.http.model.StoreBean;
import com.module.modulebase.http.model.UserInfo;
import com.module.modulebase.manager.UserManager;
import com.module.modulebase.utils.AppUtils;
import com.module.modulebase.utils.SPHelper;
import com.module.modulebase.utils.ToastUtils;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.external.aspect.DoubleClickAuth;
import com.quataro.zhuansong.business.external.aspect.UserAuth;
import com.quataro.zhuansong.business.http.RxJava2DataServiceApi;
import com.quataro.zhuansong.business.http.model.CompletedAddressType;
import com.quataro.zhuansong.business.http.model.ExpressType;
import com.quataro.zhuansong.business.http.model.HomeActivitiesBean;
import com.quataro.zhuansong.business.http.model.LocationAddressBean;
import com.quataro.zhuansong.business.http.model.OrderStatus;
import com.quataro.zhuansong.business.http.model.applybusiness.StoreInfoBean;
import com.quataro.zhuansong.business.manager.LocationManager;
import com.quataro.zhuansong.business.ui.view.HomeLocationView;
import com.quataro.zhuansong.business.ui.view.ToolBarView;
import com.quataro.zhuansong.business.utils.DialogUtils;
import com.quataro.zhuansong.business.utils.ModelConvert;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import butterknife.BindView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends ActivityBase implements AMap.OnMyLocationChangeListener, AMap.OnMarkerDragListener, GeocodeSearch
        .OnGeocodeSearchListener, AMap.OnCameraChangeListener, HomeLocationView
        .IHomeLocationViewListener, ToolBarView.IToolBarViewClickListener {
    /**
     * Both request codes are handled the same way in onActivityResult: the returned "model" extra
     * becomes the receive address.
     */
    private static final int REQUEST_CODE_COMPLETED_RECEIVE_ADDRESS = 3;
    private static final int REQUEST_CODE_COMPLETED_RECEIVE_USUALLY_ADDRESS = 5;

    @BindView(R.id.iv_marker_icon)
    ImageView iv_marker_icon;
    @BindView(R.id.mapView)
    MapView mMapView;
    @BindView(R.id.ll_amap_marker)
    LinearLayout ll_amap_marker;
    @BindView(R.id.tool_bar_view)
    ToolBarView tool_bar_view;
    @BindView(R.id.hlv_hottom)
    HomeLocationView hlv_hottom;
    @BindView(R.id.tv_marker_title)
    TextView tv_marker_title;

    /*高德地图*/
    private AMap aMap;
    private MyLocationStyle myLocationStyle;
    /**
     * Zoom level used by every camera move in this class: the initial placement, location results,
     * the locate-me button and jumps to a picked or store address.
     */
    private float cuurentZoomLevel = 15F;
    private float minZoomLevel = 3F;
    private float maxZoomLevel = 19F;
    /**
     * Created once in setUpMap, with this activity as listener, so every query from getAddress
     * answers in onRegeocodeSearched.
     */
    private GeocodeSearch geocoderSearch;

    /*上次点击返回的时间戳*/
    private long mExitUtcMs = 0;
    /*收货地址或寄件地址*/
    private LocationAddressBean mSendAddressBean;
    /**
     * Written by location results, camera settles and geocode results. It is replaced by reference
     * in clearAddressLocation and showReceiveAddress, so later writes go into the object that was
     * handed in.
     */
    private LocationAddressBean mReceiveAddressBean;

    /**
     * Starts true. It is cleared just before a programmatic moveCamera to a chosen or store
     * address, so the next onCameraChangeFinish skips geocoding once and sets it back to true;
     * logout also re-arms it.
     */
    private boolean needtoRegeocode = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void initView() {
        hlv_hottom.setiHomeLocationViewListener(this);
        tool_bar_view.setToolbarTitle("武汉市");
        tool_bar_view.setToolbarLeftImageView(R.mipmap.ic_home_user);
        tool_bar_view.setToolbarRightImageView(R.mipmap.ic_home_message);
        tool_bar_view.setiToolBarViewClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView has to get onCreate before initMap asks it for its map, and this relies on
        // mMapView already being bound once super.onCreate returns.
        mMapView.onCreate(savedInstanceState);
        initMap();
        checkPermission();
    }

    /**
     * 设置一些amap的属性
     */
    private void initMap() {
        // Fresh, empty beans with zero coordinates; isAddressValid rejects them until real data
        // arrives.
        mSendAddressBean = new LocationAddressBean();
        mReceiveAddressBean = new LocationAddressBean();
        // The null guard means setUpMap runs at most once for this activity's map.
        if (aMap == null) {
            aMap = mMapView.getMap();
            setUpMap();
        }
    }

    private void setUpMap() {
        aMap.setOnMyLocationChangeListener(this);
        aMap.setOnMarkerDragListener(this);
        aMap.setOnCameraChangeListener(this);
        // 隐藏默认的定位按钮
        aMap.getUiSettings().setMyLocationButtonEnabled(false);
        // 隐藏放大缩小的＋号
        aMap.getUiSettings().setZoomControlsEnabled(false);
        // 隐藏罗盘的
        aMap.getUiSettings().setCompassEnabled(false);
        // 显示定位层
        aMap.setMyLocationEnabled(true);
        // The last stored position, if any, places the camera before the first live location
        // result; on null the camera keeps the map default until then.
        LocationAddressBean locationAddressBean = LocationManager.getInstance()
                .getUserLocation();
        if (locationAddressBean != null) {
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(locationAddressBean
                    .getLatitude(), locationAddressBean.getLongitude())
                    , cuurentZoomLevel));
        }


        geocoderSearch = new GeocodeSearch(this);
        geocoderSearch.setOnGeocodeSearchListener(this);
        // 不显示定位蓝点
        myLocationStyle = new MyLocationStyle();
        // The built-in blue dot is hidden because the screen's own centre marker, ll_amap_marker,
        // shows the picked point.
        myLocationStyle.showMyLocation(false);

        // 开始定位
        startLocationSelf();
    }

    /**
     * LOCATION_TYPE_LOCATE asks for a single location result, which is delivered to
     * onMyLocationChange. This also runs after permission is granted and after
     * clearAddressLocation, so the receive point is refilled from the map.
     */
    private void startLocationSelf() {
        // 自定义系统定位蓝点  1.只定位一次,且将视角移动到地图中心点。
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        aMap.setMyLocationStyle(myLocationStyle);
        showShakeAnim(ll_amap_marker);
    }

    /**
     * 标记点抖动动画
     */
    private void showShakeAnim(View view) {
        // A null view is ignored, so no animation runs before the layout is bound.
        if (view != null) {
            Animation shake = AnimationUtils.loadAnimation(this, R.anim.amap_marker_shake_anim);
            view.startAnimation(shake);// 开始动画
        }
    }

    /**
     * 移动地图视角
     */
    private void changeCamera(CameraUpdate cameraUpdate) {
        // Animated move, unlike the instant moveCamera used for picked and store addresses; either
        // way the settle ends in onCameraChangeFinish.
        if (mMapView != null)
            aMap.animateCamera(cameraUpdate);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null)
            mMapView.onResume();

        // Each return to this screen requests the profile again when the user is authenticated;
        // otherwise logout resets the bottom view.
        if (UserManager.getInstance().isUserAuth())
            loadUserInfo();
        else
            logout();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null)
            mMapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null)
            mMapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMapView != null)
            mMapView.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // A first press records the time and shows a toast; a second press within 2000 ms clears
        // the saved list and exits. Example: a press at 10000 ms stores it; one at 11500 ms
        // (difference 1500) exits; one at 12500 ms (difference 2500) only toasts again. Since
        // mExitUtcMs starts at 0, the first press always toasts.
        if ((System.currentTimeMillis() - mExitUtcMs) > 2000) {
            mExitUtcMs = System.currentTimeMillis();
            ToastUtils.showShortToast("再按一次退出应用");
        } else {
            /*清楚本地数据*/
            SPHelper.getInstance().clearObjectForKey("KEY_NEWS_SELECT_LIST");
            AppApplication.getInstance().exit();
        }
    }

    @Override
    public void onMyLocationChange(Location location) {
        // Every location fix recentres the camera at the fixed zoom of 15, facing north and
        // untilted. This in turn triggers onCameraChangeFinish, which reverse geocodes the new
        // centre.
        if (location != null) {
            changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                    new LatLng(location.getLatitude(), location.getLongitude()), cuurentZoomLevel, 0, 0)));
            // These coordinates are provisional: onCameraChangeFinish overwrites them with the
            // settled camera target when geocoding is armed.
            mReceiveAddressBean.setLatitude(location.getLatitude());
            mReceiveAddressBean.setLongitude(location.getLongitude());
        }

        //本地存储的当前地理位置
        if (location != null) {
            // Saved so that setUpMap on the next start and the locate-me button can centre without
            // waiting for a new location result.
            LocationManager.getInstance().updateLocation(new LocationAddressBean(location
                    .getLatitude(), location.getLongitude()));
        }
    }

    @Override
    public void checkPermission() {
        // All four permissions are checked together, and if any is lacking all four are requested.
        // A grant starts locating; on denial a dialog leading to the app settings page appears
        // only when some permission is permanently denied, otherwise nothing happens and no
        // location is requested.
        if (!AndPermission.hasPermissions(this, new String[]{Manifest.permission
                .ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
                .READ_EXTERNAL_STORAGE})) {
            AndPermission.with(this)
                    .runtime()
                    .permission(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission
                                    .ACCESS_FINE_LOCATION,
                            Manifest.permission
                                    .WRITE_EXTERNAL_STORAGE, Manifest.permission
                                    .READ_EXTERNAL_STORAGE)
                    .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            startLocationSelf();
                        }
                    })
                    .onDenied(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> permissions) {
                            // Permissions are not allowed.
                            if (AndPermission
                                    .hasAlwaysDeniedPermission(MainActivity.this, permissions)) {
                                DialogUtils.showSettingDialog(mContext, permissions, new
                                                View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        AppUtils.toAppDetailSettingIntent(mContext);
                                                    }
                                                },
                                        null);
                            }
                        }
                    }).start();
        } else {
            // Permissions have been granted.
            startLocationSelf();
        }
    }


    /**
     * 响应逆地理编码
     */
    public void getAddress(final LatLonPoint latLonPoint) {
        // The marker title shows the locating text until onRegeocodeSearched either updates the
        // bottom view or shows the error text.
        tv_marker_title.setText(getString(R.string.ft_text_location_ing));

        // 第一个参数表示一个Latlng，第二个参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200,
                GeocodeSearch.AMAP);
        geocoderSearch.getFromLocationAsyn(query);
    }

    @Override
    public void onMarkerDrag(Marker marker) {
        // Appends to the current title on every drag callback instead of replacing it, so the
        // title grows with each event.
        marker.setTitle(marker.getTitle() + "拖动时当前位置:(lat,lng)\n(" + marker.getPosition().latitude + ","
                + marker.getPosition().longitude + ")");
    }

    @Override
    public void onMarkerDragEnd(Marker marker) {

    }

    @Override
    public void onMarkerDragStart(Marker marker) {

    }

    /**
     * 逆地址编码返回
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // Only a success code with a non-null formatted address updates the bean. The district
        // field receives the ad code, not a district name. The bottom view is updated only when at
        // least one POI is returned, and the first POI's title becomes the name; with no POIs the
        // bean changes silently and the title keeps its locating text.
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getRegeocodeAddress() != null && result
                    .getRegeocodeAddress()
                    .getFormatAddress() != null) {
                mReceiveAddressBean.setFormat_address(result.getRegeocodeAddress()
                        .getFormatAddress());
                mReceiveAddressBean.setCity(result.getRegeocodeAddress().getCity());
                mReceiveAddressBean.setDistrict(result.getRegeocodeAddress().getAdCode());
                //如果结果存在
                if (result.getRegeocodeAddress().getPois() != null && result
                        .getRegeocodeAddress().getPois().size() > 0) {
                    PoiItem poiItem = result.getRegeocodeAddress().getPois().get(0);
                    mReceiveAddressBean.setName(poiItem.getTitle());

                    hlv_hottom.setAmapCenterAddressLocationModel(mReceiveAddressBean);
                }
            }
        } else {
            if (tv_marker_title != null)
                tv_marker_title.setText(getString(R.string.ft_text_location_error));
        }

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
    }

    //视角变化的移动位置
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // 正在移动
        if (needtoRegeocode && tv_marker_title != null)
            tv_marker_title.setText(getString(R.string.ft_text_location_ing));
    }

    //视角变化的中心点
    @Override
    public void onCameraChangeFinish(final CameraPosition cameraPosition) {
        /// 正在移动图标弹起,落下动画
        if (needtoRegeocode) {
            // When armed, the settled centre is geocoded and stored as the receive coordinates.
            // Example: showReceiveAddress clears the flag and calls moveCamera; the resulting
            // settle takes the else branch, leaving the picked address alone and re-arming the
            // flag, so the user's next pan is geocoded again.
            if (tv_marker_title != null)
                tv_marker_title.setText(getString(R.string.ft_text_location_ing));
            getAddress(new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude));
            mReceiveAddressBean.setLatitude(cameraPosition.target.latitude);
            mReceiveAddressBean.setLongitude(cameraPosition.target.longitude);
        } else {
            needtoRegeocode = true;
        }
        //标记点抖动动画
        showShakeAnim(ll_amap_marker);
    }

    @DoubleClickAuth
    public void onClickViews(View view) {
        // Centres on the stored position, not on a new location result; with nothing stored the
        // tap does nothing.
        if (view.getId() == R.id.ib_location_myself) {
            // 设置定位按钮的回调
            LocationAddressBean locationAddressBean = LocationManager.getInstance()
                    .getUserLocation();
            if (locationAddressBean != null) {
                changeCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                        new LatLng(locationAddressBean.getLatitude(), locationAddressBean
                                .getLongitude()), cuurentZoomLevel, 0, 0)));
            }
        }
    }

    @UserAuth
    @Override
    public void onClickLeftButton() {
        // Navigation goes through ARouter path strings, so each path must match a route registered
        // elsewhere in the app.
        ARouter.getInstance().build("/app/usercenter").navigation(mContext);
    }

    @UserAuth
    @Override
    public void onClickRightButton() {
        ARouter.getInstance().build("/app/sysmessage").navigation(mContext);
    }

    @UserAuth
    @Override
    public void onClickTitleButton() {
        ARouter.getInstance().build("/app/switch_city").navigation(mContext);
    }

    @UserAuth
    @Override
    public void onClickShowOrder(String order_id) {
        SWLog.d("onClickShowOrder");
        // A null or empty id opens the order list with position 2; any other id opens that order's
        // pre-order page in the done status.
        if (TextUtils.isEmpty(order_id))
            //查看列表
            ARouter.getInstance().build("/app/user_order").withInt("position", 2)
                    .navigation(mContext);
        else
            ARouter.getInstance().build("/app/preorder").withInt("orderStatus", OrderStatus.Order_TYPE_DONE).withString
                    ("order_id", order_id).navigation(mContext);
    }

    @UserAuth
    @Override
    public void onClickCommonUsedReceiveAddress(int from) {
        // isStartAddress false marks the choice as a receive address; the result comes back with
        // REQUEST_CODE_COMPLETED_RECEIVE_USUALLY_ADDRESS.
        ARouter.getInstance().build("/app/chooseusuallyaddress")
                .withBoolean("isStartAddress", false).withInt("express_type", from)
                .navigation(MainActivity.this, REQUEST_CODE_COMPLETED_RECEIVE_USUALLY_ADDRESS);
    }

    @UserAuth
    @Override
    public void onClickCompleteSongReceiveAddress() {
        // The current receive bean, including any geocoded name and coordinates, is passed as the
        // starting model for the completion page.
        ARouter.getInstance().build("/app/completedaddress")
                .withInt("completedAddressType", CompletedAddressType.Completed_TYPE_CHOOSE_END).withInt("express_type", ExpressType.Express_TYPE_SONG)
                .withObject("locationModel", mReceiveAddressBean)
                .navigation(MainActivity.this, REQUEST_CODE_COMPLETED_RECEIVE_ADDRESS);
    }

    @Override
    public void resetMarkerText(int express_type) {
        // Only the SONG type changes the marker text, and only once the view is bound.
        if (express_type == ExpressType.Express_TYPE_SONG && tv_marker_title != null)
            tv_marker_title.setText(getString(R.string.ft_text_home_pick_notice_qu));
    }

    @Override
    public void clearAddressLocation(int express_type, LocationAddressBean sendAddressBean,
                                     LocationAddressBean receiveAddressBean) {
        //1.改变收货地址和寄件地址
        if (express_type == ExpressType.Express_TYPE_SONG) {
            //3.改变数据源
            this.mSendAddressBean = sendAddressBean;
            // Other express types leave both beans untouched. The beans are taken as handed in by
            // the bottom view, which then gets the new receive bean.
            this.mReceiveAddressBean = receiveAddressBean;
            //4.重置布局
            if (hlv_hottom != null)
                hlv_hottom.setReceiveAddressInfo(mReceiveAddressBean);
            // After clearing, a new location fix is requested, so the receive address is filled
            // again from the map.
            startLocationSelf();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code, such as a cancel, leaves all state unchanged. A result without an
        // "express_type" extra is treated as SONG.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_COMPLETED_RECEIVE_ADDRESS:
                case REQUEST_CODE_COMPLETED_RECEIVE_USUALLY_ADDRESS:
                    showReceiveAddress((LocationAddressBean) data.getSerializableExtra("model"), data.getIntExtra("express_type", ExpressType.Express_TYPE_SONG));
                    break;

            }
        }
    }

    /**
     * 填写完整地址
     */
    private void showReceiveAddress(LocationAddressBean data, int express_type) {
        // Other express types are ignored.
        if (express_type == ExpressType.Express_TYPE_SONG) {
            //说明当前选择的起始点
            //3.1说明当前为寄件
            mReceiveAddressBean = data;
            // The flag is cleared before moveCamera so that the settle callback does not replace
            // the picked address with a reverse-geocoded one.
            if (mReceiveAddressBean != null && aMap != null) {
                //1.停止自动获取位置
                needtoRegeocode = false;
                //2.重新移动位置
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mReceiveAddressBean.getLatitude
                        (), mReceiveAddressBean.getLongitude()), cuurentZoomLevel));
            }
            // Runs even when the camera could not move, so the bottom view always shows what was
            // returned.
            hlv_hottom.setReceiveAddressInfo(mReceiveAddressBean);
            //4.检查下单逻辑
            checkAddress(express_type);
        }
    }


    /**
     * 检查数据收货地址和寄件地址
     */
    private void checkAddress(int express_type) {
        // When both addresses pass isAddressValid, the pre-order page opens in the create status
        // with a detail bean built from both, and the bottom view is then reset with the same
        // beans.
        if (express_type == ExpressType.Express_TYPE_SONG) {
            //2.打开地址检查
            if (isAddressValid(mSendAddressBean) && isAddressValid(mReceiveAddressBean)) {
                //1.跳转订单
                ARouter.getInstance()
                        .build("/app/preorder")
                        .withObject("detailBean", ModelConvert.convertPointToOrder(mSendAddressBean, mReceiveAddressBean))
                        .withInt("orderStatus", OrderStatus.Order_TYPE_CREATE).withInt("express_type", express_type)
                        .navigation(mContext);
                hlv_hottom.resetAddressLocation(mSendAddressBean, mReceiveAddressBean);
            }
        }
    }

    /**
     * 检查地址数据
     */
    private boolean isAddressValid(LocationAddressBean locationAddressBean) {
        // Both coordinates must be strictly positive, and the user name and phone non-empty.
        // Example: latitude 30.5, longitude 114.3 with a name and phone set gives true; a bean
        // straight from a geocode has coordinates but no user name or phone, so it fails. Unset
        // zero coordinates, and negative ones, also fail.
        return locationAddressBean.getLatitude() > 0 && locationAddressBean.getLongitude() > 0 && !TextUtils
                .isEmpty(locationAddressBean.getUserName()) && !TextUtils.isEmpty(locationAddressBean.getPhone());
    }

    /**
     * 处理意图
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventAction eventAction) {
        // Tags are compared ignoring case, except the refresh tag, which must match exactly. The
        // refresh tag repeats the onResume choice; the logout and order-clear tags both only reset
        // the bottom view.
        String tag = eventAction.getMessageTag();
        if ("KEY_USER_NEED_LOGIN".equalsIgnoreCase(tag))
            ARouter.getInstance().build("/app/Login").navigation(MainActivity.this);
        else if ("KEY_REFRESH_USER_INFO".equals(tag)) {
            if (UserManager.getInstance().isUserAuth())
                loadUserInfo();
            else
                logout();
        } else if ("KEY_USER_LOGOUT".equalsIgnoreCase(tag))
            logout();
        else if ("KEY_HOME_ORDER_INFO_CLEAR".equalsIgnoreCase(tag))
            logout();
    }

    /**
     * 加载用户信息
     */
    private void loadUserInfo() {
        // The progress dialog is shown on subscription and hidden in doFinally, whether the
        // request succeeds, fails or is disposed. The map step runs on an io thread: a successful
        // response starts the store request (only when it has data), the promotion request and the
        // unfinished-order check, then passes the response on unchanged. These start before onNext
        // stores the profile. The chain is bound to the activity lifecycle.
        RxJava2DataServiceApi.getDataSercive().requestUserInfo
                ()
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        showProgressDialog();
                    }
                })
                .doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        hideProgressDialog();
                    }
                })
                .observeOn(Schedulers.io())
                .map(new Function<BaseResponse<UserInfo>, BaseResponse<UserInfo>>() {
                    @Override
                    public BaseResponse<UserInfo> apply(BaseResponse<UserInfo> response) throws Exception {
                        if (RxUtils.isResponseSuccess(response)) {
                            if (response.getData() != null)
                                toLoadBusinessUserInfo();
                            toLoadPromotion();
                            //1检查未完成订单
                            if (hlv_hottom != null)
                                hlv_hottom.checkUnFinishOrder();
                        }
                        return response;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxLifecycle.with(MainActivity.this).bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse<UserInfo>>() {
                    @Override
                    public void onNext(BaseResponse<UserInfo> response) {
                        // A login-expired response logs the user out in UserManager before
                        // resetting the view; other failures show the server message or a generic
                        // network error.
                        if (RxUtils.isResponseSuccess(response))
                            UserManager.getInstance().updateUserInfo(response.getData());
                        else {
                            if (RxUtils.isLoginOuter(response)) {
                                ToastUtils.showShortToast("登录失效，请重新登录");
                                UserManager.getInstance().logoutUser();
                                logout();
                            } else
                                RxUtils.showErrorToast(response, true, getString(R.string.st_net_error));
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, so a failed profile request leaves the screen as
                        // it was.
                        SWLog.e(SWLog.TAG, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 加载商家
     */
    private void toLoadBusinessUserInfo() {
        // Status 1 stores the store record and shows it as the send address. Any other status, or
        // no store at all, opens the apply-business screen with a fade and finishes this activity.
        RxJava2DataServiceApi.getDataSercive().requestBusinessInfo()
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .compose(RxLifecycle.with(mContext).bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse<StoreInfoBean>>() {
                    @Override
                    public void onNext(BaseResponse<StoreInfoBean> response) {
                        if (RxUtils.isResponseSuccess(response)) {
                            //1.判断是否审核通过
                            if (response.getData() != null && response.getData().getStore() != null) {
                                //说明已经申请过,并且需要判断审核状态
                                if (response.getData().getStore().getStatus() == 1) {
                                    UserManager.getInstance().updateStoreBean(response.getData().getStore());
                                    showUserStore();
                                } else {
                                    ARouter.getInstance().build("/app/apply_business").withTransition(android.R
                                            .anim.fade_in, android.R.anim.fade_out).navigation(MainActivity.this);
                                    finish();
                                }
                            } else {//说明没有申请商家
                                ARouter.getInstance().build("/app/apply_business").withTransition(android.R.anim
                                        .fade_in, android.R.anim.fade_out).navigation(MainActivity.this);
                                finish();
                            }
                        } else {
                            // On login expiry only the bottom view is reset here; other failures
                            // show an error toast.
                            if (RxUtils.isLoginOuter(response)) {
                                ToastUtils.showShortToast("登录失效，请重新登录");
                                logout();
                            } else {
                                RxUtils.showErrorToast(response, true, getString(R.string.st_net_error));
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Unlike loadUserInfo, a transport error here is shown to the user as a
                        // network-error toast.
                        ToastUtils.showShortToast(getString(R.string.st_net_error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 显示商家
     */
    private void showUserStore() {
        // Reads the store saved just before in toLoadBusinessUserInfo; nothing happens while the
        // store or the bottom view is null.
        StoreBean storeBean = UserManager.getInstance().getStoreBean();
        if (storeBean != null && hlv_hottom != null) {
            //1.重置首页布局
            mSendAddressBean = ModelConvert.convertStoreLocationBean(storeBean);
            //2.改变l存储值
            LocationManager.getInstance().updateLocation(mSendAddressBean);
            hlv_hottom.setSendAddressInfo(mSendAddressBean);
            // The camera moves to the store only while no receive address has been picked
            // (latitude 0), so a point the user already picked is kept. needtoRegeocode is cleared
            // first so this move is not geocoded.
            if (mReceiveAddressBean == null || mReceiveAddressBean.getLatitude() == 0) {
                if (mSendAddressBean != null && aMap != null) {
                    //1.停止自动获取位置
                    needtoRegeocode = false;
                    //2.重新移动位置
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mSendAddressBean.getLatitude(), mSendAddressBean
                            .getLongitude()), cuurentZoomLevel));

                }
            }
        }
    }

    /**
     * 重置首页地址信息
     */
    private void logout() {
        // Clears no user data itself: it re-arms geocoding, redraws the bottom view from the
        // current beans and rechecks unfinished orders.
        needtoRegeocode = true;
        //3.重置高德输入信息
        if (hlv_hottom != null) {
            hlv_hottom.resetAddressLocation(mSendAddressBean, mReceiveAddressBean);
            hlv_hottom.checkUnFinishOrder();
        }
    }

    /**
     * 加载活动
     */
    private void toLoadPromotion() {
        // A successful response passes the list to toShowActivitiesImage, a failed one shows an
        // error toast, and transport errors are ignored.
        RxJava2DataServiceApi.getDataSercive().requestHomeActivities()
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {

                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {

                    }
                })
                .compose(RxLifecycle.with(MainActivity.this).bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse<List<HomeActivitiesBean>>>() {
                    @Override
                    public void onNext(BaseResponse<List<HomeActivitiesBean>> response) {
                        if (RxUtils.isResponseSuccess(response))
                            toShowActivitiesImage(response.getData());
                        else
                            RxUtils.showErrorToast(response, true, getString(R.string.st_net_error));
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 展示活动界面
     */
    private void toShowActivitiesImage(List<HomeActivitiesBean> data) {
        // Only the first entry is used, and only when its image is non-empty; a null or empty list
        // shows nothing.
        if (data != null && data.size() > 0 && !TextUtils.isEmpty(data.get(0).getImage()))
            DialogUtils.showHomeActivitiesDialog(mContext, data.get(0));
    }
}
