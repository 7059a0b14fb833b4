package com.lib.jiabao.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Backend stand-in, news and analytics: the knowledge lists (first article of a type on top), an
 * article's read and like counts (read counted at each detail request, like toggled per user), and
 * the analytics token, exchange rate and log.
 */
public class NewsEndpoints implements Backend.Area {

    /** Article id -> ids of the users who liked it. */
    private final Map<String, Set<Integer>> likes = new ConcurrentHashMap<>();
    /** Analytics tokens handed out, and the log entries written with them. */
    public final Map<String, String> logTokens = new ConcurrentHashMap<>();
    public final List<String> log = new ArrayList<>();
    /**
     * The exchange rate the app divides amounts by: fen per yuan. Every amount the app converts
     * (balances, money records, prices, order incomes) is kept and served in fen ({@link #fen});
     * what it shows as it comes (summaries, limits, bulky-order money) stays in yuan ({@link #yuan}).
     */
    public String rate = "100";

    @Override
    public void install(Backend b) {
        b.register("/customer/knowledge/list", req -> {
            String type = req.require("type_id");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> a : b.area(HomeEndpoints.class).articles) if (type.equals(a.get("type_id"))) list.add(a);
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("top", list.isEmpty() ? null : list.remove(0));
            out.put("list", list);
            return out;
        });
        b.register("/customer/knowledge/detail", req -> {
            Map<String, Object> a = article(b, req.require("id"));
            a.put("read_num", String.valueOf(Integer.parseInt((String) a.get("read_num")) + 1));
            Backend.User u = req.header("token") == null ? null : b.userByToken(req.header("token"));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("is_click", u != null && likers(a).contains(u.id) ? "1" : "0");
            out.put("read_num", a.get("read_num"));
            out.put("click_num", a.get("click_num"));
            return out;
        });
        b.register("/customer/knowledge/click", req -> {
            Backend.User u = req.user();
            Map<String, Object> a = article(b, req.require("id"));
            Set<Integer> users = likers(a);
            if (!users.remove(u.id)) users.add(u.id);
            a.put("click_num", String.valueOf(users.size()));
            return null;
        });
        b.register("/burying/token", req -> {
            String token = UUID.randomUUID().toString();
            logTokens.put(token, req.require("customer_id"));
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("token", token);
            return out;
        });
        b.register("/burying/exchange-rate", req -> {
            Map<String, Object> out = new LinkedHashMap<>();
            out.put("number", rate);
            return out;
        });
        b.register("/burying/add-log", req -> {
            if (!logTokens.containsKey(req.require("token"))) throw new Backend.Fail(1, "token无效");
            synchronized (log) {
                log.add(req.require("tag"));
            }
            return null;
        });
    }

    /** Yuan as the amount in fen the app divides by the served rate, e.g. 42.75 -> "4275". */
    static String fen(double yuan) {
        return BookingEndpoints.fmt(yuan * rate());
    }

    /** An amount kept in fen as yuan, e.g. "4275" -> 42.75. */
    static double yuan(Object fen) {
        String v = fen == null ? "" : String.valueOf(fen);
        return v.isEmpty() ? 0 : Double.parseDouble(v) / rate();
    }

    static double rate() {
        return Double.parseDouble(Backend.current().area(NewsEndpoints.class).rate);
    }

    private Set<Integer> likers(Map<String, Object> article) {
        return likes.computeIfAbsent((String) article.get("id"), k -> ConcurrentHashMap.newKeySet());
    }

    private static Map<String, Object> article(Backend b, String id) {
        for (Map<String, Object> a : b.area(HomeEndpoints.class).articles) if (id.equals(a.get("id"))) return a;
        throw new Backend.Fail(1, "文章不存在");
    }
}
