/** Stand-in for the Baidu Search SDK (com.baidu.mapapi.search.geocode), not served: a reverse geocode answer. */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class ReverseGeoCodeResult {
    public static class AddressComponent {
        public String province;
        public String city;
        public String district;
    }

    private final LatLng location;
    private final List<PoiInfo> poiList;
    private final AddressComponent addressDetail;

    ReverseGeoCodeResult(LatLng location, List<PoiInfo> poiList, AddressComponent addressDetail) {
        this.location = location;
        this.poiList = poiList;
        this.addressDetail = addressDetail;
    }

    public LatLng getLocation() { return location; }

    /** Places near the point, nearest first; null when none is known. */
    public List<PoiInfo> getPoiList() { return poiList; }

    /** The nearest place's province/city/district; null when none is known. */
    public AddressComponent getAddressDetail() { return addressDetail; }
}
