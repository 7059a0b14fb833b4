/*
 * Checks the mine tab of MainActivity. page switches to the tab, runs pending main-looper work and
 * returns the first attached fragment of the requested type. A logged-in user gets MineFragment,
 * filled from the backend with order counts, phone and village state, and its entries start
 * further screens. A guest gets MineUnLoginFragment, whose button leads to login.
 */
package com.lib.jiabao.view.main.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lib.jiabao.BackendRule;
import com.lib.jiabao.backend.Backend;
import com.lib.jiabao.backend.OrderEndpoints;
import com.lib.jiabao.R;
import com.lib.jiabao.view.login.view.LoginActivity;
import com.lib.jiabao.modules.cardpackage.CardPackageActivity;
import com.lib.jiabao.modules.cardpackage.scan.ScanQRCodeActivity;
import com.lib.jiabao.view.main.MainActivity;
import com.lib.jiabao.view.main.mall.PublishAsideActivity;
import com.lib.jiabao.view.main.mine.business.BusinessManagerActivity;
import com.lib.jiabao.view.main.order.MyOrderActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Generic over the fragment type, so callers get the page already cast; it fails with an
     * AssertionError naming the type when the tab shows a different page, for example when a guest
     * asks for MineFragment.
     */
    private static <T extends Fragment> T page(MainActivity activity, Class<T> type) {
        activity.findViewById(R.id.tv_mine).performClick();
        // Runs the work the tab click posted, so the page fragment is attached before the fragment
        // list is searched.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName() + " page");
    }

    @Test
    public void loggedInUserSeesTheProfileAndOpensSettings() throws Exception {
        Backend.User u = BackendRule.login(backend.get(), "13800000041");
        // One station order is seeded for the user before the page opens; the page is expected to
        // count it as 1次 and show 3公斤.
        backend.get().area(OrderEndpoints.class).stationOrder(u, "纸箱", "3", "240", "6");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MineFragment mine = page(activity, MineFragment.class);
        backend.waitFor(() -> "1次".equals(((TextView) mine.getView().findViewById(R.id.tv_recovery_num)).getText().toString()));
        assertEquals("3公斤", ((TextView) mine.getView().findViewById(R.id.tv_recovery_weight)).getText().toString());
        assertEquals("手机号：13800000041", ((TextView) mine.getView().findViewById(R.id.txtPhoneNumber)).getText().toString());
        // With no village bound, the state label is expected to read 未设置.
        backend.waitFor(() -> "未设置".equals(((TextView) mine.getView().findViewById(R.id.tv_bind_village_state)).getText().toString()));
        mine.getView().findViewById(R.id.ll_set).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guestSeesTheLoginEntry() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MineUnLoginFragment mine = page(activity, MineUnLoginFragment.class);
        mine.getView().findViewById(R.id.btn_login).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The services joined on the mine page (MineV2Fragment inside it): orders, cards, organizations, scanning, idle goods. */
    @Test
    public void servicesOpenFromTheMinePage() throws Exception {
        BackendRule.login(backend.get(), "13800000042");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment services = page(activity, MineFragment.class).getChildFragmentManager().findFragmentById(R.id.mine_v2);
        // entries and screens are parallel arrays: the click at index i must start the screen at
        // the same index.
        int[] entries = {R.id.tv_my_order, R.id.tv_card_package, R.id.tv_organization, R.id.tv_scan, R.id.tv_my_idle};
        Class<?>[] screens = {MyOrderActivity.class, CardPackageActivity.class, BusinessManagerActivity.class, ScanQRCodeActivity.class, PublishAsideActivity.class};
        for (int i = 0; i < entries.length; i++) {
            services.requireView().findViewById(entries[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // screen its own click started.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
