/*
 * Tests for WeChat login. tapWeChat registers a package named com.tencent.mm with the shadow
 * package manager, sets the account the Wechat platform will report, and taps the WeChat icon on
 * LoginActivity. In the main test, an account with an openid and a unionid leads to
 * BindPhoneActivity carrying the unionid. The test then builds that screen from the captured
 * intent and binds a phone through the same SMS code flow as LoginActivityTest. It checks that the
 * user record gained wx_unionid, that the token was saved and that MainActivity opens. A null
 * account gives the cancellation toast.
 */
package com.lib.jiabao.view.login;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lanlatro.httplib.utils.SpEditor;
import com.lib.jiabao.BackendRule;
import com.lib.jiabao.R;
import com.lib.jiabao.backend.Backend;
import com.lib.jiabao.view.login.view.BindPhoneActivity;
import com.lib.jiabao.view.login.view.LoginActivity;
import com.lib.jiabao.view.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** WeChat login of an account with no phone yet, then binding a phone. */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private LoginActivity tapWeChat(Map<String, Object> account) throws Exception {
        // The package is registered so that package-manager queries see WeChat as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechatPackage());
        // A null account is what the cancellation test passes in.
        ShareSDK.getPlatform(Wechat.NAME).setTestAccount(account);
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) a.findViewById(R.id.cb_agree)).setChecked(true);
        // The same one-second button throttle applies to the WeChat icon.
        Thread.sleep(1000); // ButtonClickUtils ignores a request tap within 1 s of the last one
        a.findViewById(R.id.iv_weChat).performClick();
        return a;
    }

    private static android.content.pm.PackageInfo wechatPackage() {
        android.content.pm.PackageInfo p = new android.content.pm.PackageInfo();
        p.packageName = "com.tencent.mm";
        return p;
    }

    @Test
    public void weChatLoginThenBindPhone() throws Exception {
        Map<String, Object> account = new HashMap<>();
        account.put("openid", "o-123");
        account.put("unionid", "u-456");
        LoginActivity login = tapWeChat(account);
        // peekNextStartedActivity does not consume the intent, so getNextStartedActivity on the
        // next line still returns it.
        backend.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent toBind = shadowOf(login).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), toBind.getComponent().getClassName());
        // The unionid travels to the bind screen as an extra, and binding attaches it to the
        // phone's user.
        assertEquals("u-456", toBind.getStringExtra("wx_unionid"));

        // The bind screen is built from the captured intent, so it receives wx_unionid exactly as
        // the login screen sent it.
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, toBind).setup().get();
        // The bind screen's code button is tv_count_down, which is why requestCode takes the
        // button id.
        String code = LoginActivityTest.requestCode(bind, R.id.tv_count_down, "13700003333", backend);
        ((EditText) bind.findViewById(R.id.edit_sms)).setText(code);
        ((CheckBox) bind.findViewById(R.id.cb_agree)).setChecked(true);
        // This waits out the button throttle before bind_btn is tapped.
        Thread.sleep(1000);
        bind.findViewById(R.id.bind_btn).performClick();
        backend.waitFor(bind::isFinishing);

        Backend.User user = backend.get().userByPhone("13700003333");
        // The unionid is now stored on the user found by the bound phone.
        assertEquals("u-456", user.extra.get("wx_unionid"));
        assertEquals(user.token, SpEditor.getInstance(bind).loadStringInfo("cookie"));
        assertEquals(MainActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancelledAuthorizationIsReported() throws Exception {
        tapWeChat(null);
        // The result of authorization arrives asynchronously, so the test polls for the toast.
        backend.waitFor(() -> "已取消微信授权".equals(ShadowToast.getTextOfLatestToast()));
    }
}
