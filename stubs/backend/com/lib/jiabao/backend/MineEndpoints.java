package com.lib.jiabao.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backend stand-in area of the "mine" tab: the profile (information, nickname, gender, age, avatar,
 * phone, password), real-name verification, the push switch, feedback, and the message center.
 * Messages are kept per user; {@link #post} adds one (a feedback gets a system reply), and the
 * unread count is mirrored in the user's "unread" field, which the home badge reads.
 */
public class MineEndpoints implements Backend.Area {

    /** Page counts are answered beside data, as the app's MessageListBean reads them. */
    static class PagedEnvelope extends Backend.Envelope {
        final int totalPage;

        PagedEnvelope(Object data, int totalPage) {
            super(0, "success", data);
            this.totalPage = totalPage;
        }
    }

    private Backend backend;

    @Override
    public void install(Backend b) {
        backend = b;
        b.register("/customer/user/information", req -> {
            Backend.User u = req.user();
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("nickname", u.nickname);
            d.put("phone", u.phone);
            d.put("avatar", u.extra.getOrDefault("avatar", ""));
            Object block = u.extra.get("block_id");
            d.put("block_id", block == null || "".equals(block) ? "0" : String.valueOf(block));
            d.put("block_name", u.extra.getOrDefault("block_name", ""));
            d.put("authentication_status", u.extra.getOrDefault("authentication_status", "0"));
            d.put("level", String.valueOf(1 + (Integer) u.extra.getOrDefault("group_value", 0) / 100)); // a level each 100 growth points
            d.put("group_value", String.valueOf(u.extra.getOrDefault("group_value", 0)));
            d.put("signed_in", String.valueOf(u.extra.getOrDefault("signed_in", "0")));
            return d;
        });
        b.register("/member/member/sign-in", req -> {
            Backend.User u = req.user();
            if ("1".equals(u.extra.get("signed_in"))) throw new Backend.Fail(1, "今日已签到");
            u.extra.put("signed_in", "1");
            u.extra.put("group_value", (Integer) u.extra.getOrDefault("group_value", 0) + 10);
            return null;
        });
        b.register("/customer/user/modify-nickname", req -> {
            String name = req.require("nickname").trim();
            if (name.isEmpty() || name.length() > 16) throw new Backend.Fail(1, "昵称须为1-16个字");
            req.user().nickname = name;
            return null;
        });
        b.register("/customer/user/modify-gender", req -> {
            String g = req.require("gender");
            if (!"0".equals(g) && !"1".equals(g)) throw new Backend.Fail(1, "性别不正确");
            req.user().extra.put("gender", Integer.parseInt(g));
            return null;
        });
        b.register("/customer/user/modify-age", req -> {
            req.user().extra.put("age", req.require("age"));
            return null;
        });
        b.register("/customer/user/modify-avatar", req -> {
            Backend.User u = req.user();
            u.extra.put("avatar", req.require("avatar"));
            return map("avatar", u.extra.get("avatar"));
        });
        b.register("/customer/user/modify-phone", req -> {
            Backend.User u = req.user();
            String phone = req.require("phone");
            if (!req.require("oldphone").equals(u.phone)) throw new Backend.Fail(1, "原手机号不正确");
            if (!req.require("verify_code").equals(b.area(LoginEndpoints.class).lastCode(phone))) {
                throw new Backend.Fail(2, "验证码错误");
            }
            for (Backend.User other : b.users()) {
                if (other != u && phone.equals(other.phone)) throw new Backend.Fail(1, "该手机号已被绑定");
            }
            b.bindPhone(u, phone);
            return null;
        });
        b.register("/customer/user/modify-password", req -> {
            Backend.User u = req.user();
            if (!req.require("phone").equals(u.phone)) throw new Backend.Fail(1, "手机号不正确");
            Object old = u.extra.get("passwd");
            if (old != null && !old.equals(req.param("old_passwd"))) throw new Backend.Fail(1, "原密码错误");
            String passwd = req.require("passwd");
            if (passwd.length() < 6) throw new Backend.Fail(1, "新密码至少6位");
            u.extra.put("passwd", passwd);
            return null;
        });
        b.register("/customer/user/authentication", req -> {
            Backend.User u = req.user();
            String name = req.require("name");
            String id = req.require("id_card_number");
            if (name.trim().isEmpty() || !idChecksumOk(id)) throw new Backend.Fail(1, "姓名与身份证号不匹配");
            u.extra.put("real_name", name);
            u.extra.put("id_card_number", id);
            u.extra.put("authentication_status", "1");
            return null;
        });
        b.register("/customer/user/get-push", req -> map("status", req.user().extra.getOrDefault("push", "1")));
        b.register("/customer/user/set-push", req -> {
            String s = req.require("status");
            if (!"0".equals(s) && !"1".equals(s)) throw new Backend.Fail(1, "状态不正确");
            req.user().extra.put("push", s);
            return map("status", s);
        });
        b.register("/customer/user/feedback", req -> {
            Backend.User u = req.user();
            String content = req.require("content").trim();
            if (content.isEmpty()) throw new Backend.Fail(1, "请输入反馈内容");
            feedback(u).add(content);
            post(u, 1, "意见反馈", "已收到您的反馈：" + content);
            return null;
        });
        b.register("/customer/message/list", req -> {
            Backend.User u = req.user();
            int type = req.intParam("type", 0);
            int size = Math.max(1, req.intParam("page_num", 20));
            int page = Math.max(1, req.intParam("page", 1));
            List<Map<String, Object>> all = new ArrayList<>();
            for (Map<String, Object> m : messages(u)) {
                if (type == 0 || type == (Integer) m.get("type")) all.add(m);
            }
            int from = Math.min(all.size(), (page - 1) * size);
            List<Map<String, Object>> list = new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
            return new PagedEnvelope(map("list", list), (all.size() + size - 1) / size);
        });
        b.register("/customer/message/read-all", req -> {
            Backend.User u = req.user();
            for (Map<String, Object> m : messages(u)) m.put("is_read", 1);
            countUnread(u);
            return null;
        });
    }

    /** Adds a message of the given type (1 system, 2 green money, 3 bulky recycling, 4 points) to the user. */
    public Map<String, Object> post(Backend.User u, int type, String title, String content) {
        List<Map<String, Object>> list = messages(u);
        Map<String, Object> m = map("id", list.size() + 1, "type", type, "title", title, "content", content,
                "created_at", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()), "is_read", 0);
        list.add(0, m);
        countUnread(u);
        return m;
    }

    @SuppressWarnings("unchecked")
    public List<String> feedback(Backend.User u) {
        return (List<String>) u.extra.computeIfAbsent("feedback", k -> new ArrayList<String>());
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> messages(Backend.User u) {
        return (List<Map<String, Object>>) u.extra.computeIfAbsent("messages", k -> new ArrayList<Map<String, Object>>());
    }

    private static void countUnread(Backend.User u) {
        int n = 0;
        for (Map<String, Object> m : messages(u)) if ((Integer) m.get("is_read") == 0) n++;
        u.extra.put("unread", n);
    }

    /** An 18-character resident ID: 17 digits and the ISO 7064 MOD 11-2 check character. */
    static boolean idChecksumOk(String id) {
        if (id == null || !id.matches("\\d{17}[\\dXx]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
