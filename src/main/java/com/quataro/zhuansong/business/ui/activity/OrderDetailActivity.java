/*
 * Shows one delivery order on an AMap map and swaps a status-specific panel into a frame container
 * below it. The orderStatus mode set at launch decides the flow: draft modes show the order bean
 * that was passed in, while the "again" and "done" modes fetch the order by order_id. Every result
 * goes through checkOrder, which first draws the markers and ride route and then picks a panel.
 * Panels report user actions through IOrderViewListener, which routes to other screens or reloads
 * the order. Returned results come back in onActivityResult, which edits detailBean and redraws
 * the map. Fields such as orderStatus, express_type, detailBean, order_id, the send and receive
 * points, and aMap are shared by all these steps, so changing one changes what later callbacks do.
 */
package com.quataro.zhuansong.business.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RidePath;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.dhh.rxlifecycle2.RxLifecycle;
import com.gyf.immersionbar.ImmersionBar;
import com.module.modulebase.base.ActivityBase;
import com.module.modulebase.external.eventbus.EventAction;
import com.module.modulebase.http.engine.RetryWithDelay;
import com.module.modulebase.http.engine.RxUtils;
import com.module.modulebase.http.model.BaseResponse;
import com.module.modulebase.http.model.StoreBean;
import com.module.modulebase.manager.UserManager;
import com.module.modulebase.utils.ToastUtils;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.external.aspect.DoubleClickAuth;
import com.quataro.zhuansong.business.external.map.AMapUtil;
import com.quataro.zhuansong.business.external.map.RideRouteOverlay;
import com.quataro.zhuansong.business.http.RxJava2DataServiceApi;
import com.quataro.zhuansong.business.http.model.CompletedAddressType;
import com.quataro.zhuansong.business.http.model.ExpressType;
import com.quataro.zhuansong.business.http.model.LocationAddressBean;
import com.quataro.zhuansong.business.http.model.OrderStatus;
import com.quataro.zhuansong.business.http.model.order.OrderDetailBean;
import com.quataro.zhuansong.business.http.model.order.OrderPriceBean;
import com.quataro.zhuansong.business.ui.view.order.OrderCancelView;
import com.quataro.zhuansong.business.ui.view.order.OrderDoneView;
import com.quataro.zhuansong.business.ui.view.order.OrderDrivingView;
import com.quataro.zhuansong.business.ui.view.order.OrderNeedPayView;
import com.quataro.zhuansong.business.ui.view.order.OrderPenddingView;
import com.quataro.zhuansong.business.ui.view.order.OrderPrepareView;
import com.quataro.zhuansong.business.ui.view.order.OrderReservationView;
import com.quataro.zhuansong.business.utils.ModelConvert;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Also acts as the AMap route-search listener, so ride-route results come back here asynchronously
 * through onRideRouteSearched.
 */
public class OrderDetailActivity extends ActivityBase implements RouteSearch.OnRouteSearchListener {

    /**
     * Every lifecycle hook forwards to the map view only when it is non-null.
     */
    TextureMapView mMapView;

    /**
     * Selects the flow (create, ele-to-zs, again, done); createNewOrder and publishOrderSuccess
     * change it at runtime, so later reloads and results follow the new mode.
     */
    int orderStatus;
    /**
     * The order being shown or drafted; checkOrder replaces it on each done-mode reload,
     * createNewOrder resets its fields, and onActivityResult edits its addresses in place.
     */
    OrderDetailBean detailBean;
    /**
     * Only Express_TYPE_SONG orders get markers, routes and reorders; in done mode the value is
     * refreshed from the server bean.
     */
    int express_type;
    /**
     * Key sent by loadOrderInfoByID; set by publishOrderSuccess and cleared to "" when an order is
     * reused as a new draft.
     */
    String order_id;

    /**
     * searchRouteResult only acts on this type; any other value issues no query.
     */
    private final int ROUTE_TYPE_RIDE = 4;//骑行
    /**
     * Created in initMap; until then searchRouteResult returns without searching.
     */
    private RouteSearch mRouteSearch;

    /**
     * Set together with mReceivePoint by initSendEndMarkerPoint, and both are needed before either
     * zoom helper does anything.
     */
    private LatLonPoint mSendPoint;
    private LatLonPoint mReceivePoint;
    /**
     * Only added to the recentre span when it is non-null.
     */
    private LatLonPoint mRiderPoint;


    /**
     * Returning true opts in to the event bus delivery that onEvent depends on.
     */
    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_order_detail_activity;
    }

    /**
     * Sets up the status bar here as a side effect (no system-window fitting, dark font) and
     * reports false to the caller.
     */
    @Override
    protected boolean isImmersionBarEnabled() {
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(true)
                .init();
        return false;
    }

    /**
     * The draft modes use the bean already in detailBean. The "again" mode fetches by id. Done
     * mode does nothing here because onResume performs its load.
     */
    @Override
    protected void initView() {
        switch (orderStatus) {
            case OrderStatus.Order_TYPE_CREATE:
            case OrderStatus.Order_TYPE_ELE_TO_ZS:
                // checkOrder passes result.getType() to the map drawing, so the bean must carry
                // express_type first or markers would follow a stale type.
                detailBean.setType(express_type);
                checkOrder(detailBean);
                break;
            case OrderStatus.Order_TYPE_AGAIN:
                loadOrderInfoByID();
                break;
        }
    }

    /**
     * The map view must get onCreate with the saved state before initMap calls getMap on it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mMapView != null) {
            mMapView.onCreate(savedInstanceState);
        }
        initMap();
    }


    private AMap aMap;

    /**
     * The aMap == null guard makes this run once. It hides the location, zoom and compass
     * controls, registers this activity for route callbacks, and draws at once only if a bean is
     * already present.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mMapView.getMap();
            aMap.getUiSettings().setMyLocationButtonEnabled(false);
            aMap.getUiSettings().setZoomControlsEnabled(false);
            aMap.getUiSettings().setCompassEnabled(false);

            mRouteSearch = new RouteSearch(this);
            mRouteSearch.setRouteSearchListener(this);
            if (detailBean != null) {
                initMarkerRoute(orderStatus, express_type, detailBean);
            }
        }
    }

    /**
     * Every drawing branch zooms to the send and receive points. The searchRoute flag decides
     * whether a ride route is also fetched. For example, done mode with status 5 gives markers but
     * no route.
     */
    private void initMarkerRoute(int orderStatus, int express_type, OrderDetailBean detailBean) {
        // A reload draws the markers and the route anew, so the old ones go first.
        resetMarker();
        switch (orderStatus) {
            case OrderStatus.Order_TYPE_CREATE:
            case OrderStatus.Order_TYPE_ELE_TO_ZS:
            case OrderStatus.Order_TYPE_AGAIN: {
                if (detailBean != null) {
                    initSendEndMarkerPoint(express_type, detailBean, true, true);
                }
                break;
            }
            // Reads getTo_order() directly, so done-mode beans must carry a non-null to_order.
            case OrderStatus.Order_TYPE_DONE: {
                if (detailBean == null) {
                    return;
                }
                int o_status = detailBean.getStatus();
                int p_status = detailBean.getTo_order().getStatus();
                int payType = detailBean.getPay_mode();
                // Cancelled orders (-1, -2, -3) show only the two markers, with no route.
                if (o_status == -1
                        || o_status == -2
                        || o_status == -3 //取消
                ) {
                    initSendEndMarkerPoint(express_type, detailBean, false, true);
                    return;
                }
                if (o_status == 10) {//配送
                    initSendEndMarkerPoint(express_type, detailBean, true, true);
                    return;
                }
                // A pending order gets a route when payType is 1 with to_order status 1 or 2, or
                // when payType is 2. Any other combination, such as payType 1 with status 3,
                // returns with the map left empty after the reset.
                if (o_status == 1) {//待确认
                    if (p_status == 1 && payType == 1) {
                        initSendEndMarkerPoint(express_type, detailBean, true, true);
                        return;
                    }
                    if (p_status == 2 && payType == 1) {
                        initSendEndMarkerPoint(express_type, detailBean, true, true);
                        return;
                    }
                    if (payType == 2) {
                        initSendEndMarkerPoint(express_type, detailBean, true, true);
                        return;
                    }
                    return;
                }
                if (o_status == 2) {
                    initSendEndMarkerPoint(express_type, detailBean, true, true);
                    return;
                }
                if (o_status == 3) {
                    initSendEndMarkerPoint(express_type, detailBean, true, true);
                    return;
                }
                if (o_status == 4) {//配送中
                    initSendEndMarkerPoint(express_type, detailBean, true, true);
                    return;
                }
                if (o_status == 5) {//已完成
                    initSendEndMarkerPoint(express_type, detailBean, false, true);
                    return;
                }
                // Any status not listed above, for example 6, falls back to markers without a
                // route.
                initSendEndMarkerPoint(express_type, detailBean, false, true);
                return;
            }
        }
    }

    /**
     * Only Express_TYPE_SONG draws anything. Other types return without touching the map or the
     * stored points. The route search runs asynchronously, while the zoom happens immediately from
     * the two stored points.
     */
    private void initSendEndMarkerPoint(int express_type, OrderDetailBean detailBean, boolean searchRoute, boolean zoomSpan) {
        //商家到用户
        if (detailBean == null) {
            return;
        }
        if (express_type == ExpressType.Express_TYPE_SONG) {
            mSendPoint = AMapUtil.convertToLatLonPoint(detailBean.getShipper().getLatLng());
            mReceivePoint = AMapUtil.convertToLatLonPoint(detailBean.getConsignee().getLatLng());
            // The shipper position becomes the start marker and the consignee position the end
            // marker, each tagged with its label via setObject.
            addMarkersToMap(aMap, "起点", detailBean.getShipper().getLatLng(), R.mipmap.icon_amap_song_send);
            addMarkersToMap(aMap, "终点", detailBean.getConsignee().getLatLng(), R.mipmap.icon_amap_order_receive);
            if (searchRoute) {
                searchRouteResult(mSendPoint, mReceivePoint, ROUTE_TYPE_RIDE);
            }
            if (zoomSpan) {
                zoomSendEndToSpan();
            }
            return;
        }
    }

    /**
     * 将marker添加到地图上。
     */
    private void addMarkersToMap(AMap aMap, String tag, LatLng ll, int res) {
        // Does nothing when aMap is still null. Markers tagged "专送员" are anchored at their centre,
        // and all other tags use the library's default anchor.
        if (aMap != null) {
            MarkerOptions markerOptions = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromResource(res))
                    .position(ll)
                    .draggable(false);
            if ("专送员".equals(tag)) {
                markerOptions.anchor(0.5f, 0.5f);
            }
            Marker marker = aMap.addMarker(markerOptions);
            marker.setObject(tag);
        }
    }

    /**
     * Set back to true on reloads, on reorders and by the recentre button, and cleared after each
     * camera fit.
     */
    private boolean needToCenter = true;

    /**
     * 缩放至合适比例
     */
    private void zoomToSpan(List<LatLng> list, int left, int top, int right, int bottom) {
        // Builds bounds covering every given point; both callers pass at least two. The padding is
        // 150 px on the left, top and right and 1200 px at the bottom, which keeps the points in
        // the upper part of the map view.
        LatLngBounds.Builder builder = LatLngBounds.builder();
        for (LatLng ll : list) {
            builder.include(ll);
        }

        LatLngBounds bounds = builder.build();
        aMap.animateCamera(CameraUpdateFactory
                .newLatLngBoundsRect(bounds, left, top, right, bottom));
        needToCenter = false;
    }

    /**
     * Fits only the send and receive points, and quietly skips if either point or the map is
     * missing.
     */
    private void zoomSendEndToSpan() {
        if (mSendPoint == null
                || mReceivePoint == null
                || aMap == null) {
            return;
        }
        List<LatLng> list = new ArrayList<>();
        list.add(AMapUtil.convertToLatLng(mSendPoint));
        list.add(AMapUtil.convertToLatLng(mReceivePoint));
        zoomToSpan(list, 150, 150, 150, 1200);
    }

    /**
     * Same fit as zoomSendEndToSpan, plus the rider point when known. It backs the recentre action
     * from the panels.
     */
    private void zoomRiderSendEndToSpan() {
        if (mSendPoint == null
                || mReceivePoint == null
                || aMap == null) {
            return;
        }
        List<LatLng> list = new ArrayList<>();
        list.add(AMapUtil.convertToLatLng(mSendPoint));
        list.add(AMapUtil.convertToLatLng(mReceivePoint));
        if (mRiderPoint != null) {
            list.add(AMapUtil.convertToLatLng(mRiderPoint));
        }
        zoomToSpan(list, 150, 150, 150, 1200);
    }

    /**
     * 开始路径规划
     */
    public void searchRouteResult(LatLonPoint startPoint, LatLonPoint endPoint, int searchType) {
        // Missing points, or a call before initMap has created mRouteSearch, make this a no-op.
        // Results arrive later in onRideRouteSearched.
        if (startPoint == null || endPoint == null || mRouteSearch == null) {
            return;
        }
        try {
            final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                    startPoint, endPoint);
            if (searchType == ROUTE_TYPE_RIDE) {
                RouteSearch.RideRouteQuery query = new RouteSearch.RideRouteQuery(
                        fromAndTo);
                mRouteSearch.calculateRideRouteAsyn(query); // 异步路径规划骑行模式查询
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No bus, drive or walk queries are issued, so these callbacks have nothing to handle.
     */
    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int errorCode) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {

    }

    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {

    }


    /**
     * Uses only the first returned path. The colour is chosen before addToMap so it applies to the
     * drawn line. Start, end and node icons are cleared because addMarkersToMap already draws its
     * own start and end markers.
     */
    @Override
    public void onRideRouteSearched(RideRouteResult result, int errorCode) {
        if (errorCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    final RidePath ridePath = result.getPaths().get(0);
                    if (ridePath == null) {
                        return;
                    }
                    RideRouteOverlay rideRouteOverlay = new RideRouteOverlay(this, aMap, ridePath,
                            result.getStartPos(), result.getTargetPos());//骑行线路
                    setRouteColor(rideRouteOverlay, result.getTargetPos());
                    rideRouteOverlay.setNodeIconVisibility(false);//设置节点marker是否显示
                    rideRouteOverlay.setmBitmapDescriptorStart(null);
                    rideRouteOverlay.setmBitmapDescriptorEnd(null);
                    // removeFromMap runs before addToMap so the new overlay object starts from an
                    // empty element list before drawing.
                    rideRouteOverlay.removeFromMap();
                    rideRouteOverlay.addToMap();
                    int dis = (int) ridePath.getDistance();
                    int dur = (int) ridePath.getDuration();
                    // Converts duration in seconds and distance in metres into readable text via
                    // AMapUtil.
                    String des = AMapUtil.getFriendlyTime(dur) + "(" + AMapUtil.getFriendlyLength(dis) + ")";

                } else if (result != null) {
                    result.getPaths();
                }
            }
        }
    }

    /**
     * In done mode the order is fetched again on every resume, for example after returning from
     * the payment screen, so the panel reflects the latest status.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
        if (orderStatus == OrderStatus.Order_TYPE_DONE) {
            loadOrderInfoByID();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        if (mMapView != null) {
            mMapView.onSaveInstanceState(savedInstanceState);
        }
    }

    /**
     * removeOrderView also stops the pay panel's countdown, so it is not left running after the
     * screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        removeOrderView();
    }


    //订单详情界面刷新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventAction eventAction) {
        String messageTag = eventAction.getMessageTag();
        if ("KEY_ORDER_DETAIL_NNEED_REFRESH".equalsIgnoreCase(messageTag)) {
            if (orderStatus == OrderStatus.Order_TYPE_DONE) {
                loadOrderInfoByID();
            }
        }
    }


    /**
     * The DoubleClickAuth annotation is placed on this handler; only the back button is handled
     * here.
     */
    @DoubleClickAuth
    public void onClickViews(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Each panel getter creates its view once, attaches the shared listener and then returns the
     * same instance. Reloads therefore reuse panels, and removeOrderView only detaches them.
     */
    private OrderPrepareView orderPrepareView;

    private OrderPrepareView orderPrepareView() {
        if (orderPrepareView == null) {
            orderPrepareView = new OrderPrepareView(mContext);
            orderPrepareView.setiOrderViewListener(iOrderViewListener);
        }
        return orderPrepareView;
    }

    private OrderPenddingView orderPenddingView;

    private OrderPenddingView orderPenddingView() {
        if (orderPenddingView == null) {
            orderPenddingView = new OrderPenddingView(mContext);
            orderPenddingView.setiOrderViewListener(iOrderViewListener);
        }
        return orderPenddingView;
    }

    private OrderCancelView orderCancelView;

    private OrderCancelView orderCancelView() {
        if (orderCancelView == null) {
            orderCancelView = new OrderCancelView(mContext);
            orderCancelView.setiOrderViewListener(iOrderViewListener);
        }
        return orderCancelView;
    }

    private OrderNeedPayView orderNeedPayView;

    private OrderNeedPayView orderNeedPayView() {
        if (orderNeedPayView == null) {
            orderNeedPayView = new OrderNeedPayView(mContext);
            orderNeedPayView.setiOrderViewListener(iOrderViewListener);
        }
        return orderNeedPayView;
    }

    private OrderDoneView orderDoneView;

    private OrderDoneView orderDoneView() {
        if (orderDoneView == null) {
            orderDoneView = new OrderDoneView(mContext);
            orderDoneView.setiOrderViewListener(iOrderViewListener);
        }
        return orderDoneView;
    }

    private OrderDrivingView orderDrivingView;

    private OrderDrivingView orderDrivingView() {
        if (orderDrivingView == null) {
            orderDrivingView = new OrderDrivingView(mContext);
            orderDrivingView.setiOrderViewListener(iOrderViewListener);
        }
        return orderDrivingView;
    }

    private OrderReservationView orderReservationView;

    private OrderReservationView orderReservationView() {
        if (orderReservationView == null) {
            orderReservationView = new OrderReservationView(mContext);
            orderReservationView.setiOrderViewListener(iOrderViewListener);
        }
        return orderReservationView;
    }


    /**
     * Each panel swap calls removeOrderView before addOrderView, so it normally holds a single
     * panel.
     */
    FrameLayout fl_container;

    /**
     * Stops the pay countdown before detaching views, because the pay panel instance survives
     * removal and is reused.
     */
    private void removeOrderView() {
        if (orderNeedPayView != null) {
            orderNeedPayView.closeCountDown();
        }
        fl_container.removeAllViews();
    }

    /**
     * The panel fills the whole container.
     */
    private void addOrderView(View view) {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        fl_container.addView(view, layoutParams);
    }

    //根据id获取数据
    private void loadOrderInfoByID() {
        // The request runs on the io scheduler and is retried through RetryWithDelay(2, 2). The
        // second subscribeOn makes showProgressDialog run on the main thread. Binding to the
        // lifecycle drops the result after the activity ends. On success the data goes to
        // checkOrder. A logged-out response opens login and finishes. Any other failure or error
        // shows a toast and finishes.
        Map<String, String> map = new HashMap<>();
        map.put("order_id", order_id);
        RxJava2DataServiceApi.getDataSercive()
                .requestOrderDetailByID(map)
                .retryWhen(new RetryWithDelay(2, 2))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showProgressDialog())                        //请求之前show
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> hideProgressDialog())                                    //请求完成后，close
                .compose(RxLifecycle.with(OrderDetailActivity.this).bindToLifecycle())
                .subscribe(new DisposableObserver<BaseResponse<OrderDetailBean>>() {
                    @Override
                    public void onNext(BaseResponse<OrderDetailBean> result) {
                        if (RxUtils.isResponseSuccess(result)) {
                            checkOrder(result.getData());
                        } else {
                            if (RxUtils.isLoginOuter(result)) {
                                RxUtils.toLogin(mContext);
                                finish();
                            } else {
                                RxUtils.showErrorToast(result, true, OrderDetailActivity.this.getString(R.string.st_net_error));
                                finish();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        ToastUtils.showShortToast(OrderDetailActivity.this.getString(R.string.st_net_error));
                        finish();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Leaves the overlay's default colour when the order is neither a song order nor in done mode,
     * or when there is no bean, order_id or map. A fresh draft, whose order_id is "", therefore
     * keeps the default. Statuses 10, 1 and 2 get the first colour, 3 and 4 depend on the route's
     * end point, and the rest keep the default.
     */
    private void setRouteColor(RideRouteOverlay overlay, LatLonPoint endPoint) {
        if (express_type != ExpressType.Express_TYPE_SONG && orderStatus != OrderStatus.Order_TYPE_DONE) {
            return;
        }
        if (detailBean == null || TextUtils.isEmpty(order_id) || aMap == null) {
            return;
        }
        int o_status = detailBean.getStatus();
        int p_status = detailBean.getTo_order().getStatus();
        int payType = detailBean.getPay_mode();
        switch (o_status) {
            case -1://没人抢被取消
                break;
            case -2://代付取消
                break;
            case -3://抢了又被抢回去
                break;
            case 10:
                overlay.setmRouteColor(Color.parseColor("#3BAEFF"));
                break;
            case 1://待确认
                overlay.setmRouteColor(Color.parseColor("#3BAEFF"));
                break;
            case 2://准备取货
                overlay.setmRouteColor(Color.parseColor("#3BAEFF"));
                break;
            case 3://开始取货
                // For statuses 3 and 4, an end point that shares the receive point's latitude or
                // longitude gets the first colour, and any other end point gets the second.
                if (endPoint.getLatitude() == mReceivePoint.getLatitude()
                        || endPoint.getLongitude() == mReceivePoint.getLongitude()) {
                    overlay.setmRouteColor(Color.parseColor("#3BAEFF"));
                } else {
                    overlay.setmRouteColor(Color.parseColor("#CCCCCC"));
                }
                break;
            case 4://配送中
                if (endPoint.getLatitude() == mReceivePoint.getLatitude()
                        || endPoint.getLongitude() == mReceivePoint.getLongitude()) {
                    overlay.setmRouteColor(Color.parseColor("#3BAEFF"));
                } else {
                    overlay.setmRouteColor(Color.parseColor("#CCCCCC"));
                }
                break;
            case 5://完成
                break;
        }
    }

    /**
     * Draws the map before choosing a panel, using the fetched bean's own type. In done mode the
     * bean and express_type are only replaced inside the switch, after drawing.
     */
    private void checkOrder(OrderDetailBean result) {
        initMarkerRoute(orderStatus, result.getType(), result);
        switch (orderStatus) {
            // The create case has no break, so it falls through to the ele-to-zs handling.
            case OrderStatus.Order_TYPE_CREATE: {//发单新完成
            }
            case OrderStatus.Order_TYPE_ELE_TO_ZS: {//立即下单
                // Drafting needs the stored store bean; without it the activity simply closes.
                StoreBean storeBean = UserManager.getInstance().getStoreBean();
                if (storeBean != null) {
                    removeOrderView();
                    addOrderView(orderPrepareView());
                    orderPrepareView().setPoints(result, storeBean, express_type, orderStatus);
                } else {
                    finish();
                }
                break;
            }
            case OrderStatus.Order_TYPE_AGAIN: {
                createNewOrder(result, result.getType());
                break;
            }
            case OrderStatus.Order_TYPE_DONE: {//订单详情
                removeOrderView();
                // A reload over an existing bean re-enables recentring.
                if (detailBean != null) {
                    needToCenter = true;
                }
                detailBean = result;
                express_type = detailBean.getType();
                int o_status = detailBean.getStatus();
                int p_status = detailBean.getTo_order().getStatus();
                int payType = detailBean.getPay_mode();
                // For a pending order, payType 2 shows the pending panel. payType 1 with to_order
                // status 1 shows the pay panel, and with status 2 the pending panel. Any other
                // combination leaves the container empty.
                if (o_status == 1) {//待确认
                    if (payType == 2) {
                        addOrderView(orderPenddingView());
                        orderPenddingView().setPoints(detailBean, express_type);
                    } else if (payType == 1 && p_status == 1) {
                        addOrderView(orderNeedPayView());
                        orderNeedPayView().setPoints(detailBean, express_type);
                    } else if (payType == 1 && p_status == 2) {
                        addOrderView(orderPenddingView());
                        orderPenddingView().setPoints(detailBean, express_type);
                    }
                    return;
                }
                // Statuses 2, 3 and 4 all share the driving panel.
                if (o_status == 2) {
                    addOrderView(orderDrivingView());
                    orderDrivingView().setPoints(detailBean, express_type);
                    return;
                }
                if (o_status == 3) {
                    addOrderView(orderDrivingView());
                    orderDrivingView().setPoints(detailBean, express_type);
                    return;
                }
                if (o_status == 4) {//配送中
                    addOrderView(orderDrivingView());
                    orderDrivingView().setPoints(detailBean, express_type);
                    return;
                }
                if (o_status == 5) {//已完成
                    addOrderView(orderDoneView());
                    orderDoneView().setPoints(detailBean, express_type);
                    return;
                }
                // Any negative status shows the cancelled panel. Status 10, or any unlisted
                // positive value, falls through with the container empty.
                if (o_status < 0) {//已取消
                    addOrderView(orderCancelView());
                    orderCancelView().setPoints(detailBean, express_type);
                    return;
                }
                break;
            }
        }
    }

    //订单在发布一次
    private void createNewOrder(OrderDetailBean oldOrderBean, int express_type) {
        // Turns an old order into a new draft. It clears the id, tip, total and coupon, sets kind
        // to 1 and switches to create mode. These resets happen before the type check, so a
        // non-song order is still left altered after the toast.
        needToCenter = true;
        detailBean = oldOrderBean;
        order_id = "";
        this.express_type = express_type;
        orderStatus = OrderStatus.Order_TYPE_CREATE;
        detailBean.setTip("");
        detailBean.setTotal_money("");
        detailBean.setUser_coupon_id("");
        detailBean.setKind(1);
        if (this.express_type != ExpressType.Express_TYPE_SONG) {
            ToastUtils.showShortToast("暂不支持这种订单");
            return;
        }
        StoreBean storeBean = UserManager.getInstance().getStoreBean();
        if (storeBean != null) {
            removeOrderView();
            // Blanking both the order id and the sn makes the prepare panel treat this as a new
            // order.
            detailBean.setOrder_id("");
            detailBean.getTo_order().setOrder_sn("");
            addOrderView(orderPrepareView());
            orderPrepareView().setPoints(detailBean, storeBean, this.express_type, orderStatus);
            // setPoints is called first, then refreshOrder runs against the same cleared bean.
            orderPrepareView().refreshOrder(detailBean, this.express_type);
        } else {
            finish();
        }
    }

    /**
     * These request codes tell apart the results handled in onActivityResult.
     */
    private static final int REQUEST_CODE_COMPLETED_SEND_ADDRESS = 0x0002;
    private static final int REQUEST_CODE_COMPLETED_RECEIVE_ADDRESS = 0x0003;
    private static final int REQUEST_CODE_EDIT_ORDER_REMARK = 0x0004;
    private static final int REQUEST_CODE_SELECT_COUPON = 0x0005;

    /**
     * One listener instance is shared by every panel created by the getters above.
     */
    private IOrderViewListener iOrderViewListener = new IOrderViewListener() {

        @Override
        public void publishOrderSuccess(String orderId, int express_type, boolean needPay) {
            // Switching to done mode means onResume and the refresh event will reload this new
            // order.
            order_id = orderId;
            orderStatus = OrderStatus.Order_TYPE_DONE;
            // Other screens listening for this tag can clear their order data.
            EventBus.getDefault().post(new EventAction(null, "KEY_HOME_ORDER_INFO_CLEAR"));
            // When payment is needed, the payment screen opens; the reload then happens in
            // onResume because orderStatus is already done.
            if (needPay) {
                ARouter.getInstance()
                        .build("/app/orderpay")
                        .withInt("express_type", express_type)
                        .withString("order_id", order_id)
                        .navigation(OrderDetailActivity.this.mContext);
            } else {
                loadOrderInfoByID();
            }
        }

        @Override
        public void onPayTimeOut() {
            ToastUtils.showShortToast("支付超时");
            // Reloading after the timeout lets the server status pick the next panel.
            loadOrderInfoByID();
        }

        @Override
        public void onOrderAgain(OrderDetailBean oldOrderBean, int express_type) {
            createNewOrder(oldOrderBean, express_type);
        }

        @Override
        public void onModifyReceiveLocation() {//更改客户位置
            ARouter.getInstance().build("/app/completedaddress")
                    .withInt("completedAddressType", CompletedAddressType.Completed_TYPE_CHOOSE_END)
                    .withInt("express_type", express_type)
                    .withObject("locationModel", ModelConvert.convertOrderToPoint(detailBean))
                    .navigation(OrderDetailActivity.this, REQUEST_CODE_COMPLETED_RECEIVE_ADDRESS);
        }

        @Override
        public void onEditRemark(String remark) {//修改备注信息
            ARouter.getInstance()
                    .build("/app/order_input_remark")
                    .withString("remark", remark)
                    .navigation(OrderDetailActivity.this, REQUEST_CODE_EDIT_ORDER_REMARK);
        }

        @Override
        public void onClickAmapToCenter() {
            // Re-enables recentring and fits the view to the send, receive and rider points.
            needToCenter = true;
            zoomRiderSendEndToSpan();
        }

        @Override
        public void onClickSelectCoupon(OrderDetailBean detailBean, int express_type, OrderPriceBean priceBean) {
            ARouter.getInstance().build("/app/coupon_select")
                    .withInt("express_type", express_type)
                    .withObject("priceBean", priceBean)
                    .navigation(OrderDetailActivity.this, REQUEST_CODE_SELECT_COUPON);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are read, and each one assumes data and its extras are present.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {//完成选择后返回
                case REQUEST_CODE_COMPLETED_SEND_ADDRESS: {//发货地址更改
                    LocationAddressBean selectModel = (LocationAddressBean) data.getSerializableExtra("model");
                    // The send address replaces the shipper with a new object, while the receive
                    // case edits the existing consignee in place. Both then clear the map and
                    // redraw markers, route and zoom.
                    OrderDetailBean.OrderAddressBean shipper = new OrderDetailBean.OrderAddressBean();
                    shipper.setTel(selectModel.getPhone());//电话
                    shipper.setAdcode(selectModel.getDistrict());
                    shipper.setAddress(selectModel.getAddress());//地址
                    shipper.setFormatted_address(selectModel.getFormat_address());
                    shipper.setLat(String.valueOf(selectModel.getLatitude()));
                    shipper.setLng(String.valueOf(selectModel.getLongitude()));
                    shipper.setName(selectModel.getName());
                    shipper.setPerson(selectModel.getUserName());
                    detailBean.setShipper(shipper);
                    orderPrepareView().setStartAddress(detailBean, express_type);
                    resetMarker();
                    initSendEndMarkerPoint(express_type, detailBean, true, true);
                    break;
                }
                case REQUEST_CODE_COMPLETED_RECEIVE_ADDRESS: {//收件地址
                    LocationAddressBean selectModel = (LocationAddressBean) data.getSerializableExtra("model");
                    detailBean.getConsignee().setTel(selectModel.getPhone());
                    detailBean.getConsignee().setAdcode(selectModel.getDistrict());
                    detailBean.getConsignee().setAddress(selectModel.getAddress());
                    detailBean.getConsignee().setFormatted_address(selectModel.getFormat_address());
                    detailBean.getConsignee().setLat(String.valueOf(selectModel.getLatitude()));
                    detailBean.getConsignee().setLng(String.valueOf(selectModel.getLongitude()));
                    detailBean.getConsignee().setName(selectModel.getName());
                    detailBean.getConsignee().setPerson(selectModel.getUserName());
                    orderPrepareView().setEndAddress(detailBean, express_type);
                    resetMarker();
                    initSendEndMarkerPoint(express_type, detailBean, true, true);
                    break;
                }
                case REQUEST_CODE_EDIT_ORDER_REMARK: {//编辑订单备注
                    String remark = data.getStringExtra("remark");
                    orderPrepareView().setRemark(remark);
                    break;
                }
                case REQUEST_CODE_SELECT_COUPON: {//选择优惠券
                    // A coupon is applied only in draft modes, and only when the returned type
                    // matches the current one. A missing type extra defaults to Express_TYPE_SONG.
                    if (orderStatus == OrderStatus.Order_TYPE_ELE_TO_ZS
                            || orderStatus == OrderStatus.Order_TYPE_CREATE
                            || orderStatus == OrderStatus.Order_TYPE_AGAIN) {
                        int express_type = data.getIntExtra("express_type", ExpressType.Express_TYPE_SONG);
                        if (this.express_type != express_type) {
                            return;
                        }
                        OrderPriceBean priceBean = (OrderPriceBean) data.getSerializableExtra("priceBean");
                        orderPrepareView().resetCoupon(priceBean, priceBean.isUseCoupon());
                    }
                    break;
                }
            }
        }
    }

    /**
     * aMap.clear removes every marker and the route overlay, so callers must redraw everything
     * afterwards.
     */
    private void resetMarker() {
        if (aMap != null) {
            aMap.clear();
        }
    }

    /**
     * Panels call these methods to hand actions back to the activity, which owns navigation, map
     * state and the order bean.
     */
    public interface IOrderViewListener {

        //发单成功
        void publishOrderSuccess(String order_id, int express_type, boolean needPay);

        //支付超时
        void onPayTimeOut();

        //再来一单
        void onOrderAgain(OrderDetailBean oldOrderBean, int express_type);

        //更改地址
        void onModifyReceiveLocation();

        //添加订单备注
        void onEditRemark(String remark);

        //重新居中地图
        void onClickAmapToCenter();

        //选择优惠券
        void onClickSelectCoupon(OrderDetailBean detailBean, int express_type, OrderPriceBean priceBean);
    }

}
