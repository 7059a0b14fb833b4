/**
 * Stand-in for the Baidu Location SDK (com.baidu.location), not served: a location device. While
 * started it delivers the device's current fix ({@link #setDeviceLocation}, set by a test) to its
 * listeners on the main thread: once, or every scan span (>= 1000 ms) until stopped. Without a fix
 * nothing is delivered. Like the SDK, it refuses to be built before the privacy agreement.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.AddressData;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private static boolean agreePrivacy;
    private static BDLocation deviceLocation;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            if (deviceLocation != null) {
                for (BDLocationListener l : new ArrayList<>(listeners)) {
                    if (started) l.onReceiveLocation(addressed(new BDLocation(deviceLocation)));
                }
            }
            if (started && option.getScanSpan() >= 1000) handler.postDelayed(this, option.getScanSpan());
            else started = false;
        }
    };

    public LocationClient(Context context) throws Exception {
        if (!agreePrivacy) throw new Exception("privacy agreement not accepted");
    }

    public static void setAgreePrivacy(boolean agree) {
        agreePrivacy = agree;
    }

    /** Test hook: the fix the device reports from now on (null: no fix). */
    public static void setDeviceLocation(BDLocation location) {
        deviceLocation = location;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) return;
        started = true;
        handler.post(deliver);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    /** With addresses wanted, a fix without a district takes the nearest known place's (within 3 km). */
    private BDLocation addressed(BDLocation l) {
        if (option.isNeedAddress() && TextUtils.isEmpty(l.getDistrict())) {
            List<PoiInfo> near = AddressData.near(new LatLng(l.getLatitude(), l.getLongitude()), 3000);
            if (!near.isEmpty()) {
                l.setProvince(near.get(0).province);
                l.setCity(near.get(0).city);
                l.setDistrict(near.get(0).area);
            }
        } else if (!option.isNeedAddress()) {
            l.setProvince(null);
            l.setCity(null);
            l.setDistrict(null);
        }
        return l;
    }
}
