/**
 * Stand-in for the Baidu Search SDK (com.baidu.mapapi.search.poi), not served: a place search
 * service answering from {@link AddressData}: places whose name or address holds the keyword, in
 * the city when the search is city-limited ("杭州" matches "杭州市"). An empty keyword finds nothing.
 * The answer comes later on the main thread.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mapapi.search.core.AddressData;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        List<PoiInfo> found = new ArrayList<>();
        if (!TextUtils.isEmpty(option.keyword)) {
            for (PoiInfo p : AddressData.all()) {
                boolean hit = (p.name != null && p.name.contains(option.keyword))
                        || (p.address != null && p.address.contains(option.keyword));
                if (hit && (!option.cityLimit || sameCity(p.city, option.city))) found.add(p);
            }
        }
        final PoiResult result = new PoiResult(found.isEmpty() ? null : found);
        handler.post(() -> {
            if (listener != null) listener.onGetPoiResult(result);
        });
        return true;
    }

    private static boolean sameCity(String a, String b) {
        return a != null && b != null && strip(a).equals(strip(b));
    }

    private static String strip(String city) {
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
