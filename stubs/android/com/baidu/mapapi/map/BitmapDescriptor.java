/** Stand-in for the Baidu Map SDK (com.baidu.mapapi.map), not served: a marker image. */
package com.baidu.mapapi.map;

public class BitmapDescriptor {
}
