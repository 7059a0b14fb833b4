package com.lib.jiabao.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the backend's home-tab endpoints (part of {@link Backend}): service districts, home
 * banners, price categories by district, mall goods and mall address, news, the message badge, the
 * nearest recycling and exchange points, low-carbon totals and the H5 login token.
 * Per-user inputs kept in {@code User.extra}: "unread" (a number of unread messages) and
 * "recycled_weights" (a list of the kg of each finished recycling order), which other areas fill.
 */
public class HomeEndpoints implements Backend.Area {
    /** Served districts: id, name, lat, lng, province, city, city code, minimum weight for a pickup. */
    private final List<Map<String, Object>> districts = new ArrayList<>();
    private final List<Map<String, Object>> goods = new ArrayList<>();
    /** The news articles, also served by NewsEndpoints. */
    public final List<Map<String, Object>> articles = new ArrayList<>();

    public HomeEndpoints() {
        district("330102", "上城区", 30.242, 120.169, "浙江省", "杭州市", "330100", "5");
        district("330106", "西湖区", 30.259, 120.130, "浙江省", "杭州市", "330100", "5");
        district("330782", "义乌市", 29.306, 120.075, "浙江省", "金华市", "330700", "10");
        district("110105", "朝阳区", 39.921, 116.443, "北京市", "北京市辖区", "110100", "8");
        for (String[] g : new String[][]{{"g1", "环保购物袋", "300"}, {"g2", "不锈钢水杯", "1200"}, {"g3", "绿植盆栽", "800"}}) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("goodsId", g[0]);
            m.put("title", g[1]);
            m.put("point", g[2]);
            m.put("defaultImageUrl", "/img/goods/" + g[0] + ".png");
            goods.add(m);
        }
        String[] titles = {"废纸如何分类回收", "塑料瓶回收小知识", "旧衣物去哪儿了", "家电回收注意事项", "垃圾分类新规", "低碳生活从回收开始"};
        for (int i = 0; i < titles.length; i++) {
            Map<String, Object> a = new LinkedHashMap<>();
            a.put("id", String.valueOf(i + 1));
            a.put("type_id", i < 5 ? "1" : "2");
            a.put("title", titles[i]);
            a.put("cover", "/img/news/" + (i + 1) + ".png");
            a.put("synopsis", titles[i]);
            a.put("url", "/h5/news/" + (i + 1));
            a.put("updated_at", String.valueOf(1700000000L + i * 86400L));
            a.put("click_num", "0");
            a.put("read_num", "0");
            articles.add(a);
        }
    }

    private void district(String id, String name, double lat, double lng, String province, String city, String cityCode, String startWeight) {
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", id);
        d.put("name", name);
        d.put("lat", String.valueOf(lat));
        d.put("lng", String.valueOf(lng));
        d.put("province", province);
        d.put("city", city);
        d.put("city_code", cityCode);
        d.put("start_weight", startWeight);
        districts.add(d);
    }

    /** The city of a served city or district code (the app's city_id), or null. */
    String cityOf(String code) {
        for (Map<String, Object> d : districts) if (d.get("city_code").equals(code) || d.get("id").equals(code)) return (String) d.get("city");
        return null;
    }

    private Map<String, Object> districtNamed(String name) {
        for (Map<String, Object> d : districts) if (d.get("name").equals(name)) return d;
        return null;
    }

    private static Backend.User userOrNull(Backend.Req req) {
        return req.backend.userByToken(req.header("token"));
    }

    /** Great-circle distance in km. */
    static double km(double lng1, double lat1, double lng2, double lat2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static Map<String, Object> banner(String name, String cover, String url, String jumpType) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("cover", cover);
        b.put("name", name);
        b.put("url", url);
        b.put("jump_type", jumpType);
        return b;
    }

    @Override
    public void install(Backend b) {
        // Districts of one city (parent_id = city code), or all when it is empty.
        b.register("/common/address/service-district", req -> {
            String parent = req.param("parent_id");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> d : districts) {
                if (parent == null || parent.isEmpty() || parent.equals(d.get("city_code"))) out.add(d);
            }
            return out;
        });
        b.register("/common/address/all-service-district", req -> districts);

        // Header banners for everyone; a special (operation) banner only in a served district.
        b.register("/customer/big-order/index", req -> {
            String area = req.param("area_name");
            String base = req.backend.baseUrl();
            List<Map<String, Object>> header = new ArrayList<>();
            header.add(banner("纺织物回收", base + "/img/banner/textile.png", "", "2"));
            header.add(banner("环保活动", base + "/img/banner/activity.png", base + "/h5/activity", "3"));
            List<Map<String, Object>> special = new ArrayList<>();
            if (area != null && districtNamed(area) != null) {
                special.add(banner(area + "回收季", base + "/img/banner/season.png", base + "/h5/season?area=" + area, "3"));
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("headerBanner", header);
            out.put("specialBanner", special);
            return out;
        });

        // Guide prices of the district (yuan, served in fen: the home price list divides them by the rate); none where the service is not open.
        b.register("/common/category/cate-show-list", req -> {
            Map<String, Object> district = districtNamed(String.valueOf(req.param("operatorRegion")));
            List<Map<String, Object>> list = new ArrayList<>();
            if (district != null) {
                String[][] cats = {{"1", "废纸", "0.80"}, {"2", "塑料", "0.60"}, {"3", "金属", "1.50"}, {"4", "纺织物", "0.30"},
                        {"5", "家电", "20.00"}, {"6", "玻璃", "0.10"}, {"7", "书本", "0.70"}};
                for (String[] c : cats) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", c[0]);
                    m.put("name", c[1]);
                    m.put("guidance_price", NewsEndpoints.fen(Double.parseDouble(c[2])));
                    m.put("area_id", district.get("id"));
                    list.add(m);
                }
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("list", list);
            return out;
        });

        b.register("/customer/weimob/goods-list", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> g : goods) {
                Map<String, Object> m = new LinkedHashMap<>(g);
                m.put("defaultImageUrl", req.backend.baseUrl() + g.get("defaultImageUrl"));
                list.add(m);
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("goodsList", list);
            return out;
        });
        b.register("/customer/weimob/goods-detail", req -> {
            String id = req.require("goods_id");
            for (Map<String, Object> g : goods) {
                if (g.get("goodsId").equals(id)) {
                    return urlOf(req.backend.baseUrl() + "/h5/mall/goods/" + id + userQuery(req));
                }
            }
            throw new Backend.Fail(1, "商品不存在");
        });
        b.register("/customer/weimob/index", req -> urlOf(req.backend.baseUrl() + "/h5/mall" + userQuery(req)));

        b.register("/customer/homepage/new-knowledge-list", req -> {
            String type = req.require("type_id");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> a : articles) if (type.equals(a.get("type_id"))) list.add(a);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("list", list);
            return out;
        });

        // The badges: unread messages and order news of the user, 0 for a guest.
        b.register("/customer/message/tab-bar", req -> {
            Backend.User u = userOrNull(req);
            Object unread = u == null ? null : u.extra.get("unread");
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("order_unread", u == null ? 0 : OrderEndpoints.unread(u));
            out.put("message_unread", unread instanceof Number ? ((Number) unread).intValue() : 0);
            return out;
        });

        // Nearest recycling site and exchange point to the given position, from the tables their lists (CardEndpoints) show.
        b.register("/customer/order/tool-info", req -> {
            double lng = Double.parseDouble(req.require("longitude"));
            double lat = Double.parseDouble(req.require("latitude"));
            Map<String, Object> district = districtNamed(String.valueOf(req.param("operatorRegion")));
            double block = Double.MAX_VALUE;
            for (String[] p : CardEndpoints.SITES) block = Math.min(block, km(lng, lat, Double.parseDouble(p[4]), Double.parseDouble(p[3])));
            String[] mall = null;
            double mallKm = Double.MAX_VALUE;
            for (String[] p : CardEndpoints.MALLS) {
                double d = km(lng, lat, Double.parseDouble(p[4]), Double.parseDouble(p[3]));
                if (d < mallKm) {
                    mallKm = d;
                    mall = p;
                }
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("startWeight", district == null ? "5" : district.get("start_weight"));
            out.put("blockDistance", String.format(java.util.Locale.US, "%.1f", block));
            out.put("mallName", mall[0]);
            out.put("mallDistance", String.format(java.util.Locale.US, "%.1f", mallKm));
            out.put("mallLongitude", mall[4]);
            out.put("mallLatitude", mall[3]);
            return out;
        });

        // Totals of the user's finished recycling orders; 2 carbon points a kg. A guest has none.
        b.register("/customer/order/carbon-travel", req -> {
            Backend.User u = userOrNull(req);
            Object weights = u == null ? null : u.extra.get("recycled_weights");
            double kg = 0;
            int n = 0;
            if (weights instanceof List) {
                for (Object w : (List<?>) weights) {
                    kg += ((Number) w).doubleValue();
                    n++;
                }
            }
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("orderWeight", new java.math.BigDecimal(kg).setScale(1, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
            out.put("orderNum", String.valueOf(n));
            out.put("carbonIntegral", String.valueOf(Math.round(kg * 2)));
            return out;
        });

        // A fresh one-use token for the H5 pages, and the user's low-carbon page; empty for a guest.
        b.register("/customer/user/modify-token", req -> {
            Backend.User u = userOrNull(req);
            Map<String, Object> out = new LinkedHashMap<>();
            if (u == null) {
                out.put("url_token", "");
                out.put("carbon_url", "");
            } else {
                String t = UUID.randomUUID().toString().replace("-", "");
                out.put("url_token", t);
                out.put("carbon_url", req.backend.baseUrl() + "/h5/carbon?url_token=" + t);
            }
            return out;
        });
    }

    private static Map<String, Object> urlOf(String url) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("url", url);
        return out;
    }

    private static String userQuery(Backend.Req req) {
        Backend.User u = userOrNull(req);
        return u == null ? "" : "?uid=" + u.id;
    }
}
