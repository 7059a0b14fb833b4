package com.lib.jiabao.backend;

import com.google.gson.reflect.TypeToken;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.lib.jiabao.backend.BookingEndpoints.fmt;
import static com.lib.jiabao.backend.BookingEndpoints.map;
import static com.lib.jiabao.backend.BookingEndpoints.orders;

/**
 * Stand-in for the orders part of the backend (my orders: lists, details, cancelling, rating), not
 * reachable here. It lists the bookings BookingEndpoints keeps in {@link Backend.User#extra}
 * ("appointment_orders", "big_orders") and changes them in place (cancel: status "5"). Station orders
 * ("station_orders") and drop-off cabinet orders ("self_orders") are made by the staff's and the
 * cabinet's side, which tests play through {@link #stationOrder} / {@link #cabinetOrder}; a recycler
 * taking or finishing an appointment is {@link #recyclerTakes} / {@link #recyclerFinishes}.
 * Second-hand purchases ("idle_orders": order_id, status "1" paid, refund_status) come from the mall side
 * ({@link #idlePurchase} for tests); a refund request marks one "applied".
 * Appointment statuses: 1 waiting, 2 recycler coming, 5 cancelled, 6 done. Bulky orders keep the
 * booking's "0" (unpaid) and are shown as "4" (to pay); paid ones are "1".
 * Money: incomes and the station, cabinet and second-hand amounts are kept in fen, as the screens that
 * divide them by the served rate read them; the appointment list's income and the station detail are
 * served in yuan, as those screens show them as they come. Bulky money is in yuan. Until the recycler
 * finishes, an appointment's income is the estimate of its booked items.
 */
public class OrderEndpoints implements Backend.Area {

    private static final String[] REASONS = {"不想卖了", "时间不合适", "其他原因"};
    private static final String[] RATING_ITEMS = {"服务态度", "准时上门", "称重准确"};

    @Override
    public void install(Backend b) {
        b.register("/customer/appointment-order/list", req -> appointList(req, req.user()));
        b.register("/customer/appointment-order/detail", req -> appointDetail(req, read(find(req.user(), "appointment_orders", req.require("serial")))));
        b.register("/customer/order/cancel-reason-list", req -> {
            req.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = 0; i < REASONS.length; i++) list.add(map("id", String.valueOf(i + 1), "reason", REASONS[i]));
            return list;
        });
        b.register("/v2/order/customer/subscribe/cancel-order", req -> {
            Map<String, Object> o = find(req.user(), "appointment_orders", req.require("serial"));
            if (!Arrays.asList("1", "2").contains(str(o, "status"))) throw new Backend.Fail(1, "订单当前状态不可取消");
            cancel(o, req);
            return null;
        });
        b.register("/customer/big-order/list", req -> largeList(req, req.user()));
        b.register("/customer/big-order/detail", req -> largeDetail(req, find(req.user(), "big_orders", orderId(req))));
        // The legacy (Rx) screens' bulky-order calls.
        b.register("/customer/big-order/order-list", req -> {
            List<Map<String, Object>> all = newest(orders(req.user(), "big_orders"), "", OrderEndpoints::largeStatus);
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> o : page(all, req.intParam("page", 1), 10)) rows.add(map("serial", str(o, "serial")));
            return map("page", req.intParam("page", 1), "total_page", totalPage(all.size(), 10), "list", rows);
        });
        b.register("/customer/big-order/order-detail", req -> {
            Map<String, Object> o = find(req.user(), "big_orders", req.require("serial"));
            return map("serial", str(o, "serial"), "appointment_date", str(o, "appointment_date"));
        });
        b.register("/customer/big-order/modify", req -> {
            Map<String, Object> o = find(req.user(), "big_orders", req.require("serial"));
            if (!Arrays.asList("0", "1").contains(str(o, "status"))) throw new Backend.Fail(1, "订单当前状态不可修改");
            if (req.param("subscribe_time") != null && !req.param("subscribe_time").isEmpty()) o.put("appointment_date", req.param("subscribe_time"));
            else o.put("status", "5");
            return map("serial", str(o, "serial"));
        });
        b.register("/customer/big-order/green-pay", req -> greenPay(req, req.user()));
        b.register("/customer/big-order/cancel", req -> cancelLarge(req, req.user()));
        b.register("/customer/order/waste-list", req -> map("list", page(orders(req.user(), "station_orders"), req.intParam("page", 1), 10)));
        b.register("/customer/order/waste-detail", req -> {
            Map<String, Object> o = read(find(req.user(), "station_orders", req.require("serial")));
            String amount = yuan(str(o, "actual_amount"));
            return map("amount", amount,
                    "order_info", map("status", Integer.parseInt(str(o, "status")), "serial", str(o, "serial"), "flow", "",
                            "created_at", o.get("created_at"), "updated_at", o.containsKey("updated_at") ? o.get("updated_at") : o.get("created_at")),
                    "recycling_user_info", map("name", str(o, "recycling_name"), "phone", str(o, "recycling_phone"),
                            "station_name", str(o, "station_name"), "station_address", str(o, "station_address")),
                    "scrap_info", Collections.singletonList(map("icon", "", "second_name", str(o, "second_name"), "weight", str(o, "round"),
                            "price", price(amount, str(o, "round")), "amount", amount)));
        });
        b.register("/customer/order/waste-cancel", req -> {
            Map<String, Object> o = find(req.user(), "station_orders", req.require("serial"));
            if (!"4".equals(str(o, "status"))) throw new Backend.Fail(1, "订单当前状态不可取消");
            o.put("status", "5");
            o.put("updated_at", System.currentTimeMillis() / 1000);
            return null;
        });
        b.register("/v2/order/recycling/warehouse/assistant-list", req -> selfList(req, req.user()));
        b.register("/v2/order/recycling/warehouse/assistant-detail", req -> selfDetail(read(find(req.user(), "self_orders", req.require("serial")))));
        b.register("/v2/order/recycling/warehouse/assistant-cancel", req -> {
            Map<String, Object> o = find(req.user(), "self_orders", req.require("serial"));
            if (!Arrays.asList("2", "8").contains(str(o, "status"))) throw new Backend.Fail(1, "订单当前状态不可取消");
            o.put("status", "5");
            o.put("updatedAt", now());
            return null;
        });
        b.register("/customer/idle-sharing/apply-refund", req -> {
            Map<String, Object> o = null;
            for (Map<String, Object> x : orders(req.user(), "idle_orders")) if (req.require("order_id").equals(str(x, "order_id"))) o = x;
            if (o == null) throw new Backend.Fail(1, "订单不存在");
            if (!"1".equals(str(o, "status"))) throw new Backend.Fail(1, "订单当前状态不可退款");
            if (o.containsKey("refund_status")) throw new Backend.Fail(1, "已申请过退款");
            o.put("refund_status", "1");
            o.put("refund_reason", req.require("refund_reason"));
            o.put("refund_desc", req.param("refund_desc"));
            o.put("refund_img", req.param("img"));
            return null;
        });
        b.register("/customer/idle-sharing/order-detail", req -> {
            for (Map<String, Object> o : orders(req.user(), "idle_orders")) {
                if (req.require("order_id").equals(str(o, "order_id"))) {
                    return map("goodsName", str(o, "goods_name"), "orderAmount", str(o, "order_amount"),
                            "refundAmount", yuan(str(o, "order_amount")), "goodsImg", "");
                }
            }
            throw new Backend.Fail(1, "订单不存在");
        });
        b.register("/customer/order/comment-item", req -> rating(req, req.user(), false));
        b.register("/customer/order/order-comment-detail", req -> rating(req, req.user(), true));
        b.register("/customer/order/order-comment", req -> comment(req, req.user()));
    }

    // ---- the other side's events (recycler, station, cabinet) ----

    /** A recycler takes a waiting appointment (status 2). */
    public void recyclerTakes(Backend.User u, String serial, String name, String phone) {
        Map<String, Object> o = find(u, "appointment_orders", serial);
        o.put("status", "2");
        o.put("recycling_id", "R" + Math.abs(phone.hashCode() % 1000));
        o.put("recycling_name", name);
        o.put("recycling_phone", phone);
        o.put("receive_time", now());
        o.put("news", "1");
    }

    /** The recycler finishes the appointment and pays the user the income in fen (status 6). */
    public void recyclerFinishes(Backend.User u, String serial, String income) {
        Map<String, Object> o = find(u, "appointment_orders", serial);
        o.put("status", "6");
        o.put("income", income);
        o.put("finished_time", now());
        o.put("news", "1");
    }

    /** A station weighed the user's waste (amount in fen): one station order, "4" waiting for the station or "6" settled. */
    public Map<String, Object> stationOrder(Backend.User u, String name, String weight, String amount, String status) {
        Map<String, Object> o = map("id", String.valueOf(orders(u, "station_orders").size() + 1), "serial", "ST" + System.nanoTime(),
                "customer_id", String.valueOf(u.id), "recycling_id", "S1", "status", status, "created_at", System.currentTimeMillis() / 1000,
                "icon", "", "actual_amount", amount, "real_amount", amount, "recycling_name", "站点管家", "recycling_phone", "13800000000",
                "station_name", "回收站", "station_address", "", "round", weight, "charge_type", "0", "second_name", name,
                "block_name", "回收站", "address", "", "is_comment", "0", "service_fee", "0", "is_service_fee", "0");
        o.put("news", "1");
        orders(u, "station_orders").add(0, o);
        return o;
    }

    /** The user bought a second-hand item and paid for it (amount in fen). */
    public Map<String, Object> idlePurchase(Backend.User u, String goodsName, String amount) {
        Map<String, Object> o = map("order_id", "ID" + System.nanoTime(), "status", "1", "goods_name", goodsName, "order_amount", amount);
        orders(u, "idle_orders").add(o);
        return o;
    }

    /** A drop-off at a cabinet (amount in fen): waiting for the assistant's pricing (status 2). */
    public Map<String, Object> cabinetOrder(Backend.User u, String name, String weight, String amount) {
        Map<String, Object> o = map("serial", "SF" + System.nanoTime(), "status", "2", "block", "自助回收柜", "createdAt", now(),
                "updatedAt", now(), "categoryName", name, "actualAmount", amount, "real_amount", amount, "actualWeight", weight, "num", "0",
                "charge_type", "0", "modifyStatus", "0", "is_service_fee", "0", "service_fee", "0", "cabinetNo", "C01",
                "recyclingName", "", "recyclingPhone", "", "address", "");
        o.put("news", "1");
        orders(u, "self_orders").add(0, o);
        return o;
    }

    /** Orders the other side made or changed ("news") that the user has not opened since: the tab bar's order_unread. */
    static int unread(Backend.User u) {
        int n = 0;
        for (String key : new String[]{"appointment_orders", "station_orders", "self_orders"}) {
            for (Map<String, Object> o : orders(u, key)) if (o.containsKey("news")) n++;
        }
        return n;
    }

    /** The user opens an order's detail: its news are read. */
    private static Map<String, Object> read(Map<String, Object> o) {
        o.remove("news");
        return o;
    }

    // ---- appointments ----

    private static Map<String, Object> find(Backend.User u, String key, String serial) {
        for (Map<String, Object> o : orders(u, key)) if (serial.equals(o.get("serial"))) return o;
        throw new Backend.Fail(1, "订单不存在");
    }

    private static String str(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    /** An amount kept in fen as the yuan text a screen shows as it comes; "" stays "". */
    private static String yuan(String fen) {
        return fen.isEmpty() ? "" : fmt(NewsEndpoints.yuan(fen));
    }

    /** The unit price in yuan of an amount in yuan for a weight; "" without a weight. */
    private static String price(String amount, String weight) {
        double w = weight.isEmpty() ? 0 : Double.parseDouble(weight);
        return w <= 0 || amount.isEmpty() ? "" : fmt(Double.parseDouble(amount) / w);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Calendar.getInstance().getTime());
    }

    /** Newest first, filtered by status ("" = all). */
    private static List<Map<String, Object>> newest(List<Map<String, Object>> all, String status, java.util.function.Function<Map<String, Object>, String> shown) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> o : all) if (status == null || status.isEmpty() || status.equals(shown.apply(o))) list.add(o);
        Collections.reverse(list);
        return list;
    }

    private static <T> List<T> page(List<T> all, int page, int limit) {
        int from = Math.max(0, (page - 1) * limit);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }

    private static int totalPage(int size, int limit) {
        return (size + limit - 1) / limit;
    }

    private static final Map<String, String> APPOINT_LABELS = map2("1", "待接单", "2", "待上门", "4", "待结算", "5", "已取消", "6", "已完成");

    private static Map<String, String> map2(String... kv) {
        Map<String, String> m = new java.util.LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    private Object appointList(Backend.Req req, Backend.User u) {
        int limit = req.intParam("limit", 10);
        List<Map<String, Object>> all = newest(orders(u, "appointment_orders"), req.param("status"), o -> str(o, "status"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> o : page(all, req.intParam("page", 1), limit)) {
            List<Map<String, Object>> detail = new ArrayList<>();
            for (Map<String, Object> i : items(o)) {
                detail.add(map("serial", str(o, "serial"), "icon", "", "first_id", "", "charge_type", str(i, "charge_type"), "first_name", "",
                        "updated_at", str(o, "created_at"), "second_name", str(i, "name"), "weight", str(i, "num"), "amount", times(i, "price"),
                        "num", str(i, "num"), "min_weight", str(i, "num"), "max_weight", str(i, "num")));
            }
            rows.add(map("id", str(o, "serial"), "recycling_id", str(o, "recycling_id"), "recycling_user_name", str(o, "recycling_name"),
                    "recycling_user_phone", str(o, "recycling_phone"), "serial", str(o, "serial"), "status", str(o, "status"),
                    "cancel_reason", str(o, "cancel_reason"), "visiting_day", str(o, "appointment_date"), "visiting_period", str(o, "time_id"),
                    "status_label", APPOINT_LABELS.getOrDefault(str(o, "status"), ""), "time_label", timeLabel(o), "is_overtime", "0",
                    "finished_time", str(o, "finished_time"), "income", yuan(income(o)), "is_comment", o.containsKey("comment") ? "1" : "0",
                    "verify_code", "", "assign_emp_mobile", str(o, "recycling_phone"), "order_type", str(o, "type"), "detail", detail));
        }
        return map("totalPage", totalPage(all.size(), limit), "list", rows);
    }

    /** A booked item's amount in fen at one of its prices: the price times the booked weight or pieces ("num"). */
    private static String times(Map<String, Object> item, String price) {
        if (str(item, price).isEmpty() || str(item, "num").isEmpty()) return "";
        return fmt(Double.parseDouble(str(item, price)) * Double.parseDouble(str(item, "num")));
    }

    /** The income in fen: the recycler's once finished, until then the estimate of the booked items at their guide prices. */
    private static String income(Map<String, Object> o) {
        if (o.containsKey("income")) return str(o, "income");
        double sum = 0;
        boolean priced = false;
        for (Map<String, Object> i : items(o)) {
            String amount = times(i, "price");
            if (amount.isEmpty()) continue;
            sum += Double.parseDouble(amount);
            priced = true;
        }
        return priced ? fmt(sum) : "";
    }

    /** The booked address of an order ("address_id"); empty when it is gone. */
    private static Map<String, Object> address(Backend.User u, Map<String, Object> o) {
        for (Map<String, Object> x : orders(u, "addresses")) if (str(o, "address_id").equals(str(x, "id"))) return x;
        return new java.util.LinkedHashMap<>();
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> items(Map<String, Object> o) {
        Object items = o.get("items");
        return items instanceof List ? (List<Map<String, Object>>) items : new ArrayList<>();
    }

    private static String timeLabel(Map<String, Object> o) {
        String day = o.containsKey("appointment_date") ? str(o, "appointment_date") : str(o, "reservation_time");
        return "预约时间：" + day;
    }

    private Object appointDetail(Backend.Req req, Map<String, Object> o) {
        Map<String, Object> a = address(req.user(), o);
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> i : items(o)) {
            list.add(map("block_id", "", "first_id", "", "first_name", "", "second_name", str(i, "name"), "second_id", str(i, "id"),
                    "price", str(i, "price"), "weight", str(i, "num"), "charge_type", str(i, "charge_type"), "serial", str(o, "serial"),
                    "icon", "", "min_weight", str(i, "num"), "max_weight", str(i, "num"), "min_amount", times(i, "min_price"),
                    "max_amount", times(i, "max_price"), "num", str(i, "num"), "min_price", str(i, "min_price"), "max_price", str(i, "max_price"),
                    "amount", times(i, "price"), "price_type", str(i, "price_type"),
                    "broke_name", ""));
        }
        String image = str(o, "image");
        return map("id", str(o, "serial"), "income", income(o), "serial", str(o, "serial"), "address", str(a, "zone_name") + str(a, "floor"),
                "contact", str(a, "name"), "telephone", str(a, "phone"), "recycling_name", str(o, "recycling_name"), "recycling_phone", str(o, "recycling_phone"),
                "image", image.isEmpty() ? new ArrayList<>() : Arrays.asList(image.split(",")), "is_elevator", str(o, "is_have_elevator"),
                "status", str(o, "status"), "comment", str(o, "comment"), "remarks", str(o, "remarks"), "is_overtime", "0",
                "time", timeLabel(o), "visiting_period", str(o, "time_id"), "block", "", "pay_time", "", "updated_at", str(o, "updated_at"),
                "receive_time", str(o, "receive_time"), "arrive_time", "", "created_at", str(o, "created_at"),
                "cancel_reason", str(o, "cancel_reason"), "is_comment", o.containsKey("comment") ? "1" : "0",
                "recycling_id", str(o, "recycling_id"), "recycling_score", score(req.backend, str(o, "recycling_id")), "order_from", str(o, "type"), "list", list,
                "tracking_company", "", "tracking_icon", "", "tracking_number", "", "verify_code", "", "real_income", str(o, "income"),
                "service_fee", "0", "is_service_fee", "0", "track_list", new ArrayList<>());
    }

    /** The bulky order's key: order_id (new screens) or serial (legacy screens). */
    private static String orderId(Backend.Req req) {
        return req.param("order_id") != null ? req.param("order_id") : req.require("serial");
    }

    /** The last reason is "other": it needs the user's own words. The legacy screens send no reason. */
    private static void cancel(Map<String, Object> o, Backend.Req req) {
        int reason = req.intParam("reason_id", 0);
        if (reason > REASONS.length || (reason < 1 && req.param("reason_id") != null)) throw new Backend.Fail(1, "请选择取消原因");
        String other = req.param("cancel_other_reason");
        if (reason == REASONS.length && (other == null || other.trim().isEmpty())) throw new Backend.Fail(1, "请填写具体取消原因");
        o.put("status", "5");
        o.put("cancel_reason", reason == REASONS.length ? other : reason == 0 ? "" : REASONS[reason - 1]);
        o.put("updated_at", now());
    }

    // ---- bulky orders ----

    private static String largeStatus(Map<String, Object> o) {
        String s = str(o, "status");
        return "0".equals(s) ? "4" : s;
    }

    private static final Map<String, String> LARGE_LABELS = map2("1", "待接单", "2", "待上门", "4", "待支付", "5", "已取消", "6", "已完成");

    private Object largeList(Backend.Req req, Backend.User u) {
        int limit = req.intParam("limit", 10);
        List<Map<String, Object>> all = newest(orders(u, "big_orders"), req.param("status"), OrderEndpoints::largeStatus);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> o : page(all, req.intParam("page", 1), limit)) {
            StringBuilder names = new StringBuilder();
            int count = 0;
            for (Map<String, Object> i : items(o)) {
                names.append(names.length() == 0 ? "" : "、").append(str(i, "name"));
                count += (int) Double.parseDouble(str(i, "num"));
            }
            rows.add(map("id", str(o, "serial"), "serial", str(o, "serial"), "icon", "", "time_label", timeLabel(o), "item_label", names.toString(),
                    "item_count", String.valueOf(count), "cancle_reason", str(o, "cancel_reason"), "status", largeStatus(o),
                    "status_label", LARGE_LABELS.getOrDefault(largeStatus(o), ""), "is_overtime", "0", "total_amount", str(o, "pay_money"),
                    "charge_type", "1", "actual_amount", str(o, "pay_money"), "diff_amount", "0", "recycling_user_phone", str(o, "recycling_phone")));
        }
        return map("totalPage", totalPage(all.size(), limit), "list", rows);
    }

    private Object largeDetail(Backend.Req req, Map<String, Object> o) {
        Map<String, Object> a = address(req.user(), o);
        List<Map<String, Object>> detail = new ArrayList<>();
        int count = 0;
        for (Map<String, Object> i : items(o)) {
            int num = (int) Double.parseDouble(str(i, "num"));
            count += num;
            detail.add(map("icon", "", "item_name", str(i, "name"), "price", str(i, "price"), "num", String.valueOf(num),
                    "item_amount", String.format(Locale.US, "%.2f", num * Double.parseDouble(str(i, "price")))));
        }
        return map("status", largeStatus(o), "is_overtime", "0", "total_amount", str(o, "pay_money"), "actual_amount", str(o, "pay_money"),
                "diff_amount", "0", "charge_type", "1", "confirm_type", "0", "appointment_start_time", str(o, "appointment_date"),
                "appointment_end_time", "", "pay_time", str(o, "pay_time"), "diff_time", "", "receive_time", "", "arrive_time", "",
                "updated_at", str(o, "updated_at"), "created_at", str(o, "created_at"), "refund_flow", "", "cancle_reason", str(o, "cancel_reason"),
                "recycling_user_name", "", "recycling_user_phone", "", "time_label", timeLabel(o),
                "address", map("zone_name", str(a, "zone_name"), "floor", str(a, "floor"), "name", str(a, "name"), "phone", str(a, "phone")), "item_count", String.valueOf(count),
                "storey_fee", str(o, "storey_fee"), "storey_fee_label", str(o, "storey_fee_label"), "remarks", str(o, "remarks"), "serial", str(o, "serial"),
                "image", str(o, "image"), "order_detail", detail);
    }

    /** Unpaid and paid-but-not-taken orders can be cancelled; green money paid comes back to the balance. */
    private Object cancelLarge(Backend.Req req, Backend.User u) {
        Map<String, Object> o = find(u, "big_orders", orderId(req));
        String status = str(o, "status");
        if (!Arrays.asList("0", "1").contains(status)) throw new Backend.Fail(1, "订单当前状态不可取消");
        cancel(o, req);
        if ("1".equals(status) && "1".equals(str(o, "pay_type"))) {
            double balance = Double.parseDouble(u.extra.containsKey("balance") ? String.valueOf(u.extra.get("balance")) : "0");
            u.extra.put("balance", String.format(Locale.US, "%.2f", balance + Double.parseDouble(NewsEndpoints.fen(Double.parseDouble(str(o, "pay_money"))))));
        }
        return null;
    }

    /** Legacy green-money payment: the saved payment password and enough balance, then paid. */
    private Object greenPay(Backend.Req req, Backend.User u) {
        Map<String, Object> o = find(u, "big_orders", req.require("serial"));
        if (!"0".equals(str(o, "status"))) throw new Backend.Fail(1, "订单无需支付");
        Object saved = u.extra.get("pay_password");
        if (saved == null) throw new Backend.Fail(1, "请先设置支付密码");
        if (!saved.equals(req.param("pay_pwd"))) throw new Backend.Fail(1, "支付密码错误");
        double balance = Double.parseDouble(u.extra.containsKey("balance") ? String.valueOf(u.extra.get("balance")) : "0");
        double money = Double.parseDouble(NewsEndpoints.fen(Double.parseDouble(str(o, "pay_money"))));
        if (balance < money) throw new Backend.Fail(1, "绿叶币余额不足");
        u.extra.put("balance", String.format(Locale.US, "%.2f", balance - money));
        o.put("status", "1");
        o.put("pay_type", "1");
        return map("serial", str(o, "serial"));
    }

    // ---- cabinet (self-service) orders ----

    private Object selfList(Backend.Req req, Backend.User u) {
        if (req.param("customerId") != null && !String.valueOf(u.id).equals(req.param("customerId"))) throw new Backend.Fail(1, "用户不匹配");
        List<Map<String, Object>> all = new ArrayList<>();
        String status = req.param("status");
        for (Map<String, Object> o : orders(u, "self_orders")) if (status == null || status.isEmpty() || status.equals(o.get("status"))) all.add(o);
        return map("totalPage", totalPage(all.size(), 10), "list", page(all, req.intParam("page", 1), 10));
    }

    private Object selfDetail(Map<String, Object> o) {
        Map<String, Object> d = new java.util.LinkedHashMap<>(o);
        d.put("orderList", Collections.singletonList(map("icon", "", "secondName", str(o, "categoryName"), "charge_type", str(o, "charge_type"),
                "price", "", "weight", str(o, "actualWeight"), "amount", str(o, "actualAmount"), "num", str(o, "num"), "content", "")));
        return d;
    }

    // ---- rating ----

    /** type 0 = appointment order, 1 = station order; only finished orders can be rated, once. */
    private Object rating(Backend.Req req, Backend.User u, boolean given) {
        String type = req.require("type");
        String key = "1".equals(type) ? "station_orders" : "appointment_orders";
        Map<String, Object> o = null;
        if (given) o = find(u, key, req.require("serial"));
        else for (Map<String, Object> x : orders(u, key)) if (req.require("recycling_id").equals(str(x, "recycling_id"))) o = x;
        if (o == null) throw new Backend.Fail(1, "订单不存在");
        @SuppressWarnings("unchecked")
        Map<String, Object> c = (Map<String, Object>) o.get("comment");
        List<Map<String, Object>> items = new ArrayList<>();
        for (int i = 0; i < RATING_ITEMS.length; i++) {
            String score = c == null ? "0" : str(c, "score" + (i + 1));
            items.add(map("id", String.valueOf(i + 1), "score", score, "name", RATING_ITEMS[i]));
        }
        return map("recycling_name", str(o, "recycling_name"), "recycling_score", score(req.backend, str(o, "recycling_id")), "avatar", "", "remark", c == null ? "" : str(c, "remark"),
                "serial", str(o, "serial"), "order_type", type, "score", c == null ? "0" : str(c, "score"), "recycling_id", str(o, "recycling_id"),
                "item", items);
    }

    /** The recycler's score: the average of the ratings users gave its orders, "0" before any. */
    private static String score(Backend b, String recyclingId) {
        double sum = 0;
        int n = 0;
        for (Backend.User u : b.users()) {
            for (String key : new String[]{"appointment_orders", "station_orders"}) {
                for (Map<String, Object> o : orders(u, key)) {
                    if (recyclingId.equals(str(o, "recycling_id")) && o.get("comment") instanceof Map) {
                        sum += Double.parseDouble(str((Map<String, Object>) o.get("comment"), "score"));
                        n++;
                    }
                }
            }
        }
        return n == 0 ? "0" : String.format(Locale.US, "%.1f", sum / n);
    }

    private Object comment(Backend.Req req, Backend.User u) {
        String type = req.require("type");
        Map<String, Object> o = find(u, "1".equals(type) ? "station_orders" : "appointment_orders", req.require("serial"));
        if (!"6".equals(str(o, "status"))) throw new Backend.Fail(1, "订单未完成，不能评价");
        if (o.containsKey("comment") || "1".equals(str(o, "is_comment"))) throw new Backend.Fail(1, "订单已评价");
        List<Map<String, Object>> items = Backend.GSON.fromJson(req.require("item"), new TypeToken<List<Map<String, Object>>>() { }.getType());
        Map<String, Object> c = map("remark", req.param("remark"));
        double sum = 0;
        for (Map<String, Object> i : items) {
            double score = Double.parseDouble(str(i, "score"));
            if (score < 1 || score > 5) throw new Backend.Fail(1, "请为每一项打分");
            c.put("score" + str(i, "id"), str(i, "score"));
            sum += score;
        }
        c.put("score", String.format(Locale.US, "%.1f", items.isEmpty() ? 0 : sum / items.size()));
        o.put("comment", c);
        o.put("is_comment", "1");
        return null;
    }
}
