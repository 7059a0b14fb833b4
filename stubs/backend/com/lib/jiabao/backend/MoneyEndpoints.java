package com.lib.jiabao.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Backend stand-in area: green money (records, withdrawal accounts, withdrawals and their review log,
 * appeals, bank cards) and the payment password. Balance and password live in the user's extra as
 * "balance" (String, in fen like the records' deal_amount: the app divides both by the served rate)
 * and "pay_password" (MD5 text), shared with BookingEndpoints' my-balance and get-pay-password.
 * Limits, summaries and the review log are in yuan; a withdrawal's amount arrives in fen, and the
 * minimum is served in fen as the app converts it. Withdrawals up to the single limit go out at once;
 * above it they need the risk check (SMS code, or a face image above the daily limit) and wait for
 * review ({@link #reject}).
 */
public class MoneyEndpoints implements Backend.Area {

    static final double SINGLE_LIMIT = 200, DAY_LIMIT = 500, MINIMUM = 1;
    private static final String[][] BANKS = {{"1", "中国工商银行"}, {"2", "中国建设银行"}, {"3", "中国农业银行"}, {"4", "中国银行"}, {"5", "招商银行"}};
    private static final String[] PLATFORMS = {"", "支付宝", "微信", "银行卡"};

    private Backend backend;
    private int ids = 1;

    @Override
    public void install(Backend b) {
        backend = b;
        b.register("/customer/account/record", req -> record(req, req.user()));
        b.register("/common/message/check-code", req -> {
            Backend.User u = req.user();
            checkCode(req.require("phone"), req.require("veriftcode"));
            u.extra.put("pay_code_checked", req.param("phone"));
            return null;
        });
        b.register("/customer/account/set-pay-password", req -> {
            Backend.User u = req.user();
            String code = req.require("verify_code");
            // a code checked before (check-code, then the new-password screen) stands for this one
            if (!u.phone.equals(u.extra.remove("pay_code_checked"))) checkCode(u.phone, code);
            u.extra.put("pay_password", req.require("pay_password"));
            return null;
        });
        b.register("/customer/account/verify-psw", req -> {
            checkPassword(req.user(), req.param("pay_password"));
            return null;
        });
        b.register("/customer/account/withdraw-type-list", req -> map("list", accounts(req.user())));
        b.register("/customer/account/withdraw-account-change", req -> {
            if (account(req.user(), req.require("platform"), null) == null) throw new Backend.Fail(1, "尚未绑定该提现账户");
            return null;
        });
        b.register("/customer/user/bind-wx", req -> {
            bind(req.user(), "2", req.require("wx_openid"), req.param("nickname"), req.param("nickname"));
            return new Backend.Envelope(0, "绑定成功", null);
        });
        b.register("/customer/account/ali-bind", req -> map("paramsStr", "apiname=com.alipay.account.auth&target_id=" + req.user().id));
        b.register("/customer/account/ali-auth", req -> {
            Backend.User u = req.user();
            Map<?, ?> auth = Backend.GSON.fromJson(req.require("authInfo"), Map.class);
            if (!"9000".equals(auth.get("resultStatus")) || !"200".equals(auth.get("resultCode"))) throw new Backend.Fail(1, "支付宝授权失败");
            String openId = String.valueOf(auth.get("alipayOpenId"));
            return bind(u, "1", openId, openId, openId);
        });
        b.register("/common/category/bank-list", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String[] bank : BANKS) list.add(map("id", bank[0], "name", bank[1], "icon", ""));
            return map("list", list);
        });
        b.register("/customer/account/add-bankcard", req -> {
            Backend.User u = req.user();
            String bank = bankName(req.param("bank_id"));
            if (bank == null) throw new Backend.Fail(1, "请选择发卡银行");
            String number = req.require("bank_number");
            if (!number.matches("\\d{10,19}")) throw new Backend.Fail(1, "银行卡号格式不正确");
            String holder = req.require("cardholder");
            return bind(u, "3", number, holder, bank + "(尾号" + number.substring(number.length() - 4) + ")");
        });
        b.register("/customer/account/withdraw-info", req -> withdrawInfo(req.user(), parse(req.param("amount"))));
        b.register("/customer/account/withdraw", req -> {
            Backend.User u = req.user();
            if (NewsEndpoints.yuan(parse(req.param("amount"))) > SINGLE_LIMIT) throw new Backend.Fail(1, "超出单笔限额，请申请提现");
            return withdraw(req, u, "1");
        });
        b.register("/customer/account/risk-withdraw", req -> {
            Backend.User u = req.user();
            String sms = req.param("sms_code");
            if (sms != null && !sms.isEmpty()) checkCode(u.phone, sms);
            else if (req.param("image") == null || req.param("image").isEmpty()) throw new Backend.Fail(1, "请完成身份验证");
            return withdraw(req, u, "0");
        });
        b.register("/customer/account/withdraw-log", req -> withdrawLog(req.user(), req.intParam("page", 1), req.intParam("limit", 10)));
        b.register("/customer/account/withdraw-appeal", req -> {
            Map<String, Object> w = withdrawal(req.user(), req.require("withdraw_id"));
            if (!"2".equals(w.get("status")) && !"4".equals(w.get("status"))) throw new Backend.Fail(1, "该提现未被拒绝，无需申诉");
            if ("1".equals(w.get("appeal_status"))) throw new Backend.Fail(1, "申诉处理中，请勿重复提交");
            w.put("appeal_status", "1");
            appeals(w).add(0, map("reason", req.require("reason"), "img", req.param("img"), "updated_at", now(), "appeal_status", "1"));
            return null;
        });
        b.register("/customer/account/appeal-log", req -> appeals(withdrawal(req.user(), req.require("withdraw_id"))));
    }

    // ---- for tests: the server's side of the bookkeeping ----

    /** Green money earned in fen (e.g. a settled recycling order): adds to the balance and the records. */
    public void credit(Backend.User u, double amount, String typeName) {
        setBalance(u, balance(u) + amount);
        records(u).add(map("id", String.valueOf(ids++), "customer_id", String.valueOf(u.id), "type", 1, "serial", "GR" + ids,
                "created_at", System.currentTimeMillis() / 1000, "deal_amount", amount, "type_name", typeName));
    }

    /** The review turns a withdrawal down: its money goes back to the balance. */
    public void reject(Backend.User u, String withdrawId, String reason) {
        Map<String, Object> w = withdrawal(u, withdrawId);
        w.put("status", "2");
        w.put("reject_reason", reason);
        setBalance(u, balance(u) + Double.parseDouble(NewsEndpoints.fen(Double.parseDouble(String.valueOf(w.get("amount"))))));
    }

    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> withdrawals(Backend.User u) {
        return (List<Map<String, Object>>) u.extra.computeIfAbsent("withdrawals", k -> new ArrayList<>());
    }

    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> accounts(Backend.User u) {
        return (List<Map<String, Object>>) u.extra.computeIfAbsent("withdraw_accounts", k -> new ArrayList<>());
    }

    // ---- rules ----

    private void checkCode(String phone, String code) {
        String sent = backend.area(LoginEndpoints.class).lastCode(phone);
        if (sent == null || !sent.equals(code)) throw new Backend.Fail(1, "验证码错误");
    }

    private static void checkPassword(Backend.User u, String password) {
        Object saved = u.extra.get("pay_password");
        if (saved == null) throw new Backend.Fail(1, "请先设置支付密码");
        if (!saved.equals(password)) throw new Backend.Fail(1, "支付密码错误");
    }

    private Map<String, Object> bind(Backend.User u, String platform, String number, String holder, String content) {
        Map<String, Object> a = account(u, platform, null);
        if (a == null) {
            a = map("id", String.valueOf(ids++), "platform", platform);
            accounts(u).add(a);
        }
        a.put("number", number);
        a.put("cardholder", holder == null ? "" : holder);
        a.put("content_str", content == null ? "" : content);
        return a;
    }

    private Map<String, Object> account(Backend.User u, String platform, String id) {
        for (Map<String, Object> a : accounts(u)) {
            if (platform.equals(a.get("platform")) && (id == null || id.equals(a.get("id")))) return a;
        }
        return null;
    }

    private Map<String, Object> withdrawInfo(Backend.User u, double amount) {
        boolean overDay = today(u) + amount > DAY_LIMIT;
        int auditing = 0;
        for (Map<String, Object> w : withdrawals(u)) if ("0".equals(w.get("status"))) auditing++;
        return map("withdraw_btn", amount > SINGLE_LIMIT ? "2" : "1", "single_withdraw", fmt(SINGLE_LIMIT), "per_day_withdraw", fmt(DAY_LIMIT),
                "minimum_withdraw_amount", NewsEndpoints.fen(MINIMUM), "withdraw_verify_type", overDay ? "0" : "1", "auditing_num", String.valueOf(auditing),
                "withdraw_msg", overDay ? "当前提现额度已超单日限额，需要进行人脸验证" : "", "can_withdraw_amount", fmt(NewsEndpoints.yuan(balance(u))));
    }

    /** Pays out (status "1") or files for review (status "0"); the money leaves the balance either way. */
    private Map<String, Object> withdraw(Backend.Req req, Backend.User u, String status) {
        checkPassword(u, req.param("pay_password"));
        String platform = req.require("platform");
        if (account(u, platform, req.param("id")) == null) throw new Backend.Fail(1, "请先绑定提现账户");
        double fen = parse(req.param("amount")), amount = NewsEndpoints.yuan(fen);
        if (amount < MINIMUM) throw new Backend.Fail(1, "最低可提现" + fmt(MINIMUM) + "元");
        if (fen > balance(u)) throw new Backend.Fail(1, "可提现余额不足");
        setBalance(u, balance(u) - fen);
        Map<String, Object> w = map("id", String.valueOf(ids++), "platform", platform, "created_at", now(), "amount", fmt(amount),
                "reject_reason", "", "status", status, "appeal_status", "0", "day", day(new Date()));
        withdrawals(u).add(0, w);
        records(u).add(map("id", String.valueOf(ids++), "customer_id", String.valueOf(u.id), "type", 5, "serial", "WD" + ids,
                "created_at", System.currentTimeMillis() / 1000, "deal_amount", -fen, "type_name", PLATFORMS[Integer.parseInt(platform)] + "提现"));
        return w;
    }

    private Map<String, Object> withdrawal(Backend.User u, String id) {
        for (Map<String, Object> w : withdrawals(u)) if (id.equals(w.get("id"))) return w;
        throw new Backend.Fail(1, "提现记录不存在");
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> appeals(Map<String, Object> w) {
        return (List<Map<String, Object>>) w.computeIfAbsent("appeals", k -> new ArrayList<>());
    }

    /** The withdrawals of one page, grouped by month (newest first). */
    private Map<String, Object> withdrawLog(Backend.User u, int page, int limit) {
        List<Map<String, Object>> all = withdrawals(u);
        Map<String, List<Map<String, Object>>> months = new LinkedHashMap<>();
        for (int i = Math.max(0, (page - 1) * limit); i < Math.min(all.size(), page * limit); i++) {
            Map<String, Object> w = all.get(i);
            months.computeIfAbsent(String.valueOf(w.get("created_at")).substring(0, 7), k -> new ArrayList<>()).add(w);
        }
        List<Map<String, Object>> list = new ArrayList<>();
        months.forEach((m, detail) -> list.add(map("month", m, "detail", detail)));
        return map("list", list);
    }

    /** Records of the year ("year") or month ("month" = "y-m"), of one type: 0 all, 1 income, 2 expense. */
    private Map<String, Object> record(Backend.Req req, Backend.User u) {
        int type = req.intParam("type", 0);
        String month = req.param("month");
        String year = req.param("year");
        List<Map<String, Object>> list = new ArrayList<>();
        double income = 0, expense = 0;
        int incomes = 0, expenses = 0;
        Calendar c = Calendar.getInstance();
        for (Map<String, Object> r : records(u)) {
            c.setTimeInMillis(((Number) r.get("created_at")).longValue() * 1000);
            boolean inPeriod = month != null && !month.isEmpty()
                    ? month.equals(c.get(Calendar.YEAR) + "-" + (c.get(Calendar.MONTH) + 1))
                    : year == null || year.equals(String.valueOf(c.get(Calendar.YEAR)));
            if (!inPeriod) continue;
            double amount = ((Number) r.get("deal_amount")).doubleValue();
            if (amount > 0) { income += amount; incomes++; } else { expense -= amount; expenses++; }
            if (type == 0 || (type == 1) == (amount > 0)) list.add(0, r);
        }
        return map("list", list, "income", map("amount", fmt(NewsEndpoints.yuan(income)), "order", String.valueOf(incomes)),
                "expense", map("amount", fmt(NewsEndpoints.yuan(expense)), "order", String.valueOf(expenses)));
    }

    // ---- helpers ----

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> records(Backend.User u) {
        return (List<Map<String, Object>>) u.extra.computeIfAbsent("money_records", k -> new ArrayList<>());
    }

    private double today(Backend.User u) {
        double sum = 0;
        String today = day(new Date());
        for (Map<String, Object> w : withdrawals(u)) {
            if (today.equals(w.get("day")) && !"2".equals(w.get("status"))) sum += Double.parseDouble(String.valueOf(w.get("amount")));
        }
        return sum;
    }

    private static double balance(Backend.User u) {
        Object b = u.extra.get("balance");
        return b == null ? 0 : Double.parseDouble(String.valueOf(b));
    }

    private static void setBalance(Backend.User u, double v) {
        u.extra.put("balance", fmt(v));
    }

    private static String bankName(String id) {
        for (String[] bank : BANKS) if (bank[0].equals(id)) return bank[1];
        return null;
    }

    private static double parse(String v) {
        try {
            return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
        } catch (NumberFormatException e) {
            throw new Backend.Fail(1, "金额格式不正确");
        }
    }

    private static String fmt(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    private static String day(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(d);
    }

    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
