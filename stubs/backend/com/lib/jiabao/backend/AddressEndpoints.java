package com.lib.jiabao.backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The user's addresses in the backend stand-in: list (split into usable and not usable for an order
 * type), add/modify, delete, default, the address labels, and whether a point lies in a service zone.
 * Addresses live in {@code User.extra["addresses"]} (List of Map, the AddressResponse.ListBean fields),
 * which the booking endpoints read. A service zone covers the points within its radius and serves
 * some order types ("1" pickup, "3" textile, "4" second-hand).
 */
public class AddressEndpoints implements Backend.Area {
    /** Zones: block_id, code, name, province, city, district, lat, lng, radius in km, order types. */
    private static final String[][] ZONES = {
            {"101", "TL01", "桐庐城区", "浙江省", "杭州市", "桐庐县", "29.7930", "119.6880", "3", "1,3,4"},
            {"102", "XH01", "西湖文新", "浙江省", "杭州市", "西湖区", "30.2590", "120.1300", "5", "1,4"},
    };
    private static final String[][] LABELS = {{"1", "家"}, {"2", "公司"}, {"3", "学校"}, {"4", "其他"}};

    private final AtomicInteger ids = new AtomicInteger(1);

    @Override
    public void install(Backend b) {
        b.register("/customer/order/address-list", req -> {
            String type = req.param("order_type");
            List<Map<String, Object>> usable = new ArrayList<>(), not = new ArrayList<>();
            for (Map<String, Object> a : addresses(req.user())) {
                String[] zone = zone(String.valueOf(a.get("block_id")));
                boolean ok = zone != null && (type == null || !Arrays.asList("1", "3", "4").contains(type)
                        || Arrays.asList(zone[9].split(",")).contains(type));
                (ok ? usable : not).add(a);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", usable);
            data.put("notList", not);
            return data;
        });
        b.register("/customer/address/block-default", req -> {
            List<Map<String, Object>> all = addresses(req.user());
            Map<String, Object> a = find(all, req.require("id"));
            for (Map<String, Object> o : all) o.put("defaults", o == a ? "1" : "0");
            return null;
        });
        b.register("/customer/address/delete", req -> {
            List<Map<String, Object>> all = addresses(req.user());
            all.remove(find(all, req.require("id")));
            return null;
        });
        b.register("/customer/address/address-lable-list", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] l : LABELS) list.add(map("id", l[0], "label_name", l[1]));
            return map("list", list);
        });
        b.register("/customer/order/check-service-address", req -> {
            String[] zone = zoneAt(req.param("longitude"), req.param("latitude"));
            return map("block_id", zone == null ? "" : zone[0]);
        });
        b.register("/customer/order/address-add-and-modify", req -> save(req, addresses(req.user())));
    }

    /** Creates (empty id) or modifies the address; the zone comes from the point, which must lie in one. */
    private Object save(Backend.Req req, List<Map<String, Object>> all) {
        String[] zone = zoneAt(req.param("longitude"), req.param("latitude"));
        if (zone == null) throw new Backend.Fail(1, "当前位置暂无回收网点");
        for (String f : new String[]{"name", "phone", "floor", "zone_name"}) req.require(f);
        String id = req.param("id");
        Map<String, Object> a;
        if (id == null || id.isEmpty()) {
            a = new LinkedHashMap<>();
            a.put("id", String.valueOf(ids.getAndIncrement()));
            all.add(a);
        } else {
            a = find(all, id);
        }
        String labelId = req.param("labelId");
        String labelName = "";
        for (String[] l : LABELS) if (l[0].equals(labelId)) labelName = l[1];
        a.putAll(map("block_id", zone[0], "code", zone[1], "block_name", zone[2], "province", zone[3], "city", zone[4],
                "district", zone[5], "street", "", "community", "", "name", req.param("name"), "gender", req.param("gender"),
                "phone", req.param("phone"), "zone_name", req.param("zone_name"), "address", req.param("address"),
                "floor", req.param("floor"), "longitude", req.param("longitude"), "latitude", req.param("latitude"),
                "labelId", labelName.isEmpty() ? "" : labelId, "labelName", labelName));
        boolean makeDefault = "1".equals(req.param("defaults")) || all.size() == 1;
        for (Map<String, Object> o : all) {
            if (makeDefault) o.put("defaults", o == a ? "1" : "0");
            else if (o == a) o.put("defaults", "0");
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> addresses(Backend.User u) {
        return (List<Map<String, Object>>) u.extra.computeIfAbsent("addresses", k -> new ArrayList<Map<String, Object>>());
    }

    private static Map<String, Object> find(List<Map<String, Object>> all, String id) {
        for (Map<String, Object> a : all) if (id.equals(String.valueOf(a.get("id")))) return a;
        throw new Backend.Fail(1, "地址不存在");
    }

    private static String[] zone(String blockId) {
        for (String[] z : ZONES) if (z[0].equals(blockId)) return z;
        return null;
    }

    /** The nearest zone whose radius covers the point, or null (also for a missing or bad point). */
    private static String[] zoneAt(String lng, String lat) {
        double x, y;
        try {
            x = Double.parseDouble(lng);
            y = Double.parseDouble(lat);
        } catch (NullPointerException | NumberFormatException e) {
            return null;
        }
        String[] best = null;
        double bestKm = Double.MAX_VALUE;
        for (String[] z : ZONES) {
            double km = HomeEndpoints.km(x, y, Double.parseDouble(z[7]), Double.parseDouble(z[6]));
            if (km <= Double.parseDouble(z[8]) && km < bestKm) {
                best = z;
                bestKm = km;
            }
        }
        return best;
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
