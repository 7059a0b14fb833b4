/*
 * Opens the app through MainActivity with Robolectric and walks the screens as a user would,
 * against the backend that BackendRule starts. One test checks the tab bar. A second signs a user
 * in beforehand, seeds a cabinet order and a message, drops the in-memory account and starts
 * again, then follows the mine page into settings and the order list. A third signs in from the
 * mine tab and backs out of the area binding. Each step that waits on a server answer polls with
 * waitFor. Each next screen is built from the intent the previous one fired.
 */
package com.lib.jiabao;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.robolectric.RuntimeEnvironment;

import com.lanlatro.httplib.utils.HAccountManager;
import com.lib.jiabao.backend.Backend;
import com.lib.jiabao.backend.LoginEndpoints;
import com.lib.jiabao.backend.MineEndpoints;
import com.lib.jiabao.backend.OrderEndpoints;
import com.lib.jiabao.engine.MainApplication;
import com.lib.jiabao.view.login.view.BindAreaActivity;
import com.lib.jiabao.view.login.view.LoginActivity;
import com.lib.jiabao.view.main.MainActivity;
import com.lib.jiabao.view.main.mine.MineFragment;
import com.lib.jiabao.view.main.mine.MineUnLoginFragment;
import com.lib.jiabao.view.main.mine.SettingActivity;
import com.lib.jiabao.view.main.order.MyOrderActivity;
import com.lib.jiabao.view.main.order.SelfOrderFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void launcherShowsTheTabBarThroughTheRealApplication() {
        // Confirms the test runs under the app's own application class, so that class's startup
        // code has run.
        assertSame(RuntimeEnvironment.getApplication(), MainApplication.sharedInstance());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView mine = activity.findViewById(R.id.tv_mine);
        assertEquals("我的", mine.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_home).getVisibility());
    }

    /**
     * Returns the first attached fragment of the given type, or null while the tab has not created
     * it yet; the tests poll this through waitFor.
     */
    private static <T extends Fragment> T find(androidx.fragment.app.FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /**
     * Switches to the mine tab and waits until the fragment exists and has a view, then checks
     * that the header shows this phone.
     */
    private MineFragment openSignedInMinePage(MainActivity activity, String phone) throws Exception {
        activity.findViewById(R.id.tv_mine).performClick();
        backend.waitFor(() -> find(activity, MineFragment.class) != null && find(activity, MineFragment.class).getView() != null);
        MineFragment mine = find(activity, MineFragment.class);
        assertEquals("手机号：" + phone, ((TextView) mine.requireView().findViewById(R.id.txtPhoneNumber)).getText().toString());
        return mine;
    }

    /** The app closed and started again keeps the account: the mine header, settings and the 自助回收 orders. */
    @Test
    public void aSignedInUserStartsTheAppAgain() throws Exception {
        // Signs the user in without the login screens, leaving the token and the account as a
        // login would.
        Backend.User u = BackendRule.login(backend.get(), "13800000221");
        backend.get().area(OrderEndpoints.class).cabinetOrder(u, "塑料瓶", "1", "1.20");
        backend.get().area(MineEndpoints.class).post(u, 1, "通知", "欢迎");
        // A full launch and shutdown, as a first run of the app before it is closed.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        // Dropping the account singleton makes the restarted app rebuild the account instead of
        // reusing the one login filled in.
        java.lang.reflect.Field kept = HAccountManager.class.getDeclaredField("instance");
        kept.setAccessible(true);
        kept.set(null, null); // the process ends: only what was saved stays

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MineFragment mine = openSignedInMinePage(activity, "13800000221");
        View unread = mine.requireView().findViewById(R.id.rl_msg_unread);
        // The unread badge appears once the seeded message has been fetched.
        backend.waitFor(() -> unread.getVisibility() == View.VISIBLE);
        TextView name = mine.requireView().findViewById(R.id.txtName);
        // Waits for a layout pass, so the width check below sees a measured name.
        backend.waitFor(() -> !name.isLayoutRequested());
        assertTrue(name.getText().toString().startsWith(u.nickname));
        assertTrue("the name is shown beside the unread badge", name.getWidth() > 0);

        mine.requireView().findViewById(R.id.ll_set).performClick();
        // SettingActivity is built from the intent the click started, as the system would open it.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        assertEquals("V1.0", ((TextView) settings.findViewById(R.id.txt_version_code)).getText().toString());

        // The service entries sit in a child fragment inside the mine_v2 container.
        Fragment services = mine.getChildFragmentManager().findFragmentById(R.id.mine_v2);
        services.requireView().findViewById(R.id.tv_my_order).performClick();
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        ((ViewPager2) orders.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        // Passes once the single seeded cabinet order is listed on the 自助回收 tab.
        backend.waitFor(() -> find(orders, SelfOrderFragment.class) != null
                && ((RecyclerView) find(orders, SelfOrderFragment.class).requireView().findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
    }

    /** A first-time user signs in from the mine tab and backs out of 绑定小区: the mine tab shows the account. */
    @Test
    public void aLoginFromTheMineTabShowsTheAccountThere() throws Exception {
        String phone = "13800000222";
        // The controller is kept so the main screen can be paused and later brought back, as when
        // the user returns to it.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.tv_mine).performClick();
        backend.waitFor(() -> find(main.get(), MineUnLoginFragment.class) != null);
        find(main.get(), MineUnLoginFragment.class).requireView().findViewById(R.id.btn_login).performClick();
        Intent toLogin = shadowOf(main.get()).getNextStartedActivity();
        // The main screen is paused and stopped, as happens when the login screen covers it.
        main.pause().stop();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        ((EditText) login.findViewById(R.id.edit_phone)).setText(phone);
        login.findViewById(R.id.cdtv).performClick();
        LoginEndpoints codes = backend.get().area(LoginEndpoints.class);
        // The code the server sent is read from its state, standing for the SMS the user receives.
        backend.waitFor(() -> codes.lastCode(phone) != null);
        ((EditText) login.findViewById(R.id.edit_sms)).setText(codes.lastCode(phone));
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(true);
        Thread.sleep(1000); // ButtonClickUtils ignores a second tap within 1 s
        login.findViewById(R.id.tv_login).performClick();
        // The login screen finishing marks a successful login.
        backend.waitFor(login::isFinishing);

        // After the login, the app opens the area binding for this first-time user.
        ActivityController<BindAreaActivity> bind = Robolectric.buildActivity(BindAreaActivity.class, shadowOf(login).getNextStartedActivity()).setup();
        bind.get().findViewById(R.id.backIv).performClick();
        assertTrue(bind.get().isFinishing());
        bind.pause().stop().destroy();
        // Brings the main screen back to the front; on resume it has to show the signed-in mine
        // page for the new account.
        main.restart().start().resume();
        openSignedInMinePage(main.get(), phone);
    }
}
