/** Stand-in for the Baidu Map SDK (com.baidu.mapapi.model), not served: a latitude/longitude pair. */
package com.baidu.mapapi.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /** Great-circle distance in metres. */
    public double distanceTo(LatLng o) {
        double r = Math.PI / 180, dLat = (o.latitude - latitude) * r, dLng = (o.longitude - longitude) * r;
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(latitude * r) * Math.cos(o.latitude * r) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(a));
    }
}
