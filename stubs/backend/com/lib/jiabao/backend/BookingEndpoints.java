package com.lib.jiabao.backend;

import com.google.gson.reflect.TypeToken;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the booking part of the backend (door-to-door pickup, bulky items and their payment,
 * textile recycling, the price list and photo recognition, the sorting guide), not reachable here.
 * State shared with other areas lives in {@link Backend.User#extra}:
 * "addresses" (read: List of Map with id, defaults, name, gender, phone, zone_name, floor, district, code,
 * labelName), "appointment_orders" and "big_orders" (written: List of Map, newest last; each has serial,
 * status, created_at and what was booked), "balance" (String, green money in fen) and "pay_password" (MD5 text).
 * Catalogue prices are served in fen (the app divides them by the rate); bulky money is in yuan.
 * The OSS bucket uploads arrive under /oss/&lt;bucket host&gt; (BaseRepository sends them here).
 */
public class BookingEndpoints implements Backend.Area {

    /** One catalogue row: id, parent, name, charge_type (0 kg, 1 piece), price_type (0 one price), prices in yuan (served in fen). */
    private static final String[][] CATALOGUE = {
            // top categories in the order of the home page's price tabs, which open the price list at their position
            {"1", "0", "废纸", "0", "0", "0.8", "0.6", "1.0"},
            {"11", "1", "纸箱", "0", "1", "1.0", "0.8", "1.2"},
            {"12", "1", "旧书本", "0", "0", "0.9", "0.9", "0.9"},
            {"2", "0", "塑料", "0", "0", "1.0", "0.8", "1.5"},
            {"21", "2", "塑料瓶", "0", "1", "1.2", "1.0", "1.5"},
            {"4", "0", "金属", "0", "0", "1.5", "1.2", "2.0"},
            {"41", "4", "易拉罐", "0", "0", "1.5", "1.5", "1.5"},
            {"5", "0", "纺织物", "0", "0", "0.3", "0.2", "0.5"},
            {"51", "5", "旧衣服", "0", "1", "0.3", "0.2", "0.5"},
            {"3", "0", "家电", "1", "0", "30", "20", "50"},
            {"31", "3", "洗衣机", "1", "1", "40", "30", "60"},
            {"32", "3", "电视机", "1", "0", "35", "35", "35"},
            {"6", "0", "其他", "0", "0", "0.1", "0.1", "0.2"},
            {"61", "6", "碎玻璃", "0", "0", "0.1", "0.1", "0.1"},
    };
    /** Bulky items: id, name, price per piece. */
    private static final String[][] BULKY = {{"101", "沙发", "30"}, {"102", "床垫", "20"}, {"103", "衣柜", "40"}};
    /** Time periods of a bookable day: id, start, end. */
    private static final String[][] PERIODS = {{"1", "09:00", "11:00"}, {"2", "13:00", "15:00"}, {"3", "15:00", "17:00"}};
    private static final String MIN_WEIGHT = "5";
    private static final String FLOOR_PRICE = "2";
    private static final String ELEVATOR_PRICE = "5";

    private final AtomicInteger serials = new AtomicInteger(1);
    /** Uploaded objects: key -> bytes. */
    private final Map<String, byte[]> objects = new LinkedHashMap<>();
    private final List<Map<String, Object>> feedback = new ArrayList<>();

    @Override
    public void install(Backend b) {
        b.register("/customer/big-order/pre-appointment", req -> preAppointment(req, req.user()));
        b.register("/common/upload/oss-token", req -> ossToken(req, req.user()));
        b.register("/oss/oss-bucket-a.example", req -> upload(req, true));
        b.register("/oss/oss-bucket-c.example", req -> upload(req, false));
        // A picture sent to the server itself (face frames, second-hand photos): kept, answered with its URL.
        b.register("/common/upload/image", req -> {
            req.user();
            byte[] file = req.files.get("file");
            if (file == null || file.length == 0) throw new Backend.Fail(1, "缺少文件");
            String key = "image/" + (objects.size() + 1) + ".jpeg";
            objects.put(key, file);
            String url = req.backend.baseUrl() + "/oss/" + key;
            return map("url", url, "origin_url", url, "id", String.valueOf(objects.size()));
        });
        b.register("/common/upload/feedback", req -> {
            req.user();
            Map<String, Object> f = map("picture_url", req.require("picture_url"), "category_name", req.require("category_name"));
            feedback.add(f);
            return f;
        });
        b.register("/common/category/waste-list", req -> map("list", wasteList(areaOf(req))));
        b.register("/customer/appointment-order/item-banner", req -> banners(req.param("area_name")));
        b.register("/customer/appointment-order/cate-list", req -> cateList(req.require("first_id")));
        b.register("/customer/appointment-order/submit-third-edition", req -> submitAppointment(req, req.user()));
        b.register("/customer/big-order/submit", req -> submitBig(req, req.user()));
        b.register("/customer/big-order/pay", req -> pay(req, req.user()));
        b.register("/customer/account/get-pay-password", req -> map("pay_password", req.user().extra.containsKey("pay_password") ? 1 : 0));
        b.register("/customer/account/my-balance", req -> myBalance(req.user()));
        b.register("/v3/customer/textile-online/AppointmentWeight", req -> map("title", "起收重量" + MIN_WEIGHT + "公斤", "weight_list", Arrays.asList(
                map("id", "1", "weight", "5-10公斤", "quantity", "约20-40件"),
                map("id", "2", "weight", "10-20公斤", "quantity", "约40-80件"),
                map("id", "3", "weight", "20公斤以上", "quantity", "80件以上"))));
        b.register("/v3/broke/out-range", req -> textileTimes(req, req.user()));
        b.register("/v3/customer/textile-online/appointment", req -> submitTextile(req, req.user()));
        // Sorting guide (the legacy UserApi paths).
        b.register("/common/category/knowledge-cate-list", req -> map("list", guide()));
        b.register("/customer/knowledge/little-list", req -> map("list", Arrays.asList(
                map("content", "废纸要压平捆好再投放"), map("content", "塑料瓶请倒空并压扁"))));
        b.register("/common/category/knowledge-cate-detail", req -> guideDetail(req.intParam("type_id", 0)));
        b.register("/common/category/knowledge-search", req -> map("list", guideChildren(req.intParam("type_id", 0), req.intParam("parent_id", 0))));
        b.register("/common/category/big-list", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] i : BULKY) list.add(map("id", Integer.parseInt(i[0]), "name", i[1], "price", i[2], "num", 0));
            return map("floor_service", Double.parseDouble(FLOOR_PRICE), "list", list);
        });
    }

    // ---- addresses and times ----

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> addresses(Backend.User u) {
        Object list = u.extra.get("addresses");
        return list instanceof List ? (List<Map<String, Object>>) list : new ArrayList<>();
    }

    /** The address of this id, or the default one (the first when none is marked) when id is empty. */
    private static Map<String, Object> address(Backend.User u, String id) {
        List<Map<String, Object>> all = addresses(u);
        for (Map<String, Object> a : all) {
            if (id != null && !id.isEmpty() ? id.equals(String.valueOf(a.get("id"))) : "1".equals(String.valueOf(a.get("defaults")))) return a;
        }
        return (id == null || id.isEmpty()) && !all.isEmpty() ? all.get(0) : null;
    }

    private static String str(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    /** The next three days from tomorrow, each with every period. */
    private static List<Map<String, Object>> days() {
        List<Map<String, Object>> days = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        String[] labels = {"明天", "后天"};
        for (int i = 0; i < 3; i++) {
            c.add(Calendar.DAY_OF_MONTH, 1);
            List<Map<String, Object>> time = new ArrayList<>();
            for (String[] p : PERIODS) time.add(map("id", p[0], "start_time", p[1], "end_time", p[2], "is_working", "1"));
            String label = i < 2 ? labels[i] : new SimpleDateFormat("EEEE", Locale.CHINA).format(c.getTime());
            days.add(map("day", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime()), "label", label, "time", time));
        }
        return days;
    }

    private static boolean isPeriod(String timeId) {
        for (String[] p : PERIODS) if (p[0].equals(timeId)) return true;
        return false;
    }

    private Object preAppointment(Backend.Req req, Backend.User u) {
        Map<String, Object> a = address(u, req.param("address_id"));
        Map<String, Object> out = map("days", days());
        if (a != null) {
            out.put("address", map("id", str(a, "id"), "code", str(a, "code"), "district", str(a, "district"), "biz_form", str(a, "labelName"),
                    "zone_name", str(a, "zone_name"), "floor", str(a, "floor"), "gender", str(a, "gender"), "name", str(a, "name"), "phone", str(a, "phone")));
        }
        String type = req.param("type");
        if ("1".equals(type)) out.put("startWeight", MIN_WEIGHT);
        if ("2".equals(type)) {
            List<Map<String, Object>> items = new ArrayList<>();
            for (String[] i : BULKY) items.add(map("id", i[0], "name", i[1], "guidance_price", i[2], "icon", "", "number", 0));
            out.put("item_list", items);
            out.put("floor_price", FLOOR_PRICE);
            out.put("elevator_price", ELEVATOR_PRICE);
            out.put("is_free_order", "0");
            out.put("charge_type", "2");
        }
        return out;
    }

    // ---- uploads ----

    private Object ossToken(Backend.Req req, Backend.User u) throws Exception {
        String type = req.require("type");
        String dir = "type" + type + "/" + u.id + "/";
        String policy = Base64.getEncoder().encodeToString(("{\"dir\":\"" + dir + "\",\"expire\":" + (System.currentTimeMillis() + 600_000) + "}")
                .getBytes(StandardCharsets.UTF_8));
        String bucket = "2".equals(type) ? "oss-bucket-a.example" : "oss-bucket-c.example";
        return map("oss_access_key_id", "stand-in", "host", req.backend.baseUrl() + "/oss/" + bucket, "policy", policy,
                "signature", sha1(policy), "dir", dir, "callback", "");
    }

    /**
     * Keeps the file under its key and answers its URL. A camera photo (bucket a) is also "recognised":
     * an empty photo gives no result, any other picks a catalogue child from the photo's bytes.
     */
    private Object upload(Backend.Req req, boolean recognise) throws Exception {
        String key = req.require("key");
        String policy = req.require("policy");
        // Unlike OSS, which accepts an upload only when the signature is the Base64 HMAC-SHA1 of
        // the policy keyed with the access key secret and the policy has not expired, this stub
        // compares the hex SHA-1 of the policy alone and never reads the expire it wrote into the
        // policy.
        if (!sha1(policy).equals(req.param("signature"))) throw new Backend.Fail(1, "签名错误");
        byte[] file = req.files.get("file");
        if (file == null) throw new Backend.Fail(1, "缺少文件");
        objects.put(key, file);
        String url = req.backend.baseUrl() + "/oss/" + key;
        Map<String, Object> out = map("url", url, "origin_url", url, "id", String.valueOf(objects.size()));
        if (!recognise) return out;
        if (file.length == 0) return null;
        List<String[]> children = new ArrayList<>();
        for (String[] c : CATALOGUE) if (!"0".equals(c[1])) children.add(c);
        int hash = Arrays.hashCode(file) & 0x7fffffff;
        String[] hit = children.get(hash % children.size());
        String first = "";
        for (String[] c : CATALOGUE) if (c[0].equals(hit[1])) first = c[2];
        out.putAll(map("recycle_category", "可回收物", "category_id", hit[0], "price", hit[5] + "绿叶币", "second_name", hit[2],
                "mapping_name", hit[2], "first_name", first, "rubbish_score", String.valueOf(60 + hash % 40), "icon", ""));
        return out;
    }

    // ---- price list ----

    private static String areaOf(Backend.Req req) {
        String addressId = req.param("addressId");
        Backend.User u = req.backend.userByToken(req.header("token"));
        Map<String, Object> a = u == null ? null : address(u, addressId == null || "null".equals(addressId) ? "" : addressId);
        if (a != null) return str(a, "district");
        String area = req.param("operatorRegion");
        return area == null || "null".equals(area) ? "" : area;
    }

    private static List<Map<String, Object>> wasteList(String area) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] p : CATALOGUE) {
            if (!"0".equals(p[1])) continue;
            List<Map<String, Object>> children = new ArrayList<>();
            for (String[] c : CATALOGUE) {
                if (!c[1].equals(p[0])) continue;
                children.add(map("id", c[0], "area_id", area, "parent_id", p[0], "parent_name", p[2], "name", c[2], "level", "2",
                        "guidance_price", fen(c[5]), "icon", "", "max_price", fen(c[7]), "min_price", fen(c[6]), "price_type", Integer.parseInt(c[4]),
                        "charge_type", c[3]));
            }
            list.add(map("id", p[0], "parent_id", "0", "name", p[2], "level", "1", "guidance_price", fen(p[5]), "icon", "", "children", children));
        }
        return list;
    }

    private static List<Map<String, Object>> banners(String area) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (area != null && !area.isEmpty()) list.add(map("name", area + "回收指南", "cover", "", "url", "https://www.app-portal.example/guide"));
        return list;
    }

    private static List<Map<String, Object>> cateList(String firstId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] c : CATALOGUE) {
            if (!c[1].equals(firstId)) continue;
            list.add(map("id", c[0], "name", c[2], "charge_type", c[3], "price_type", c[4], "price", fen(c[5]), "min_price", fen(c[6]), "max_price", fen(c[7])));
        }
        return list;
    }

    private static String[] catalogue(String id) {
        for (String[] c : CATALOGUE) if (c[0].equals(id)) return c;
        return null;
    }

    // ---- bookings ----

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> orders(Backend.User u, String key) {
        return (List<Map<String, Object>>) u.extra.computeIfAbsent(key, k -> new java.util.concurrent.CopyOnWriteArrayList<Map<String, Object>>());
    }

    private String newSerial(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMdd", Locale.US).format(Calendar.getInstance().getTime())
                + String.format(Locale.US, "%04d", serials.getAndIncrement());
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Calendar.getInstance().getTime());
    }

    /** The address and period must exist; err_code "1" when an item belongs to another service area. */
    private Object submitAppointment(Backend.Req req, Backend.User u) {
        Map<String, Object> a = address(u, req.require("address_id"));
        if (a == null) throw new Backend.Fail(1, "地址不存在");
        req.require("appointment_date");
        if (!isPeriod(req.require("time_id"))) throw new Backend.Fail(1, "上门时间无效");
        Map<String, Object> info = Backend.GSON.fromJson(req.require("item_info"), new TypeToken<Map<String, Object>>() { }.getType());
        List<Map<String, Object>> child = info == null ? null : (List<Map<String, Object>>) info.get("child");
        if (child == null || child.isEmpty()) throw new Backend.Fail(1, "还没有选择任何回收物品");
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> c : child) {
            String[] row = catalogue(String.valueOf(c.get("id")));
            if (row == null) throw new Backend.Fail(1, "回收物品不存在");
            if (!str(a, "district").equals(str(c, "area_id"))) return map("err_code", "1");
            items.add(map("id", row[0], "name", row[2], "num", str(c, "num"), "charge_type", row[3], "price_type", row[4],
                    "price", fen(row[5]), "min_price", fen(row[6]), "max_price", fen(row[7])));
        }
        orders(u, "appointment_orders").add(map("serial", newSerial("AP"), "type", "1", "status", "1", "created_at", now(),
                "address_id", str(a, "id"), "appointment_date", req.param("appointment_date"), "time_id", req.param("time_id"),
                "image", req.param("image"), "is_have_elevator", req.param("is_have_elevator"), "remarks", req.param("remarks"),
                "range_type", str(info, "range_type"), "items", items));
        return map("err_code", "0");
    }

    /** The money is computed here: the items at their prices plus the floor fee, or nothing for a free order. */
    @SuppressWarnings("unchecked")
    private Object submitBig(Backend.Req req, Backend.User u) {
        Map<String, Object> a = address(u, req.require("address_id"));
        if (a == null) throw new Backend.Fail(1, "地址不存在");
        req.require("appointment_date");
        if (!isPeriod(req.require("time_id"))) throw new Backend.Fail(1, "上门时间无效");
        List<Map<String, Object>> goods = Backend.GSON.fromJson(req.require("order_detail"), new TypeToken<List<Map<String, Object>>>() { }.getType());
        double money = 0;
        int pieces = 0;
        List<Map<String, Object>> items = new ArrayList<>();
        for (Map<String, Object> g : goods) {
            String[] row = null;
            for (String[] i : BULKY) if (i[0].equals(str(g, "id"))) row = i;
            int num = (int) Double.parseDouble(str(g, "num"));
            if (row == null || num <= 0) throw new Backend.Fail(1, "大件物品无效");
            pieces += num;
            money += num * Double.parseDouble(row[2]);
            items.add(map("id", row[0], "name", row[1], "num", num, "price", row[2]));
        }
        if (items.isEmpty()) throw new Backend.Fail(1, "还没有选择任何回收物品");
        boolean elevator = "1".equals(req.param("is_have_elevator"));
        int storey = req.intParam("storey", 0);
        double floorFee = elevator ? pieces * Double.parseDouble(ELEVATOR_PRICE) : storey * pieces * Double.parseDouble(FLOOR_PRICE);
        money += floorFee;
        if ("1".equals(req.param("is_free_order"))) money = floorFee = 0;
        String serial = newSerial("BG");
        String pay = String.format(Locale.US, "%.2f", money);
        orders(u, "big_orders").add(map("serial", serial, "status", money > 0 ? "0" : "1", "created_at", now(), "address_id", str(a, "id"),
                "appointment_date", req.param("appointment_date"), "time_id", req.param("time_id"), "image", req.param("image"),
                "is_have_elevator", req.param("is_have_elevator"), "storey", String.valueOf(storey), "storey_fee", String.format(Locale.US, "%.2f", floorFee), "storey_fee_label", req.param("storey_fee_label"),
                "remarks", req.param("remarks"), "charge_type", req.param("charge_type"), "pay_money", pay, "items", items));
        return map("serial", serial, "pay_money", pay);
    }

    /** The balance, and the income (fen), count and kilograms of the user's finished door-to-door and station orders. */
    private static Object myBalance(Backend.User u) {
        double income = 0, kg = 0;
        int done = 0;
        for (Map<String, Object> o : orders(u, "appointment_orders")) {
            if (!"6".equals(o.get("status"))) continue;
            done++;
            income += str(o, "income").isEmpty() ? 0 : Double.parseDouble(str(o, "income"));
            for (Map<String, Object> i : (List<Map<String, Object>>) o.getOrDefault("items", new ArrayList<>())) {
                if ("0".equals(str(i, "charge_type")) && !str(i, "num").isEmpty()) kg += Double.parseDouble(str(i, "num"));
            }
        }
        for (Map<String, Object> o : orders(u, "station_orders")) {
            if (!"6".equals(o.get("status"))) continue;
            done++;
            income += Double.parseDouble(str(o, "actual_amount"));
            if ("0".equals(str(o, "charge_type"))) kg += Double.parseDouble(str(o, "round"));
        }
        return map("balance", balance(u), "income", fmt(income), "recovery_num", String.valueOf(done),
                "recovery_weight", fmt(kg), "carbon_credits", "0", "recovery_amount", "0", "voucher_count", "0");
    }

    /** An amount as plain text, rounded to two decimals without trailing zeros, e.g. 42.750 -> "42.75", 200.0 -> "200". */
    static String fmt(double v) {
        return new java.math.BigDecimal(v).setScale(2, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    private static String balance(Backend.User u) {
        Object b = u.extra.get("balance");
        return b == null ? "0" : String.valueOf(b);
    }

    /**
     * Pays an unpaid bulky order (status "0"). Green money (pay_type 1) needs the saved payment password and
     * enough balance, then marks it paid (status "1"); other types only get an order string for the pay app,
     * and the order stays unpaid.
     */
    private Object pay(Backend.Req req, Backend.User u) throws Exception {
        String serial = req.require("id");
        Map<String, Object> order = null;
        for (Map<String, Object> o : orders(u, "big_orders")) if (serial.equals(o.get("serial"))) order = o;
        if (order == null) throw new Backend.Fail(1, "订单不存在");
        if (!"0".equals(order.get("status"))) throw new Backend.Fail(1, "订单无需支付");
        double money = Double.parseDouble(str(order, "pay_money"));
        if ("1".equals(req.require("pay_type"))) {
            Object saved = u.extra.get("pay_password");
            if (saved == null) throw new Backend.Fail(1, "请先设置支付密码");
            if (!saved.equals(req.param("pay_pwd"))) throw new Backend.Fail(1, "支付密码错误");
            double balance = Double.parseDouble(balance(u)), fen = Double.parseDouble(NewsEndpoints.fen(money));
            if (balance < fen) throw new Backend.Fail(1, "绿叶币余额不足");
            u.extra.put("balance", String.format(Locale.US, "%.2f", balance - fen));
            order.put("status", "1");
            order.put("pay_type", "1");
            return map("pay_password", 1, "order_info", "");
        }
        return map("pay_password", u.extra.containsKey("pay_password") ? 1 : 0,
                "order_info", "out_trade_no=" + serial + "&total_amount=" + str(order, "pay_money") + "&pay_type=" + req.param("pay_type"));
    }

    // ---- textile ----

    private Object textileTimes(Backend.Req req, Backend.User u) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1);
        List<String> times = new ArrayList<>();
        if (address(u, req.param("addressId")) != null) for (String[] p : PERIODS) times.add(p[1]);
        return map("dayString", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime()), "chineseString", "明天", "timeArray", times);
    }

    private Object submitTextile(Backend.Req req, Backend.User u) {
        Map<String, Object> a = address(u, req.require("addressId"));
        if (a == null) throw new Backend.Fail(1, "地址不存在");
        String grade = req.require("wightGrade");
        if (!Arrays.asList("1", "2", "3").contains(grade)) throw new Backend.Fail(1, "预估重量无效");
        String time = req.require("reservationTime");
        boolean known = false;
        for (String[] p : PERIODS) known |= p[1].equals(time);
        if (!known) throw new Backend.Fail(1, "上门时间无效");
        orders(u, "appointment_orders").add(map("serial", newSerial("TX"), "type", "3", "status", "1", "created_at", now(),
                "address_id", str(a, "id"), "weight_grade", grade, "reservation_time", time, "remarks", req.param("remarks")));
        return map("serial", orders(u, "appointment_orders").get(orders(u, "appointment_orders").size() - 1).get("serial"));
    }

    // ---- sorting guide ----

    private static final String[][] GUIDE = {{"1", "可回收物", "适宜回收利用的生活废弃物"}, {"2", "有害垃圾", "对人体健康或环境有害的废弃物"}};

    private static List<Map<String, Object>> guide() {
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] g : GUIDE) {
            List<Map<String, Object>> child = new ArrayList<>();
            for (Map<String, Object> c : guideChildren(Integer.parseInt(g[0]), 0)) {
                child.add(map("name", c.get("name"), "children", Arrays.asList(map("name", c.get("name") + "类", "icon", ""))));
            }
            list.add(map("id", g[0], "name", g[1], "icon", "", "child", child));
        }
        return list;
    }

    private static Object guideDetail(int typeId) {
        for (String[] g : GUIDE) if (g[0].equals(String.valueOf(typeId))) return map("name", g[1], "desc", g[2], "icon", "", "bg_image", "");
        throw new Backend.Fail(1, "分类不存在");
    }

    /** Level 1 of a type: its groups; with a parent: that group's items. */
    private static List<Map<String, Object>> guideChildren(int typeId, int parentId) {
        List<Map<String, Object>> list = new ArrayList<>();
        if (typeId == 1) {
            if (parentId == 0) for (String[] c : CATALOGUE) { if ("0".equals(c[1])) list.add(map("id", c[0], "name", c[2])); }
            else for (String[] c : CATALOGUE) { if (c[1].equals(String.valueOf(parentId))) list.add(map("id", c[0], "name", c[2])); }
        } else if (typeId == 2 && parentId == 0) {
            list.add(map("id", "201", "name", "电池"));
        }
        return list;
    }

    // ---- helpers ----

    private static String fen(String yuan) {
        return NewsEndpoints.fen(Double.parseDouble(yuan));
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String sha1(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte x : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
