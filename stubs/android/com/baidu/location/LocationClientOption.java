/** Stand-in for the Baidu Location SDK (com.baidu.location), not served: the options of a LocationClient. */
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    private boolean openGps;
    private String coorType = "gcj02";
    private int scanSpan;
    private boolean needAddress, needLocationDescribe, needDeviceDirect, needPoiList;
    private LocationMode locationMode = LocationMode.Hight_Accuracy;

    public boolean isOpenGps() { return openGps; }
    public void setOpenGps(boolean v) { openGps = v; }
    public String getCoorType() { return coorType; }
    public void setCoorType(String v) { coorType = v; }
    public int getScanSpan() { return scanSpan; }
    public void setScanSpan(int v) { scanSpan = v; }
    public void setIsNeedAddress(boolean v) { needAddress = v; }
    public boolean isNeedAddress() { return needAddress; }
    /**
     * These are only stored here; in the SDK they add a location description, device direction and
     * nearby POIs to fixes.
     */
    public void setIsNeedLocationDescribe(boolean v) { needLocationDescribe = v; }
    public void setNeedDeviceDirect(boolean v) { needDeviceDirect = v; }
    public void setIsNeedLocationPoiList(boolean v) { needPoiList = v; }
    public void setLocationMode(LocationMode v) { locationMode = v; }
}
