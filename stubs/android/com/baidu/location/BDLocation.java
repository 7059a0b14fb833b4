/** Stand-in for the Baidu Location SDK (com.baidu.location), not served: one location fix with its address. */
package com.baidu.location;

public class BDLocation {
    private double latitude, longitude;
    private float radius, direction;
    private String province, city, district;

    public BDLocation() {
    }

    public BDLocation(BDLocation o) {
        latitude = o.latitude; longitude = o.longitude; radius = o.radius; direction = o.direction;
        province = o.province; city = o.city; district = o.district;
    }

    public double getLatitude() { return latitude; }
    public void setLatitude(double v) { latitude = v; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double v) { longitude = v; }
    public float getRadius() { return radius; }
    public void setRadius(float v) { radius = v; }
    public float getDirection() { return direction; }
    public void setDirection(float v) { direction = v; }
    public String getProvince() { return province; }
    public void setProvince(String v) { province = v; }
    public String getCity() { return city; }
    public void setCity(String v) { city = v; }
    public String getDistrict() { return district; }
    public void setDistrict(String v) { district = v; }
}
