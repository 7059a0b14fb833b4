package com.lib.jiabao.view.main.mine;

import com.lanlatro.httplib.utils.HAccountManager;
import com.lanlatro.httplib.utils.SpEditor;
import com.lib.jiabao.backend.Backend;

import org.robolectric.RuntimeEnvironment;

/** Signs a user of the backend stand-in in, as the login screens leave it: token in "cookie", profile in HAccountManager. */
final class MineLogin {
    private MineLogin() {
    }

    static Backend.User as(Backend backend, String phone) {
        Backend.User u = backend.userByPhone(phone);
        SpEditor.getInstance(RuntimeEnvironment.getApplication()).saveStringInfo("cookie", backend.login(u));
        HAccountManager.sharedInstance().setPhone(phone);
        HAccountManager.sharedInstance().setNickname(u.nickname);
        return u;
    }
}
