/*
 * Exercises the home tab of MainActivity. home() finds the HomeFragment among the activity's
 * fragments. The tests check the unread badge and the green-money entry for a logged-in user, and
 * the login redirect for a guest. They also check that the header banner link carries a 32-hex
 * token from the server, and that each of the six price tabs opens the price list at its own first
 * item. Server data comes from the backend rule, and asynchronous loads are awaited with waitFor.
 */
package com.lib.jiabao.modules.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.jiabao.BackendRule;
import com.lib.jiabao.R;
import com.lib.jiabao.backend.Backend;
import com.lib.jiabao.view.login.view.OneKeyLoginActivity;
import com.lib.jiabao.view.main.business.RecyclePriceActivity;
import com.lib.jiabao.view.main.MainActivity;
import com.lib.jiabao.view.personal.money.GreenMoneyActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.regex.Pattern;

/** The home tab loads the dashboard (here the unread badge) and its entries check the login. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Returns the first HomeFragment the support fragment manager holds, and fails the test with
     * an AssertionError if setup attached none.
     */
    private static HomeFragment home(MainActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) return (HomeFragment) f;
        }
        throw new AssertionError("no home page");
    }

    @Test
    public void loggedInUserSeesUnreadCountAndOpensGreenMoney() throws Exception {
        Backend.User u = BackendRule.login(backend.get(), "13800000061");
        // Seeds an unread count of 3 on the server, so the badge must show the text "3".
        u.extra.put("unread", 3);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = home(activity);
        TextView dot = home.requireView().findViewById(R.id.ivDot);
        // The badge is filled asynchronously, so the tap waits until the count shows.
        backend.waitFor(() -> "3".equals(dot.getText().toString()));
        home.requireView().findViewById(R.id.hTab10).performClick();
        assertEquals(GreenMoneyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guestIsSentToLoginFromGreenMoney() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With no login, tapping the same entry must open the login screen instead.
        home(activity).requireView().findViewById(R.id.hTab10).performClick();
        assertEquals(OneKeyLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The header banner's activity page opens with the H5 token the server issued to the user. */
    @Test
    public void headerBannerOpensTheActivityPageWithTheUserToken() throws Exception {
        BackendRule.login(backend.get(), "13800000062");
        // The controller is kept so the activity can be paused and resumed later.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        HomeFragment home = home(c.get());
        // The banner's first child is the RecyclerView holding its pages, reached directly so a
        // page can be tapped by position.
        RecyclerView pages = (RecyclerView) ((ViewGroup) home.requireView().findViewById(R.id.banner)).getChildAt(0);
        // Waits for two banner pages and for the app to have called an endpoint ending in
        // /modify-token.
        backend.waitFor(() -> pages.getAdapter().getItemCount() == 2
                && backend.get().requests.stream().anyMatch(r -> r.path.endsWith("/modify-token")));
        // back on the home page later: the banners are loaded again, and their second page is tapped
        c.pause().resume();
        // The expected link is the backend's /h5/activity address, quoted literally, followed by a
        // url_token of exactly 32 lowercase hex characters.
        String page = Pattern.quote(backend.get().baseUrl() + "/h5/activity?url_token=") + "[0-9a-f]{32}";
        // The whole tap is retried inside waitFor because the reloaded banners may not be bound
        // yet; each try lays the pager out at 1080x400 so that position 1 has a view holder.
        backend.waitFor(() -> {
            pages.scrollToPosition(1);
            pages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            pages.layout(0, 0, 1080, 400);
            pages.findViewHolderForAdapterPosition(1).itemView.performClick();
            Intent web = shadowOf(c.get()).getNextStartedActivity();
            return WebActivity.class.getName().equals(web.getComponent().getClassName()) && web.getStringExtra("url").matches(page);
        });
    }

    /** Each price tab opens the price list at its own category, priced at the rate the server gives. */
    @Test
    public void priceTabsOpenTheirOwnCategory() throws Exception {
        MainActivity activity = backend.launch();
        View page = home(activity).requireView();
        // The two arrays are parallel: tab i must open a list whose first row is firstItems[i].
        int[] tabs = {R.id.hTab1, R.id.hTab2, R.id.hTab3, R.id.hTab4, R.id.hTab5, R.id.hTab6};
        String[] firstItems = {"纸箱", "塑料瓶", "易拉罐", "旧衣服", "洗衣机", "碎玻璃"};
        for (int i = 0; i < tabs.length; i++) {
            // Each tap's Intent is used to build the price screen, so the tab's extras decide
            // which category is shown.
            page.findViewById(tabs[i]).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            RecyclePriceActivity price = Robolectric.buildActivity(RecyclePriceActivity.class, next).setup().get();
            RecyclerView right = price.findViewById(R.id.recycle_right);
            backend.waitFor(() -> right.getAdapter().getItemCount() > 0);
            View root = price.getWindow().getDecorView();
            // The whole window is measured and laid out at 1080x1920 so the list has child rows to
            // read.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            View row = right.getChildAt(0);
            assertEquals(firstItems[i], ((TextView) row.findViewById(R.id.recycle_right_title)).getText().toString());
            // The price range format, low-high, is checked only for the first tab's first row.
            if (i == 0) assertEquals("0.8-1.2", ((TextView) row.findViewById(R.id.recycle_right_price)).getText().toString());
        }
    }
}
