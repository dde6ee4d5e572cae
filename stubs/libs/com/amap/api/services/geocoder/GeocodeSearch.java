/*
 * Plain stand-in for the AMap search SDK (its server can't be reached here): reverse geocoding
 * computed from the point itself. The city is the nearest one of a small table of city centres,
 * the address text names the city and the coordinates, and five places are reported: the point
 * itself and four around it, with their distances.
 * Answers come back on the main thread with code 1000 (success), as the SDK's do.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    /*name, province, adcode, latitude, longitude*/
    private static final Object[][] CITIES = {
            {"武汉市", "湖北省", "420100", 30.5928, 114.3055},
            {"北京市", "北京市", "110100", 39.9042, 116.4074},
            {"上海市", "上海市", "310100", 31.2304, 121.4737},
            {"广州市", "广东省", "440100", 23.1291, 113.2644},
            {"深圳市", "广东省", "440300", 22.5431, 114.0579},
            {"长沙市", "湖南省", "430100", 28.2282, 112.9388},
    };

    /*the point itself and four places around it, in degrees*/
    private static final double[][] AROUND = {{0, 0}, {0.001, 0}, {0, 0.001}, {-0.001, 0}, {0, -0.001}};

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Always answers 1000 here; the SDK asks its server and passes back error codes when the
     * request fails.
     */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        final RegeocodeResult result = new RegeocodeResult(reverse(query.point));
        handler.post(() -> {
            if (listener != null) {
                listener.onRegeocodeSearched(result, 1000);
            }
        });
    }

    private static RegeocodeAddress reverse(LatLonPoint point) {
        Object[] nearest = CITIES[0];
        double best = Double.MAX_VALUE;
        for (Object[] city : CITIES) {
            double dLat = (Double) city[3] - point.getLatitude();
            double dLng = (Double) city[4] - point.getLongitude();
            if (dLat * dLat + dLng * dLng < best) {
                best = dLat * dLat + dLng * dLng;
                nearest = city;
            }
        }
        List<PoiItem> pois = new ArrayList<>();
        for (double[] step : AROUND) {
            LatLonPoint at = new LatLonPoint(point.getLatitude() + step[0], point.getLongitude() + step[1]);
            String place = String.format(Locale.US, "%s(%.5f,%.5f)", nearest[0], at.getLatitude(), at.getLongitude());
            PoiItem poi = new PoiItem(place, at, place + "附近", nearest[1] + place);
            poi.setAdCode((String) nearest[2]);
            poi.setAdName((String) nearest[0]);
            poi.setDistance((int) Math.round(Math.hypot(step[0], step[1]) * 111_000));
            pois.add(poi);
        }
        return new RegeocodeAddress(pois.get(0).getSnippet(), (String) nearest[0], (String) nearest[2], pois);
    }
}
