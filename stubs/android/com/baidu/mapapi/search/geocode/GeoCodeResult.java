/** Stand-in for the Baidu Search SDK (com.baidu.mapapi.search.geocode), not served: a forward geocode result. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class GeoCodeResult {
    private LatLng location;

    public LatLng getLocation() {
        return location;
    }
}
