/**
 * Stand-in for the Baidu Map SDK (com.baidu.mapapi.map), not served: the map of a MapView (a
 * renderer, so nothing is drawn). It keeps the status; each change is reported to the status
 * listener (start, change, finish) on the main thread, as when the map settles after a move.
 */
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

public class BaiduMap {
    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MapStatus status = new MapStatus(null, 12f);
    private OnMapStatusChangeListener listener;
    private boolean myLocationEnabled;
    private MyLocationConfiguration myLocationConfiguration;
    private MyLocationData myLocationData;

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        move(update);
    }

    /**
     * Moves at once, just like setMapStatus; the SDK animates the move.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        move(update);
    }

    private void move(MapStatusUpdate update) {
        status = update.applyTo(status);
        final MapStatus now = status;
        handler.post(() -> {
            OnMapStatusChangeListener l = listener;
            if (l == null) return;
            l.onMapStatusChangeStart(now);
            l.onMapStatusChange(now);
            l.onMapStatusChangeFinish(now);
        });
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.listener = listener;
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationConfigeration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
    }

    public void setMyLocationData(MyLocationData data) {
        if (myLocationEnabled) myLocationData = data;
    }

    public MyLocationData getLocationData() {
        return myLocationData;
    }
}
