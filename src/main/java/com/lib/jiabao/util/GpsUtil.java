package com.lib.jiabao.util;

import android.content.Context;
import android.location.LocationManager;

/**
 * Location switch check used before locating the user.
 */
public class GpsUtil {
    /**
     * True when the system location is on, through satellites or through the network.
     */
    public static boolean isOPen(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // No location service counts as off.
        if (locationManager == null) {
            return false;
        }
        // Either provider is enough, so the network provider alone counts as on.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
