/*
 * Tests the pay password screen opened with origin 1. Each test logs in, taps for an SMS code and
 * waits until the backend has issued one for that phone. One path types the code and matching
 * passwords and expects the stored hash to change; another mismatches the repeat and expects no
 * request at all. The third checks the code through the presenter, follows the screen it opens and
 * sets a new password there. Stored values are compared with MD5Tool's form of the plain password,
 * since that is what lands in the user's extra map.
 */
package com.lib.jiabao.view.personal.money;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.lib.jiabao.BackendRule;
import com.lib.jiabao.R;
import com.lib.jiabao.backend.Backend;
import com.lib.jiabao.backend.LoginEndpoints;
import com.lib.jiabao.util.MD5Tool;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayPasswordTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Returns only after lastCode is non-null for the phone, so callers can read the code straight
     * away.
     */
    private WithdrawPasswordSettingActivity openWithCode(String phone) throws Exception {
        WithdrawPasswordSettingActivity activity = Robolectric.buildActivity(WithdrawPasswordSettingActivity.class,
                new Intent().putExtra("origin", "1")).setup().get();
        activity.findViewById(R.id.ctv_get_verification).performClick();
        backend.waitFor(() -> backend.get().area(LoginEndpoints.class).lastCode(phone) != null);
        return activity;
    }

    @Test
    public void setsThePayPasswordWithTheSmsCode() throws Exception {
        Backend.User u = BackendRule.login(backend.get(), "13800001401");
        WithdrawPasswordSettingActivity activity = openWithCode("13800001401");
        ((EditText) activity.findViewById(R.id.et_verification)).setText(backend.get().area(LoginEndpoints.class).lastCode("13800001401"));
        ((EditText) activity.findViewById(R.id.et_password)).setText("123456");
        ((EditText) activity.findViewById(R.id.et_confirm_password)).setText("123456");
        activity.findViewById(R.id.tv_submit).performClick();
        backend.waitFor(activity::isFinishing);
        assertEquals(MD5Tool.encryptionStr("123456"), u.extra.get("pay_password"));
    }

    @Test
    public void differentRepeatSendsNothing() throws Exception {
        Backend.User u = BackendRule.login(backend.get(), "13800001402");
        WithdrawPasswordSettingActivity activity = openWithCode("13800001402");
        ((EditText) activity.findViewById(R.id.et_verification)).setText(backend.get().area(LoginEndpoints.class).lastCode("13800001402"));
        ((EditText) activity.findViewById(R.id.et_password)).setText("123456");
        ((EditText) activity.findViewById(R.id.et_confirm_password)).setText("123457");
        activity.findViewById(R.id.tv_submit).performClick();
        // There is no wait before these checks: the mismatch should stop submit before any
        // request, so nothing is left pending.
        assertFalse(activity.isFinishing());
        assertTrue(backend.get().requests.stream().noneMatch(r -> r.path.endsWith("/set-pay-password")));
        assertNull(u.extra.get("pay_password"));
    }

    @Test
    public void checkedCodeLetsTheNewPasswordScreenResetIt() throws Exception {
        Backend.User u = BackendRule.login(backend.get(), "13800001403");
        // An existing password is seeded so the flow has one to reset.
        u.extra.put("pay_password", MD5Tool.encryptionStr("111111"));
        WithdrawPasswordSettingActivity activity = openWithCode("13800001403");
        // Calls the presenter directly instead of tapping, going straight to the code check that
        // leads to the reset screen.
        activity.getPresenter().checkoutCode("13800001403", backend.get().area(LoginEndpoints.class).lastCode("13800001403"));
        // Peeking leaves the intent queued, so getNextStartedActivity can take it on the next
        // line.
        backend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SetNewPswActivity.class.getName(), next.getComponent().getClassName());

        SetNewPswActivity reset = Robolectric.buildActivity(SetNewPswActivity.class, next).setup().get();
        ((EditText) reset.findViewById(R.id.et_password)).setText("222222");
        ((EditText) reset.findViewById(R.id.et_password_repeat)).setText("222222");
        reset.findViewById(R.id.tv_submit).performClick();
        backend.waitFor(reset::isFinishing);
        // After the reset finishes, the user is sent on to the green money screen.
        assertEquals(GreenMoneyActivity.class.getName(), shadowOf(reset).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MD5Tool.encryptionStr("222222"), u.extra.get("pay_password"));
    }
}
