/*
 * A single test covers the forced logout. It logs a user in, opens BindAreaActivity and waits for
 * its four area rows. It then logs the same user in again on the backend so the app's token stops
 * being accepted. Choosing a row and submitting sends a request with the old token. The test
 * checks that the screen finishes and opens OneKeyLoginActivity with origin "login_out", and that
 * both the account phone and the stored cookie are cleared.
 */
package com.lib.jiabao.view.login;

import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.lanlatro.httplib.utils.HAccountManager;
import com.lanlatro.httplib.utils.SpEditor;
import com.lib.jiabao.BackendRule;
import com.lib.jiabao.R;
import com.lib.jiabao.backend.Backend;
import com.lib.jiabao.view.login.view.BindAreaActivity;
import com.lib.jiabao.view.login.view.OneKeyLoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The forced logout when the server no longer accepts the token (403, "login_out"). */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void rejectedTokenClearsTheAccountAndOpensOneKeyLogin() throws Exception {
        Backend.User u = BackendRule.login(backend.get(), "13800006666");
        BindAreaActivity a = Robolectric.buildActivity(BindAreaActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // The list is loaded while the token is still valid, so only the later submit meets the
        // rejection.
        backend.waitFor(() -> rv.getAdapter().getItemCount() == 4);
        backend.get().login(u); // logged in elsewhere: the app's token is no longer valid

        // The list must be measured and laid out before getChildAt can return a row.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        rv.getChildAt(0).performClick();
        a.findViewById(R.id.tv_submit).performClick();
        // The rejection arrives asynchronously; the screen finishes as it hands over to the login
        // screen.
        backend.waitFor(a::isFinishing);

        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(OneKeyLoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("login_out", next.getStringExtra("origin"));
        // Both the account phone and the saved cookie must be gone, so that a new start does not
        // reuse the rejected session.
        assertNull(HAccountManager.sharedInstance().getPhone());
        assertTrue(TextUtils.isEmpty(SpEditor.getInstance(a).loadStringInfo("cookie")));
    }
}
