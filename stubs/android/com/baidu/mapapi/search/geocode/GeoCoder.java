/**
 * Stand-in for the Baidu Search SDK (com.baidu.mapapi.search.geocode), not served: a geocoding
 * service answering from {@link AddressData}. A reverse geocode lists the places within 3 km of the
 * point (nearest first) and takes the address from the nearest; the answer comes later on the main
 * thread, as the SDK's does.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.AddressData;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class GeoCoder {
    static final double NEAR_METRES = 3000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null || option.location == null) return false;
        List<PoiInfo> near = AddressData.near(option.location, NEAR_METRES);
        ReverseGeoCodeResult.AddressComponent detail = null;
        if (!near.isEmpty()) {
            detail = new ReverseGeoCodeResult.AddressComponent();
            detail.province = near.get(0).province;
            detail.city = near.get(0).city;
            detail.district = near.get(0).area;
        }
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(option.location, near.isEmpty() ? null : near, detail);
        handler.post(() -> {
            if (listener != null) listener.onGetReverseGeoCodeResult(result);
        });
        return true;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
