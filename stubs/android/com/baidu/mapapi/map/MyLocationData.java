/** Stand-in for the Baidu Map SDK (com.baidu.mapapi.map), not served: the user's position on the map. */
package com.baidu.mapapi.map;

public class MyLocationData {
    public final float accuracy, direction;
    public final double latitude, longitude;

    MyLocationData(float accuracy, float direction, double latitude, double longitude) {
        this.accuracy = accuracy;
        this.direction = direction;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Unlike the SDK's Builder, this one has no speed or satellite count setters.
     */
    public static class Builder {
        private float accuracy, direction;
        private double latitude, longitude;

        public Builder accuracy(float v) { accuracy = v; return this; }
        public Builder direction(float v) { direction = v; return this; }
        public Builder latitude(double v) { latitude = v; return this; }
        public Builder longitude(double v) { longitude = v; return this; }

        public MyLocationData build() {
            return new MyLocationData(accuracy, direction, latitude, longitude);
        }
    }
}
