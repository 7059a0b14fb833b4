package com.lib.jiabao.view.personal.money;

import com.lanlatro.httplib.utils.SharedPreferenceHelper;
import com.lib.jiabao.BackendRule;
import com.lib.jiabao.backend.Backend;
import com.lib.jiabao.util.MD5Tool;


/** A signed-in user of the backend stand-in with green money to withdraw. */
final class MoneyLogin {
    private MoneyLogin() {
    }

    /** Real-name verified (as the ID-card flow leaves it), a pay password set and a bank card bound. */
    static Backend.User readyToWithdraw(Backend backend, String phone, String balance) {
        Backend.User u = BackendRule.login(backend, phone);
        // Marks the user as real-name verified. A test may set it back to "0" afterwards to take
        // the unverified path.
        SharedPreferenceHelper.putString("authentication", "1");
        // Balances are in hundredths of the withdrawal amount: "10000.00" allows a withdrawal of
        // 100.
        u.extra.put("balance", balance);
        // The stored value is the hash of "123456", which the withdrawal tests type into the pay
        // dialog.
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
