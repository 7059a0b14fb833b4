package com.lib.jiabao.backend;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Backend stand-in area: SMS codes, the logins (SMS code, carrier one-click, WeChat, password),
 * binding a phone to WeChat, and the device/push/position records of the logged-in user.
 * An SMS code is "sent" by printing it; tests read it with {@link #lastCode(String)}.
 */
public class LoginEndpoints implements Backend.Area {

    /** Prefix of the one-click tokens the carrier stand-in (PhoneNumberAuthHelper) hands out. */
    static final String CARRIER_TOKEN = "carrier:";

    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private Backend backend;

    @Override
    public void install(Backend b) {
        backend = b;
        b.register("/common/sms/send", req -> {
            req.require("lot_number");
            req.require("captcha_output");
            return sendCode(req);
        });
        b.register("/common/message/verify-code", this::sendCode);
        b.register("/customer/user/verify-login", req -> {
            checkCode(req.require("phone"), req.require("verify_code"));
            return login(backend.userByPhone(req.param("phone")));
        });
        b.register("/customer/user/one-click-login", req -> {
            String token = req.require("sdk_token");
            String phone = token.startsWith(CARRIER_TOKEN) ? token.substring(CARRIER_TOKEN.length()) : "";
            if (!isPhone(phone)) throw new Backend.Fail(1, "一键登录失败，请使用验证码登录");
            return login(backend.userByPhone(phone));
        });
        b.register("/common/wechat/one-string", req -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("str", Long.toHexString(random.nextLong()));
            return data;
        });
        b.register("/customer/user/wx-login", req -> {
            String unionid = req.require("wx_unionid");
            for (Backend.User u : backend.users()) {
                if (unionid.equals(u.extra.get("wx_unionid"))) return login(u);
            }
            // code 1 tells the app to bind a phone to this WeChat account
            throw new Backend.Fail(1, "请绑定手机号");
        });
        b.register("/customer/user/bind-phone", req -> {
            checkCode(req.require("phone"), req.require("verify_code"));
            Backend.User u = backend.userByPhone(req.param("phone"));
            u.openid = req.require("wx_openid");
            u.extra.put("wx_unionid", req.require("wx_unionid"));
            return login(u);
        });
        b.register("/customer/user/login", req -> {
            Backend.User u = null;
            for (Backend.User each : backend.users()) {
                if (req.require("login").equals(each.phone)) u = each;
            }
            if (u == null || !req.require("passwd").equals(u.extra.get("passwd"))) {
                throw new Backend.Fail(1, "账号或密码错误");
            }
            return login(u);
        });
        b.register("/customer/user/bind-position", req -> {
            Backend.User u = req.user();
            // the app sends "" for a coordinate it does not know
            u.extra.put("longitude", req.params.getOrDefault("longitude", ""));
            u.extra.put("latitude", req.params.getOrDefault("latitude", ""));
            return fields(u, "longitude", "latitude");
        });
        b.register("/customer/user/push-device-info", req -> {
            Backend.User u = req.user();
            u.extra.put("device", req.require("device"));
            u.extra.put("phone_sys_type", req.require("phone_sys_type"));
            return fields(u, "device", "phone_sys_type");
        });
        b.register("/message/push/register", req -> {
            Backend.User u = req.user();
            if (!String.valueOf(u.id).equals(req.require("userId"))) throw new Backend.Fail(1, "用户不匹配");
            u.extra.put("deviceToken", req.require("deviceToken"));
            return fields(u, "deviceToken");
        });
    }

    /** The code last sent to this phone, or null. */
    public String lastCode(String phone) {
        return codes.get(phone);
    }

    private Object sendCode(Backend.Req req) {
        String phone = req.require("phone");
        if (!isPhone(phone)) throw new Backend.Fail(1, "请输入正确的手机号");
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone, code);
        System.out.println("[backend stand-in] SMS to " + phone + ": " + code);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("code", "");
        data.put("error_no", "");
        return data;
    }

    private void checkCode(String phone, String code) {
        if (!code.equals(codes.get(phone))) throw new Backend.Fail(2, "验证码错误");
        codes.remove(phone);
    }

    /** Issues a token and answers with the user's profile (LoginResponse / PhoneQuickLoginBean.DataBean). */
    private Map<String, Object> login(Backend.User u) {
        boolean first = !u.extra.containsKey("logged_in");
        u.extra.put("logged_in", true);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", u.id);
        data.put("nickname", u.nickname);
        data.put("account", u.phone);
        data.put("phone", u.phone);
        data.put("avatar", u.extra.getOrDefault("avatar", ""));
        data.put("age", u.extra.getOrDefault("age", ""));
        data.put("gender", u.extra.getOrDefault("gender", 1));
        data.put("status", 1);
        data.put("is_company", u.extra.getOrDefault("is_company", "0"));
        data.put("block_id", u.extra.getOrDefault("block_id", ""));
        data.put("block_name", u.extra.getOrDefault("block_name", ""));
        data.put("district_code", u.extra.getOrDefault("district_code", ""));
        data.put("authentication_status", u.extra.getOrDefault("authentication_status", "0"));
        data.put("first_login", first ? "1" : "0");
        data.put("error_no", "");
        data.put("token", backend.login(u));
        return data;
    }

    private static Map<String, Object> fields(Backend.User u, String... keys) {
        Map<String, Object> data = new LinkedHashMap<>();
        for (String k : keys) data.put(k, u.extra.get(k));
        return data;
    }

    private static boolean isPhone(String s) {
        return s != null && s.matches("1\\d{10}");
    }
}
