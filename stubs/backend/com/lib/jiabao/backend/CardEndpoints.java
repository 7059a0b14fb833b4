package com.lib.jiabao.backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Card package, exchange points and records in the backend stand-in: the user's green card (one per
 * user, a number bound to one user only), coupons (usable ones by type, and the record of used and
 * expired ones), the recycling sites and mall points near a point, and the exchange records
 * (nearby mall points / online mall) grouped by month.
 * Per user: {@code extra["green_card"]} (String), {@code extra["vouchers"]} (List of Map, the
 * CouponHistoryResponse.ListBean fields), {@code extra["mall_exchanges"] / ["online_exchanges"]}.
 * Coupons and exchanges come from outside the app (campaigns, the merchant's till): tests make them
 * with {@link #giveVoucher} and {@link #exchange}.
 */
public class CardEndpoints implements Backend.Area {
    private static final int PAGE = 10;
    /** name, block, address, lat, lng (BD-09). */
    static final String[][] SITES = {
            {"桐庐城区回收站", "迎春南苑", "桐庐县迎春南路 188 号", "29.7952", "119.6901"},
            {"桐庐江南回收站", "江南小区", "桐庐县江南路 21 号", "29.7810", "119.6800"},
            {"文新回收站", "文新街道", "西湖区文二西路 99 号", "30.2610", "120.1280"},
    };
    static final String[][] MALLS = {
            {"绿叶生活超市", "迎春南苑", "桐庐县迎春南路 200 号", "29.7960", "119.6920"},
            {"文新便利店", "文新街道", "西湖区文一西路 10 号", "30.2620", "120.1310"},
    };
    /** Points farther than this (km) are not "nearby". */
    private static final double RADIUS_KM = 20;

    private final Map<String, Integer> cardOwners = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1);

    @Override
    public void install(Backend b) {
        b.register("/customer/green-card/my-cards", req -> map("cardNumber", card(req.user())));
        b.register("/customer/green-card/bind-green-card", req -> {
            Backend.User u = req.user();
            String number = req.require("number");
            if (!card(u).isEmpty()) throw new Backend.Fail(1, "您已绑定绿卡");
            Integer owner = cardOwners.putIfAbsent(number, u.id);
            if (owner != null) throw new Backend.Fail(1, "该卡已被绑定");
            u.extra.put("green_card", number);
            return map("cardNumber", number);
        });
        b.register("/customer/voucher-package/package-list", req -> {
            String type = req.param("type");
            List<Map<String, Object>> usable = new ArrayList<>();
            for (Map<String, Object> v : vouchers(req.user())) {
                if ("1".equals(status(v)) && (type == null || type.isEmpty() || type.equals(v.get("type")))) usable.add(v);
            }
            return page(usable, req.intParam("page", 1));
        });
        b.register("/customer/voucher-package/record-list", req -> {
            List<Map<String, Object>> done = new ArrayList<>();
            for (Map<String, Object> v : vouchers(req.user())) {
                if (!"1".equals(status(v))) {
                    Map<String, Object> copy = new LinkedHashMap<>(v);
                    copy.put("use_status", status(v));
                    done.add(copy);
                }
            }
            return page(done, req.intParam("page", 1));
        });
        b.register("/customer/nearby/recycling-point-search", req -> nearby(SITES, req));
        b.register("/customer/nearby/mall-point", req -> nearby(MALLS, req));
        b.register("/customer/nearby/mall-exchange-log", req -> months(exchanges(req.user(), false), req.intParam("page", 1)));
        b.register("/customer/weimob/exchange-log", req -> months(exchanges(req.user(), true), req.intParam("page", 1)));
    }

    /** Issues a usable coupon ("1" exchange coupon, "2" recycling coupon) valid until expiredTime (yyyy-MM-dd). */
    public Map<String, Object> giveVoucher(Backend.User u, String type, String name, String amount, String expiredTime) {
        String id = String.valueOf(ids.getAndIncrement());
        Map<String, Object> v = map("id", id, "voucher_id", id, "use_status", "1", "check_status", "0",
                "check_code", String.format(Locale.US, "C%06d", Integer.parseInt(id)), "name", name, "type", type,
                "amount", amount, "rule_content", "", "expired_time", expiredTime, "district", "",
                "use_time", "", "voucher_content", name, "other_limit", "无");
        vouchers(u).add(v);
        return v;
    }

    /** The merchant's till: spends green money (amount in fen, as the balance) on a gift (online = the online mall); fails when the balance is short. */
    public void exchange(Backend.User u, boolean online, String name, String amount, String createdAt) {
        double balance = Double.parseDouble(String.valueOf(u.extra.getOrDefault("balance", "0")));
        double cost = Double.parseDouble(amount);
        if (balance < cost) throw new Backend.Fail(1, "绿叶币余额不足");
        u.extra.put("balance", String.format(Locale.US, "%.2f", balance - cost));
        exchanges(u, online).add(map("name", name, "amount", amount, "created_at", createdAt, "img", ""));
    }

    private static String card(Backend.User u) {
        return String.valueOf(u.extra.getOrDefault("green_card", ""));
    }

    /** "1" usable, "2" used, "3" expired (past its expired_time and not used). */
    private static String status(Map<String, Object> v) {
        if (!"1".equals(v.get("use_status"))) return String.valueOf(v.get("use_status"));
        return LocalDate.parse(String.valueOf(v.get("expired_time"))).isBefore(LocalDate.now()) ? "3" : "1";
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> vouchers(Backend.User u) {
        return (List<Map<String, Object>>) u.extra.computeIfAbsent("vouchers", k -> new ArrayList<>());
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> exchanges(Backend.User u, boolean online) {
        return (List<Map<String, Object>>) u.extra.computeIfAbsent(online ? "online_exchanges" : "mall_exchanges",
                k -> new ArrayList<>());
    }

    private static Map<String, Object> page(List<?> all, int page) {
        int from = Math.min(all.size(), (page - 1) * PAGE);
        return map("list", all.subList(from, Math.min(all.size(), from + PAGE)),
                "total_page", String.valueOf((all.size() + PAGE - 1) / PAGE));
    }

    /** Newest first, a page of records grouped under their month (yyyy-MM). */
    private static Map<String, Object> months(List<Map<String, Object>> records, int page) {
        List<Map<String, Object>> sorted = new ArrayList<>(records);
        sorted.sort(Comparator.comparing((Map<String, Object> r) -> String.valueOf(r.get("created_at"))).reversed());
        Map<String, Object> p = page(sorted, page);
        Map<String, List<Object>> byMonth = new LinkedHashMap<>();
        for (Object r : (List<?>) p.get("list")) {
            String month = String.valueOf(((Map<?, ?>) r).get("created_at")).substring(0, 7);
            byMonth.computeIfAbsent(month, k -> new ArrayList<>()).add(r);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        byMonth.forEach((m, d) -> list.add(map("month", m, "detail", d)));
        p.put("list", list);
        return p;
    }

    /** The points within RADIUS_KM of the request's longitude/latitude, nearest first, distance in km. */
    private static Map<String, Object> nearby(String[][] points, Backend.Req req) {
        double lng = Double.parseDouble(req.require("longitude"));
        double lat = Double.parseDouble(req.require("latitude"));
        List<Map<String, Object>> list = new ArrayList<>();
        List<Double> km = new ArrayList<>();
        for (String[] p : points) {
            double d = distanceKm(lat, lng, Double.parseDouble(p[3]), Double.parseDouble(p[4]));
            if (d > RADIUS_KM) continue;
            int i = 0;
            while (i < km.size() && km.get(i) <= d) i++;
            km.add(i, d);
            list.add(i, map("name", p[0], "block", p[1], "address_detail", p[2],
                    "distance", String.format(Locale.US, "%.1f", d), "longitude", p[4], "latitude", p[3]));
        }
        return map("list", list);
    }

    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double r = Math.PI / 180, dLat = (lat2 - lat1) * r, dLng = (lng2 - lng1) * r;
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371 * Math.asin(Math.sqrt(a));
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
