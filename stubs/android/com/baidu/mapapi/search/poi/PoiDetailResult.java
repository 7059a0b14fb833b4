/** Stand-in for the Baidu Search SDK (com.baidu.mapapi.search.poi), not served: a result type the search never produces. */
package com.baidu.mapapi.search.poi;

public class PoiDetailResult {
}
