/*
 * Lets the user pick a place on a map. initView centres the map on a start point. Each time the
 * camera settles, the new centre goes to an asynchronous reverse-geocode query with radius 200,
 * and the points of interest that come back replace the list. Tapping a row turns that point into
 * a LocationAddressBean and returns it as the activity result.
 */
package com.quataro.zhuansong.business.ui.activity.address;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.module.modulebase.base.ActivityBase;
import com.quataro.zhuansong.business.R;
import com.quataro.zhuansong.business.http.model.LocationAddressBean;
import com.quataro.zhuansong.business.manager.LocationManager;
import com.quataro.zhuansong.business.ui.adapter.AddressAdapter;
import com.quataro.zhuansong.business.ui.view.ToolBarView;

/**
 * 地图选点（/app/completechoosedaddress）：移动地图列出中心点附近的地点，点选一个返回 "model"
 */
public class ActivityChooseAddressMap extends ActivityBase implements ToolBarView.IToolBarViewClickListener,
        AMap.OnCameraChangeListener, GeocodeSearch.OnGeocodeSearchListener {
    private MapView mapView;
    private AddressAdapter adapter;
    private GeocodeSearch geocodeSearch;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_choose_address_map;
    }

    @Override
    protected void initView() {
        ToolBarView toolBarView = findViewById(R.id.tool_bar_view);
        toolBarView.setToolbarTitle("选择地址");
        toolBarView.setToolbarLeftImageView(R.mipmap.icon_toolbar_image_return_black);
        toolBarView.setiToolBarViewClickListener(this);
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);

        RecyclerView list = findViewById(R.id.recyclerview);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddressAdapter();
        adapter.setShowDistance(true);
        // The tapped row is read from the adapter's current data by position, so it matches the
        // list shown at tap time.
        adapter.setOnItemClickListener((a, view, position) -> choose(adapter.getItem(position)));
        list.setAdapter(adapter);

        mapView = findViewById(R.id.mv_map);
        AMap map = mapView.getMap();
        map.setOnCameraChangeListener(this);
        // The start point comes from the "locationModel" string extra when present, parsed as JSON
        // into a LocationAddressBean.
        LocationAddressBean start = getIntent().getStringExtra("locationModel") == null ? null
                : com.alibaba.fastjson.JSON.parseObject(getIntent().getStringExtra("locationModel"), LocationAddressBean.class);
        // A missing extra, or a latitude of 0 or less, falls back to the location held by
        // LocationManager. For example, a parsed bean with latitude 0.0 counts as unset.
        if (start == null || start.getLatitude() <= 0) {
            start = LocationManager.getInstance().getUserLocation();
        }
        // If neither source gives a point, the camera stays at the map's default position.
        // Otherwise it moves there at zoom 17.
        if (start != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(start.getLatitude(), start.getLongitude()), 17));
        }
    }

    private void choose(PoiItem poi) {
        // Coordinates, title, snippet and area code of the chosen point fill the bean; district
        // gets the ad code, not a name.
        LocationAddressBean model = new LocationAddressBean(poi.getLatLonPoint().getLatitude(), poi.getLatLonPoint().getLongitude());
        model.setName(poi.getTitle());
        model.setFormat_address(poi.getSnippet());
        model.setDistrict(poi.getAdCode());
        // The bean goes into the result under "model", so the caller reads it with that key after
        // RESULT_OK.
        setResult(RESULT_OK, new Intent().putExtra("model", model));
        finish();
    }

    @Override
    public void onCameraChange(CameraPosition position) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        // Each settled move starts a new query, and results are applied in the order they arrive.
        geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(position.target.latitude, position.target.longitude), 200, GeocodeSearch.AMAP));
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
        // A failed or empty result leaves the previous list in place instead of clearing it.
        if (rCode == AMapException.CODE_AMAP_SUCCESS && result != null && result.getRegeocodeAddress() != null) {
            adapter.setNewData(result.getRegeocodeAddress().getPois());
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult result, int rCode) {
    }

    @Override
    public void onClickLeftButton() {
        finish();
    }

    @Override
    public void onClickRightButton() {
    }

    @Override
    public void onClickTitleButton() {
    }
}
