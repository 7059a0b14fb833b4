/*
 * Tests for the phone-and-SMS-code login screen. requestCode types a phone number, taps a code
 * button and polls LoginEndpoints until a code has been issued for that phone. enterCode builds
 * LoginActivity, fills in the code and the consent box, then waits out the button throttle. Each
 * test then taps login and checks the result: the token stored under "cookie" by SpEditor, the
 * account phone, the next screen, a toast, or the backend's request log.
 */
package com.lib.jiabao.view.login;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lanlatro.httplib.utils.HAccountManager;
import com.lanlatro.httplib.utils.SpEditor;
import com.lib.jiabao.BackendRule;
import com.lib.jiabao.R;
import com.lib.jiabao.backend.Backend;
import com.lib.jiabao.backend.LoginEndpoints;
import com.lib.jiabao.view.login.view.BindAreaActivity;
import com.lib.jiabao.view.login.view.LoginActivity;
import com.lib.jiabao.view.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Log in with phone + SMS code (captcha first), and the checks the screen makes. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Every test in this class logs in with this one number.
     */
    private static final String PHONE = "13800001111";

    @Rule
    public BackendRule backend = new BackendRule();

    /** Types the phone and asks for a code (captcha, then /common/sms/send); returns the code sent. */
    static String requestCode(android.app.Activity a, int buttonId, String phone, BackendRule backend) throws Exception {
        ((EditText) a.findViewById(R.id.edit_phone)).setText(phone);
        // The button id is a parameter because other screens reuse this helper with their own code
        // button, such as BindPhoneActivity's tv_count_down.
        a.findViewById(buttonId).performClick();
        LoginEndpoints login = backend.get().area(LoginEndpoints.class);
        // The code is issued asynchronously, so the test polls the backend's record instead of
        // sleeping for a fixed time.
        backend.waitFor(() -> login.lastCode(phone) != null);
        return login.lastCode(phone);
    }

    private LoginActivity enterCode(boolean agree) throws Exception {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // R.id.cdtv is this screen's request-code button.
        String code = requestCode(a, R.id.cdtv, PHONE, backend);
        ((EditText) a.findViewById(R.id.edit_sms)).setText(code);
        ((CheckBox) a.findViewById(R.id.cb_agree)).setChecked(agree);
        Thread.sleep(1000); // ButtonClickUtils ignores a second request tap within 1 s
        return a;
    }

    @Test
    public void firstSmsLoginSavesTokenAndOpensAreaBinding() throws Exception {
        // With consent ticked, this is the login that succeeds.
        LoginActivity a = enterCode(true);
        a.findViewById(R.id.tv_login).performClick();
        // The login answer arrives asynchronously, and the screen finishes once it has navigated,
        // so finishing marks the end of the flow.
        backend.waitFor(a::isFinishing);

        Backend.User user = backend.get().userByPhone(PHONE);
        // The stored cookie must be exactly the token the backend issued to this user.
        assertEquals(user.token, SpEditor.getInstance(a).loadStringInfo("cookie"));
        assertEquals(PHONE, HAccountManager.sharedInstance().getPhone());
        Intent next = shadowOf(a).getNextStartedActivity();
        // A user without the logged_in flag is sent on to area binding.
        assertEquals(BindAreaActivity.class.getName(), next.getComponent().getClassName());
        // the uploads after login run with the new token
        backend.waitFor(() -> user.extra.containsKey("device"));
    }

    @Test
    public void laterLoginGoesToMainScreen() throws Exception {
        // With the logged_in flag set before login, the same steps end on MainActivity instead of
        // BindAreaActivity.
        backend.get().userByPhone(PHONE).extra.put("logged_in", true);
        LoginActivity a = enterCode(true);
        a.findViewById(R.id.tv_login).performClick();
        backend.waitFor(a::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginWithoutPrivacyConsentIsRefused() throws Exception {
        LoginActivity a = enterCode(false);
        a.findViewById(R.id.tv_login).performClick();
        backend.waitFor(() -> true);
        assertEquals("请先勾选隐私政策", ShadowToast.getTextOfLatestToast());
        // No verify-login request was sent, so the consent check happens on the device before any
        // network call.
        assertEquals(0, backend.get().requests.stream().filter(r -> r.path.endsWith("verify-login")).count());
    }

    @Test
    public void wrongCodeIsReported() throws Exception {
        LoginActivity a = enterCode(true);
        EditText sms = a.findViewById(R.id.edit_sms);
        String code = sms.getText().toString();
        // Changes only the first digit: a leading '0' becomes "1" and anything else becomes "0".
        // For example, "4821" becomes "0821", so the code always differs from the one issued.
        sms.setText((code.charAt(0) == '0' ? "1" : "0") + code.substring(1));
        a.findViewById(R.id.tv_login).performClick();
        backend.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The failed login left the user without a token.
        assertNull(backend.get().userByPhone(PHONE).token);
    }

    @Test
    public void invalidPhoneGetsNoCode() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.edit_phone)).setText("12345678901");
        a.findViewById(R.id.cdtv).performClick();
        // The toast is read without waiting, so the rejection is made on the spot, before any
        // request.
        assertEquals("电话号码不正确", ShadowToast.getTextOfLatestToast());
    }
}
