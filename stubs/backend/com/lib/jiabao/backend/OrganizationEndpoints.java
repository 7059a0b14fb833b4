package com.lib.jiabao.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Organizations (/customer/company/*): a user creates an organization (pending until the platform
 * reviews it, see {@link #review}), builds its department tree, invites members by phone (they
 * accept in their invitation list) or lets people join by its QR code (the manager approves the
 * request), and reads recycling statistics of the members' recycling records ({@link #addRecord}).
 * A department id "" is the organization's root.
 */
public class OrganizationEndpoints implements Backend.Area {

    static final String[][] TYPES = {{"1", "学校"}, {"2", "居民"}, {"3", "企业"}, {"4", "机关单位"}, {"5", "其他"}};
    /** Types that have no organization code. */
    static final List<String> NO_CODE = Arrays.asList("学校", "居民", "其他");

    static class Org {
        String id, name, typeId, code, province, city, district, address, status = "1";
        int creator;
    }

    static class Dept {
        String id, orgId, parentId, name;
    }

    /** A member or a pending join: an invitation (the invited user decides) or a join request (the creator decides). */
    static class Log {
        String id, orgId, deptId, state = "0";
        int customerId, inviterId;
        boolean invite;
    }

    static class Record {
        String orgId;
        int customerId;
        double weight, amount;
        LocalDate date;
    }

    private final AtomicInteger ids = new AtomicInteger(100);
    private final Map<String, Org> orgs = new LinkedHashMap<>();
    private final Map<String, Dept> depts = new LinkedHashMap<>();
    /** orgId -> (customer id -> dept id). */
    private final Map<String, Map<Integer, String>> members = new LinkedHashMap<>();
    private final Map<String, Log> logs = new LinkedHashMap<>();
    private final List<Record> records = new ArrayList<>();
    /** QR code content -> {orgId, deptId}. */
    private final Map<String, String[]> codes = new LinkedHashMap<>();
    private Backend backend;

    /** The platform's review of a submitted organization. */
    public void review(String orgId, boolean pass) {
        orgs.get(orgId).status = pass ? "2" : "3";
    }

    /** One recycling order of a member, counted by the statistics. */
    public void addRecord(String orgId, int customerId, double weight, double amount, LocalDate date) {
        Record r = new Record();
        r.orgId = orgId;
        r.customerId = customerId;
        r.weight = weight;
        r.amount = amount;
        r.date = date;
        records.add(r);
    }

    /** The organizations' ids in creation order. */
    public List<String> orgIds() {
        return new ArrayList<>(orgs.keySet());
    }

    /** Customer id -> dept id of an organization's members. */
    public Map<Integer, String> members(String orgId) {
        return members.getOrDefault(orgId, new LinkedHashMap<>());
    }

    @Override
    public void install(Backend b) {
        backend = b;
        b.register("/customer/company/org-type-list", req -> {
            req.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] t : TYPES) list.add(map("id", t[0], "from_name", t[1]));
            return map("list", list);
        });
        b.register("/customer/company/org-operate", req -> {
            Backend.User u = req.user();
            String name = req.require("name"), typeId = req.require("typeInfo");
            String type = typeName(typeId);
            if (type == null) throw new Backend.Fail(1, "组织类型不存在");
            String code = req.param("code") == null ? "" : req.param("code");
            if (code.isEmpty() && !NO_CODE.contains(type)) throw new Backend.Fail(1, "请填写统一社会信用代码");
            String orgId = req.param("orgId");
            Org o;
            if (orgId == null || orgId.isEmpty()) {
                o = new Org();
                o.id = String.valueOf(ids.incrementAndGet());
                o.creator = u.id;
                orgs.put(o.id, o);
                members.computeIfAbsent(o.id, k -> new LinkedHashMap<>()).put(u.id, "");
            } else {
                o = ownOrg(u, orgId);
                o.status = "1";
            }
            o.name = name;
            o.typeId = typeId;
            o.code = code;
            o.province = req.require("province");
            o.city = orEmpty(req.param("city"));
            o.district = orEmpty(req.param("district"));
            o.address = req.require("address");
            return map("orgId", o.id);
        });
        b.register("/customer/company/list", req -> {
            Backend.User u = req.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Org o : orgs.values()) {
                if (!members(o.id).containsKey(u.id)) continue;
                list.add(map("id", o.id, "name", o.name, "status", o.status, "create_from", o.creator == u.id ? "1" : "2",
                        "type_id", o.typeId, "type_name", typeName(o.typeId), "code", o.code, "province", o.province,
                        "city", o.city, "district", o.district, "address", o.address));
            }
            return map("list", list);
        });
        b.register("/customer/company/department-list", req -> {
            Org o = memberOrg(req.user(), req.require("orgId"));
            String parent = orEmpty(req.param("parentDeptId"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Dept d : children(o.id, parent)) {
                Map<String, Object> m = info(o, d.id, null);
                m.put("data_type", "1");
                list.add(m);
            }
            for (Map.Entry<Integer, String> e : members(o.id).entrySet()) {
                if (!e.getValue().equals(parent)) continue;
                Map<String, Object> m = info(o, parent, user(e.getKey()));
                m.put("data_type", "2");
                list.add(m);
            }
            return map("list", list);
        });
        b.register("/customer/company/dept-info-tree", req -> {
            Org o = memberOrg(req.user(), req.require("orgId"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Dept d : children(o.id, orEmpty(req.param("deptId")))) {
                list.add(map("dept_id", d.id, "dept_name", d.name, "parent_id", d.parentId,
                        "have_child", children(o.id, d.id).isEmpty() ? "0" : "1", "user_num", String.valueOf(count(o.id, d.id))));
            }
            return map("list", list);
        });
        b.register("/customer/company/department-operate", req -> {
            Org o = ownOrg(req.user(), req.require("orgId"));
            String name = req.require("name"), parent = dept(o, req.param("parentDeptId"));
            for (Dept d : children(o.id, parent)) {
                if (d.name.equals(name)) throw new Backend.Fail(1, "部门名称已存在");
            }
            Dept d = new Dept();
            d.id = String.valueOf(ids.incrementAndGet());
            d.orgId = o.id;
            d.parentId = parent;
            d.name = name;
            depts.put(d.id, d);
            return map("deptId", d.id);
        });
        b.register("/customer/company/department-save-name", req -> {
            Org o = ownOrg(req.user(), req.require("orgId"));
            String name = req.require("name");
            String id = dept(o, req.require("deptId"));
            if (id.isEmpty()) throw new Backend.Fail(1, "部门不存在");
            depts.get(id).name = name;
            return map("deptId", id);
        });
        b.register("/customer/company/bind-org-save", req -> {
            Org o = ownOrg(req.user(), req.require("orgId"));
            String deptId = dept(o, req.param("deptId"));
            int customer = req.intParam("customerId", -1);
            if (members(o.id).containsKey(customer)) {
                members(o.id).put(customer, deptId);
                return map("deptId", deptId);
            }
            for (Log l : logs.values()) {
                if (!l.invite && l.state.equals("0") && l.orgId.equals(o.id) && l.customerId == customer) {
                    l.deptId = deptId;
                    return map("deptId", deptId);
                }
            }
            throw new Backend.Fail(1, "成员不存在");
        });
        b.register("/customer/company/bind-org-del", req -> {
            Org o = ownOrg(req.user(), req.require("orgId"));
            int customer = req.intParam("customerId", -1);
            if (customer == o.creator) throw new Backend.Fail(1, "不能删除组织创建者");
            if (members(o.id).remove(customer) == null) throw new Backend.Fail(1, "成员不存在");
            return map("customerId", customer);
        });
        b.register("/customer/company/phone-bind-org", req -> {
            Backend.User u = req.user();
            Org o = ownOrg(u, req.require("orgId"));
            JsonObject json = Backend.GSON.fromJson(req.require("paramJsonStr"), JsonObject.class);
            List<Log> made = new ArrayList<>();
            for (JsonElement e : json.getAsJsonArray("list")) {
                JsonObject item = e.getAsJsonObject();
                String deptId = dept(o, item.get("deptId").getAsString());
                for (String phone : item.get("phoneList").getAsString().split(",")) {
                    if (!phone.matches("1\\d{10}")) throw new Backend.Fail(1, "手机号格式不正确：" + phone);
                    Log l = new Log();
                    l.orgId = o.id;
                    l.deptId = deptId;
                    l.customerId = backend.userByPhone(phone).id;
                    l.inviterId = u.id;
                    l.invite = true;
                    if (!members(o.id).containsKey(l.customerId)) made.add(l);
                }
            }
            for (Log l : made) {
                l.id = String.valueOf(ids.incrementAndGet());
                logs.put(l.id, l);
            }
            return map("invited", made.size());
        });
        b.register("/customer/company/san-bind-org", req -> {
            Backend.User u = req.user();
            Org o = orgs.get(req.require("orgId"));
            if (o == null || !o.status.equals("2")) throw new Backend.Fail(1, "组织不存在");
            if (members(o.id).containsKey(u.id)) throw new Backend.Fail(1, "你已是该组织成员");
            Log l = new Log();
            l.id = String.valueOf(ids.incrementAndGet());
            l.orgId = o.id;
            l.deptId = dept(o, req.param("deptId"));
            l.customerId = u.id;
            logs.put(l.id, l);
            return map("logId", l.id);
        });
        b.register("/customer/company/org-appeal-list", req -> {
            Org o = memberOrg(req.user(), req.require("orgId"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Log l : logs.values()) {
                if (!l.invite && l.state.equals("0") && l.orgId.equals(o.id)) list.add(logRow(l, user(l.customerId)));
            }
            return map("list", list);
        });
        b.register("/customer/company/appeal-save", req -> {
            Backend.User u = req.user();
            String type = req.require("updateType");
            for (String id : req.require("logIdListStr").split(",")) {
                Log l = logs.get(id);
                if (l == null || l.invite || !l.state.equals("0")) throw new Backend.Fail(1, "申请不存在");
                ownOrg(u, l.orgId);
                decide(l, type);
            }
            return map("updateType", type);
        });
        b.register("/customer/company/org-invited-list", req -> {
            Backend.User u = req.user();
            List<Map<String, Object>> list = new ArrayList<>();
            for (Log l : logs.values()) {
                if (l.invite && l.state.equals("0") && l.customerId == u.id) list.add(logRow(l, user(l.inviterId)));
            }
            return map("list", list);
        });
        b.register("/customer/company/invited-save", req -> {
            Backend.User u = req.user();
            Log l = logs.get(req.require("logId"));
            if (l == null || !l.invite || !l.state.equals("0") || l.customerId != u.id) throw new Backend.Fail(1, "邀请不存在");
            String type = req.require("updateType");
            decide(l, type);
            return map("updateType", type);
        });
        b.register("/customer/company/dept-code-create", req -> {
            Backend.User u = req.user();
            Org o = ownOrg(u, req.require("orgId"));
            String code = java.util.UUID.randomUUID().toString().replace("-", "");
            codes.put(code, new String[]{o.id, dept(o, req.param("deptId"))});
            return map("ecs_code", code, "phone", u.phone);
        });
        b.register("/customer/company/org-dept-info", req -> {
            req.user();
            String[] c = codes.get(req.require("ecsCode"));
            if (c == null || !orgs.get(c[0]).status.equals("2")) throw new Backend.Fail(1, "二维码无效");
            Map<String, Object> m = info(orgs.get(c[0]), c[1], null);
            m.put("data_type", "1");
            return m;
        });
        b.register("/customer/company/recycling-data-list", req -> stats(memberOrg(req.user(), req.require("orgId")), req));
    }

    private Map<String, Object> stats(Org o, Backend.Req req) {
        LocalDate today = LocalDate.now(), from, to = today;
        String type = req.require("dateType");
        switch (type) {
            case "0": from = today; break;
            case "1": from = today.with(DayOfWeek.MONDAY); break;
            case "2": from = today.withDayOfMonth(1); break;
            case "3":
                DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-M-d");
                from = LocalDate.parse(req.require("startDate"), f);
                to = LocalDate.parse(req.require("endDate"), f);
                break;
            default: throw new Backend.Fail(1, "时间类型错误");
        }
        Map<Integer, String> mem = members(o.id);
        double weight = 0, amount = 0;
        int orders = 0;
        Set<Integer> takers = new LinkedHashSet<>();
        // Rankings per department: the root and each department, by name.
        Map<String, int[]> byDept = new LinkedHashMap<>(); // name -> {orders, members, takers}
        Map<String, String> names = new LinkedHashMap<>();
        names.put("", o.name);
        for (Dept d : depts.values()) if (d.orgId.equals(o.id)) names.put(d.id, d.name);
        for (String id : names.keySet()) byDept.put(id, new int[3]);
        for (String d : mem.values()) byDept.get(d)[1]++;
        for (Record r : records) {
            if (!r.orgId.equals(o.id) || !mem.containsKey(r.customerId) || r.date.isBefore(from) || r.date.isAfter(to)) continue;
            weight += r.weight;
            amount += r.amount;
            orders++;
            byDept.get(mem.get(r.customerId))[0]++;
            if (takers.add(r.customerId)) byDept.get(mem.get(r.customerId))[2]++;
        }
        List<Map<String, Object>> trade = new ArrayList<>(), users = new ArrayList<>(), rate = new ArrayList<>();
        for (Map.Entry<String, int[]> e : byDept.entrySet()) {
            int[] v = e.getValue();
            String name = names.get(e.getKey());
            trade.add(map("name", name, "num", String.valueOf(v[0])));
            users.add(map("name", name, "num", String.valueOf(v[1])));
            rate.add(map("name", name, "num", String.valueOf(v[1] == 0 ? 0 : Math.round(v[2] * 100.0 / v[1]))));
        }
        return map("sum_amount", money(amount), "order_num", String.valueOf(orders), "sum_weight", money(weight),
                "ave_weight", money(takers.isEmpty() ? 0 : weight / takers.size()), "user_num", String.valueOf(mem.size()),
                "take_part_user_num", String.valueOf(takers.size()), "trade_num_rank", trade, "user_num_rank", users, "rate_rank", rate);
    }

    private void decide(Log l, String type) {
        if (type.equals("1")) {
            l.state = "1";
            members.computeIfAbsent(l.orgId, k -> new LinkedHashMap<>()).put(l.customerId, l.deptId);
        } else if (type.equals("2")) {
            l.state = "2";
        } else {
            throw new Backend.Fail(1, "审核类型错误");
        }
    }

    private Map<String, Object> logRow(Log l, Backend.User shown) {
        Org o = orgs.get(l.orgId);
        return map("log_id", l.id, "org_id", o.id, "org_name", o.name, "dept_id", l.deptId, "dept_name", deptName(o, l.deptId),
                "customer_id", String.valueOf(shown.id), "customer_name", shown.nickname, "customer_phone", shown.phone);
    }

    private Map<String, Object> info(Org o, String deptId, Backend.User u) {
        return map("customer_id", u == null ? "" : String.valueOf(u.id), "customer_name", u == null ? "" : u.nickname,
                "customer_phone", u == null ? "" : u.phone, "dept_id", deptId, "dept_name", deptName(o, deptId),
                "parent_id", deptId.isEmpty() ? "" : depts.get(deptId).parentId, "user_num", String.valueOf(count(o.id, deptId)),
                "have_child", children(o.id, deptId).isEmpty() ? "0" : "1", "org_create_user", user(o.creator).nickname,
                "org_name", o.name, "org_id", o.id);
    }

    private List<Dept> children(String orgId, String parentId) {
        List<Dept> out = new ArrayList<>();
        for (Dept d : depts.values()) if (d.orgId.equals(orgId) && d.parentId.equals(parentId)) out.add(d);
        return out;
    }

    private int count(String orgId, String deptId) {
        int n = 0;
        for (String d : members(orgId).values()) if (d.equals(deptId)) n++;
        return n;
    }

    /** A department id of the organization ("" for the root), else code 1. */
    private String dept(Org o, String deptId) {
        if (deptId == null || deptId.isEmpty()) return "";
        Dept d = depts.get(deptId);
        if (d == null || !d.orgId.equals(o.id)) throw new Backend.Fail(1, "部门不存在");
        return d.id;
    }

    private String deptName(Org o, String deptId) {
        return deptId.isEmpty() ? o.name : depts.get(deptId).name;
    }

    private Org memberOrg(Backend.User u, String orgId) {
        Org o = orgs.get(orgId);
        if (o == null || !members(orgId).containsKey(u.id)) throw new Backend.Fail(1, "组织不存在");
        return o;
    }

    /** The organization, when the user created it (only its creator manages it). */
    private Org ownOrg(Backend.User u, String orgId) {
        Org o = memberOrg(u, orgId);
        if (o.creator != u.id) throw new Backend.Fail(1, "无管理权限");
        return o;
    }

    private Backend.User user(int id) {
        for (Backend.User u : backend.users()) if (u.id == id) return u;
        throw new Backend.Fail(1, "用户不存在");
    }

    private static String typeName(String id) {
        for (String[] t : TYPES) if (t[0].equals(id)) return t[1];
        return null;
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }

    private static String money(double v) {
        return String.format(java.util.Locale.ROOT, "%.2f", v);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
