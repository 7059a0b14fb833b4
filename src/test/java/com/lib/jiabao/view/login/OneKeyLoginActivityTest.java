/*
 * Tests for the one-key login screen, which logs in the phone number read from the SIM.
 * tapOneKeyLogin sets the SIM line-1 number on the shadow TelephonyManager, builds the screen,
 * ticks consent, waits out the button throttle, taps one-key login and waits for the screen to
 * finish. With a number, that user's token ends up as the saved cookie. With a null number, the
 * screen opens LoginActivity without sending any request.
 */
package com.lib.jiabao.view.login;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.widget.CheckBox;

import com.lanlatro.httplib.utils.SpEditor;
import com.lib.jiabao.BackendRule;
import com.lib.jiabao.R;
import com.lib.jiabao.view.login.view.LoginActivity;
import com.lib.jiabao.view.login.view.OneKeyLoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** One-key (carrier) login, and its fall-back to the SMS login. */
@RunWith(RobolectricTestRunner.class)
public class OneKeyLoginActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private OneKeyLoginActivity tapOneKeyLogin(String simNumber) throws Exception {
        // The number is set before the activity is built, so it is in place for any read the
        // screen makes.
        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setLine1Number(simNumber);
        OneKeyLoginActivity a = Robolectric.buildActivity(OneKeyLoginActivity.class).setup().get();
        ((CheckBox) a.findViewById(R.id.cb_agree)).setChecked(true);
        Thread.sleep(1000); // ButtonClickUtils ignores a request tap within 1 s of the last one
        a.findViewById(R.id.tv_one_key_login).performClick();
        // In both outcomes, logging in and falling back, the screen finishes, so the helper can
        // wait on that alone.
        backend.waitFor(a::isFinishing);
        return a;
    }

    @Test
    public void oneKeyLoginLogsInTheSimNumber() throws Exception {
        OneKeyLoginActivity a = tapOneKeyLogin("13900002222");
        // The backend holds a user for the SIM number, and that user's token is the cookie now
        // saved.
        assertEquals(backend.get().userByPhone("13900002222").token, SpEditor.getInstance(a).loadStringInfo("cookie"));
    }

    @Test
    public void withoutSimNumberTheSmsLoginTakesOver() throws Exception {
        OneKeyLoginActivity a = tapOneKeyLogin(null);
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The fallback happens before any network call: the request log is empty.
        assertEquals(0, backend.get().requests.size());
    }
}
