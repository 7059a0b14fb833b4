package com.lib.jiabao.modules.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lanlatro.httplib.utils.HAccountManager;
import com.lanlatro.httplib.utils.SpEditor;
import com.lib.jiabao.BackendRule;
import com.lib.jiabao.R;
import com.lib.jiabao.backend.Backend;
import com.lib.jiabao.view.login.view.OneKeyLoginActivity;
import com.lib.jiabao.view.main.MainActivity;
import com.lib.jiabao.view.personal.money.GreenMoneyActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 6: the home tab loads the dashboard (here the unread badge) and its entries check the login. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private static HomeFragment home(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) return (HomeFragment) f;
        }
        throw new AssertionError("no home page");
    }

    @Test
    public void loggedInUserSeesUnreadCountAndOpensGreenMoney() throws Exception {
        Backend.User u = backend.get().userByPhone("13800000061");
        u.extra.put("unread", 3);
        SpEditor.getInstance(RuntimeEnvironment.getApplication()).saveStringInfo("cookie", backend.get().login(u));
        HAccountManager.sharedInstance().setNickname(u.nickname);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = home(activity);
        TextView dot = home.requireView().findViewById(R.id.ivDot);
        backend.waitFor(() -> "3".equals(dot.getText().toString()));
        home.requireView().findViewById(R.id.hTab10).performClick();
        assertEquals(GreenMoneyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guestIsSentToLoginFromGreenMoney() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        home(activity).requireView().findViewById(R.id.hTab10).performClick();
        assertEquals(OneKeyLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
