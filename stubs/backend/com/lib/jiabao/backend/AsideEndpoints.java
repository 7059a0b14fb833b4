package com.lib.jiabao.backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Second-hand ("idle sharing") items in the backend stand-in: the category tree, the seller's default
 * pick-up address (from AddressEndpoints' {@code User.extra["addresses"]}), publishing or editing an item
 * and its detail. Items are kept in {@link #goods}.
 */
public class AsideEndpoints implements Backend.Area {
    /** Categories: id, parent id (0 = main category), name. */
    private static final String[][] CATES = {
            {"1", "0", "数码"}, {"11", "1", "手机"}, {"12", "1", "电脑"},
            {"2", "0", "家居"}, {"21", "2", "家具"}, {"22", "2", "厨具"},
            {"3", "0", "图书"}, {"31", "3", "教材"},
    };

    /** Published items: the fields the app sent plus id and seller_id. */
    public final List<Map<String, Object>> goods = new ArrayList<>();
    private final AtomicInteger ids = new AtomicInteger(1);

    @Override
    public void install(Backend b) {
        b.register("/customer/idle-sharing/goods-cate", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] c : CATES) {
                if (!"0".equals(c[1])) continue;
                List<Map<String, Object>> children = new ArrayList<>();
                for (String[] k : CATES) if (k[1].equals(c[0])) children.add(map("id", k[0], "cate_name", k[2]));
                list.add(map("id", c[0], "cate_name", c[2], "child_list", children));
            }
            return list;
        });
        b.register("/customer/idle-sharing/default-address", req -> {
            for (Map<String, Object> a : addresses(req.user())) {
                if ("1".equals(a.get("defaults"))) return a;
            }
            return map("id", "");
        });
        b.register("/customer/idle-sharing/add-goods", req -> publish(req, req.user()));
        b.register("/customer/idle-sharing/goods-detail", req -> detail(find(req.require("goods_id"))));
    }

    /** A new item, or (goods_id given) the seller's own item changed; every field is required. */
    private Object publish(Backend.Req req, Backend.User u) {
        for (String f : new String[]{"goods_name", "goods_desc", "cate_id", "sale_price", "address_id", "img"}) {
            if (req.param(f) == null || req.param(f).isEmpty()) throw new Backend.Fail(1, "缺少" + f);
        }
        if (cate(req.param("cate_id")) == null) throw new Backend.Fail(1, "品类不存在");
        Map<String, Object> address = null;
        for (Map<String, Object> a : addresses(u)) if (req.param("address_id").equals(String.valueOf(a.get("id")))) address = a;
        if (address == null) throw new Backend.Fail(1, "地址不存在");
        Map<String, Object> g;
        String id = req.param("goods_id");
        if (id == null) {
            g = map("id", String.valueOf(ids.getAndIncrement()), "seller_id", u.id);
            goods.add(g);
        } else {
            g = find(id);
            if (!Integer.valueOf(u.id).equals(g.get("seller_id"))) throw new Backend.Fail(1, "无权修改该商品");
        }
        for (String f : new String[]{"goods_name", "goods_desc", "cate_id", "sale_price", "original_price", "img"}) g.put(f, req.param(f));
        g.put("address", address);
        return map("goods_id", g.get("id"));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> detail(Map<String, Object> g) {
        Map<String, Object> a = (Map<String, Object>) g.get("address");
        return map("goods_id", g.get("id"), "goods_name", g.get("goods_name"), "goods_desc", g.get("goods_desc"),
                "sale_price", g.get("sale_price"), "original_price", g.get("original_price"), "cate_id", g.get("cate_id"),
                "cate", map("cate_name", cate((String) g.get("cate_id"))[2]), "img", Arrays.asList(((String) g.get("img")).split(",")),
                "address_id", a.get("id"), "code", a.get("code"), "address", "" + a.get("zone_name") + a.get("floor"),
                "name", a.get("name"), "phone", a.get("phone"));
    }

    private Map<String, Object> find(String id) {
        for (Map<String, Object> g : goods) if (id.equals(g.get("id"))) return g;
        throw new Backend.Fail(1, "商品不存在");
    }

    /** A child category (one an item can be filed under), or null. */
    private static String[] cate(String id) {
        for (String[] c : CATES) if (c[0].equals(id) && !"0".equals(c[1])) return c;
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> addresses(Backend.User u) {
        return (List<Map<String, Object>>) u.extra.computeIfAbsent("addresses", k -> new ArrayList<Map<String, Object>>());
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
