package com.lib.jiabao.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Scanning and Bluetooth weighing: who a scanned user code names, and an enterprise trade-in
 * order weighed on a scale (a scanned green card is bound by CardEndpoints).
 */
public class ScanEndpoints implements Backend.Area {
    /** Submitted trade-in orders: enterprise user id, weigher id, rows {firstId, weight}, total. */
    public final List<Map<String, Object>> orders = Collections.synchronizedList(new ArrayList<>());

    @Override
    public void install(Backend b) {
        b.register("/customer/public/info", req -> {
            req.user();
            Backend.User u = byId(b, req.require("id"));
            if (u == null) throw new Backend.Fail(1, "用户不存在");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("id", String.valueOf(u.id));
            d.put("nickname", u.nickname);
            d.put("account", u.phone);
            d.put("phone", u.phone);
            d.put("avatar", u.extra.getOrDefault("avatar", ""));
            d.put("last_login_at", "");
            d.put("status", "1");
            d.put("is_company", String.valueOf(u.extra.getOrDefault("is_company", "0")));
            d.put("balance", String.valueOf(u.extra.getOrDefault("balance", "0")));
            d.put("limitation_type", "0");
            return d;
        });

        b.register("/customer/enterprise-trade/enterprise-order-add", req -> {
            Backend.User weigher = req.user();
            Backend.User enterprise = byId(b, req.require("enterpriseId"));
            if (enterprise == null) throw new Backend.Fail(1, "企业用户不存在");
            JsonElement parsed;
            try {
                parsed = JsonParser.parseString(req.require("orderInfo"));
            } catch (RuntimeException e) {
                throw new Backend.Fail(1, "称重数据格式错误");
            }
            if (!parsed.isJsonArray()) throw new Backend.Fail(1, "称重数据格式错误");
            JsonArray rows = parsed.getAsJsonArray();
            double total = 0;
            List<Map<String, Object>> items = new ArrayList<>();
            for (JsonElement e : rows) {
                String firstId = e.getAsJsonObject().get("firstId").getAsString();
                double weight = e.getAsJsonObject().get("weight").getAsDouble();
                if (!firstId.matches("[123]") || weight < 0) throw new Backend.Fail(1, "称重数据格式错误");
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("firstId", firstId);
                item.put("weight", weight);
                items.add(item);
                total += weight;
            }
            if (total <= 0) throw new Backend.Fail(1, "请先称重");
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("order_id", String.valueOf(orders.size() + 1));
            order.put("enterpriseId", String.valueOf(enterprise.id));
            order.put("weigher", String.valueOf(weigher.id));
            order.put("items", items);
            order.put("total", total);
            orders.add(order);
            return order;
        });
    }

    private static Backend.User byId(Backend b, String id) {
        for (Backend.User u : b.users()) if (String.valueOf(u.id).equals(id)) return u;
        return null;
    }
}
