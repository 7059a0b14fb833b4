/*
 * Checks the change-password screen against the fake backend, which keeps the user's password in
 * extra under passwd. A correct old password replaces it and closes the screen; a wrong one leaves
 * both the password and the screen unchanged.
 */
package com.lib.jiabao.view.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.lib.jiabao.BackendRule;
import com.lib.jiabao.R;
import com.lib.jiabao.backend.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModifyPasswordActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Opens the screen, types both passwords and taps confirm; it returns at once, so callers must
     * wait for the asynchronous answer themselves.
     */
    private ModifyPasswordActivity change(String old, String passwd) {
        ModifyPasswordActivity a = Robolectric.buildActivity(ModifyPasswordActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_old_password)).setText(old);
        ((EditText) a.findViewById(R.id.et_new_password)).setText(passwd);
        a.findViewById(R.id.tv_confirm).performClick();
        return a;
    }

    @Test
    public void changesThePasswordAndCloses() throws Exception {
        Backend.User u = BackendRule.login(backend.get(), "13800000061");
        u.extra.put("passwd", "old123");
        ModifyPasswordActivity a = change("old123", "new456");
        backend.waitFor(a::isFinishing);
        assertEquals("new456", u.extra.get("passwd"));
    }

    @Test
    public void wrongOldPasswordKeepsTheScreen() throws Exception {
        Backend.User u = BackendRule.login(backend.get(), "13800000062");
        u.extra.put("passwd", "old123");
        ModifyPasswordActivity a = change("nope", "new456");
        // Waits until the request is seen, sleeps 200 ms for the answer, and idles the main looper
        // so any reaction would already have run before asserting that the screen stayed open.
        backend.waitFor(() -> backend.get().requests.stream().anyMatch(r -> r.path.endsWith("/modify-password")));
        Thread.sleep(200);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(a.isFinishing());
        assertEquals("old123", u.extra.get("passwd"));
    }
}
