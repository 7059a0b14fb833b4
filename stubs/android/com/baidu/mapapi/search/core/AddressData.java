/**
 * Part of the Baidu Search SDK stand-in (not served): the places the search, geocoder and location
 * stand-ins answer from. It starts with a few sample places around the app's default coordinates
 * (Tonglu, Hangzhou); a test can {@link #add} its own.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AddressData {
    private static final List<PoiInfo> PLACES = new ArrayList<>();

    static {
        add(new PoiInfo("桐庐县人民政府", "浙江省杭州市桐庐县迎春南路", new LatLng(29.7975, 119.6915), "浙江省", "杭州市", "桐庐县"));
        add(new PoiInfo("桐庐县图书馆", "浙江省杭州市桐庐县白云源路", new LatLng(29.7921, 119.6888), "浙江省", "杭州市", "桐庐县"));
        add(new PoiInfo("桐庐汽车站", "浙江省杭州市桐庐县洋洲南路", new LatLng(29.7859, 119.6842), "浙江省", "杭州市", "桐庐县"));
    }

    public static synchronized void add(PoiInfo place) {
        PLACES.add(place);
    }

    public static synchronized List<PoiInfo> all() {
        return new ArrayList<>(PLACES);
    }

    /** Places within maxMetres of the point, nearest first. */
    public static List<PoiInfo> near(final LatLng point, double maxMetres) {
        List<PoiInfo> out = new ArrayList<>();
        for (PoiInfo p : all()) {
            if (p.location != null && p.location.distanceTo(point) <= maxMetres) out.add(p);
        }
        Collections.sort(out, (a, b) -> Double.compare(a.location.distanceTo(point), b.location.distanceTo(point)));
        return out;
    }
}
