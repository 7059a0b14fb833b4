/** Stand-in for the Baidu Search SDK (com.baidu.mapapi.search.core), not served: one place. */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public String address;
    public LatLng location;
    public String province;
    public String city;
    /** The district. */
    public String area;

    public PoiInfo() {
    }

    public PoiInfo(String name, String address, LatLng location, String province, String city, String area) {
        this.name = name;
        this.address = address;
        this.location = location;
        this.province = province;
        this.city = city;
        this.area = area;
    }
}
