package com.lib.jiabao.view.personal.money;

import com.lanlatro.httplib.utils.HAccountManager;
import com.lanlatro.httplib.utils.SharedPreferenceHelper;
import com.lanlatro.httplib.utils.SpEditor;
import com.lib.jiabao.backend.Backend;
import com.lib.jiabao.util.MD5Tool;

import org.robolectric.RuntimeEnvironment;

/** Signs a user of the backend stand-in in, as the login screens leave it, with green money to withdraw. */
final class MoneyLogin {
    private MoneyLogin() {
    }

    static Backend.User as(Backend backend, String phone) {
        Backend.User u = backend.userByPhone(phone);
        SpEditor.getInstance(RuntimeEnvironment.getApplication()).saveStringInfo("cookie", backend.login(u));
        HAccountManager.sharedInstance().setPhone(phone);
        return u;
    }

    /** Real-name verified (as the ID-card flow leaves it), a pay password set and a bank card bound. */
    static Backend.User readyToWithdraw(Backend backend, String phone, String balance) {
        Backend.User u = as(backend, phone);
        SharedPreferenceHelper.putString("authentication", "1");
        u.extra.put("balance", balance);
        u.extra.put("pay_password", MD5Tool.encryptionStr("123456"));
        java.util.Map<String, Object> card = new java.util.LinkedHashMap<>();
        card.put("id", "77");
        card.put("platform", "3");
        card.put("cardholder", "张三");
        card.put("content_str", "招商银行(尾号1234)");
        backend.area(com.lib.jiabao.backend.MoneyEndpoints.class).accounts(u).add(card);
        return u;
    }
}
