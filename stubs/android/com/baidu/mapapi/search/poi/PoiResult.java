/** Stand-in for the Baidu Search SDK (com.baidu.mapapi.search.poi), not served: the places a search found. */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class PoiResult {
    private final List<PoiInfo> allPoi;

    PoiResult(List<PoiInfo> allPoi) {
        this.allPoi = allPoi;
    }

    /** The matches; null when nothing matched. */
    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }
}
