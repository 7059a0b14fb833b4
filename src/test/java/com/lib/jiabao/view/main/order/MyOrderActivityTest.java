/*
 * Fills one user's order history across several order kinds through OrderTestSupport and
 * OrderEndpoints, opens the order screen with type 2 and checks each tab's list, incomes and call
 * buttons. Tabs are fragments inside a ViewPager2; tab finds one by class among the activity's
 * fragments and throws when it is absent, so waits on a freshly selected tab first check that its
 * fragment exists. Pages are switched with setCurrentItem without smooth scrolling, so the page
 * changes at once. laidOut measures a tab's list with unlimited height so every row becomes a
 * child view that can be read or tapped.
 */
package com.lib.jiabao.view.main.order;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.jiabao.BackendRule;
import com.lib.jiabao.LatestToast;
import com.lib.jiabao.R;
import com.lib.jiabao.backend.OrderEndpoints;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The four order tabs list what was booked, dropped off and weighed. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    static RecyclerView list(Fragment fragment) {
        return fragment.requireView().findViewById(R.id.recyclerView);
    }

    static <T extends Fragment> T tab(MyOrderActivity activity, Class<T> type) {
        // Fails with an AssertionError instead of returning null, so callers can chain on the
        // result.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no tab " + type);
    }

    @Test
    public void everyTabListsTheUsersOrders() throws Exception {
        OrderTestSupport user = new OrderTestSupport(backend);
        String serial = user.bookAppointment();
        user.bookSofa();
        OrderEndpoints orders = backend.get().area(OrderEndpoints.class);
        orders.recyclerFinishes(user.user, serial, "4000");
        backend.launch();
        orders.stationOrder(user.user, "纸箱", "3", "240", "6");
        orders.cabinetOrder(user.user, "塑料瓶", "1", "120");

        // As AppointResultActivity opens it after a booking: type 2 = door appointments.
        ActivityController<MyOrderActivity> controller = Robolectric.buildActivity(MyOrderActivity.class,
                new Intent().putExtra("type", 2)).setup();
        MyOrderActivity activity = controller.get();
        AppointOrderFragment appoint = tab(activity, AppointOrderFragment.class);
        // Type 2 opens on the appointment tab, which holds only the one appointment; the sofa
        // booking is not counted there.
        backend.waitFor(() -> list(appoint).getAdapter().getItemCount() == 1);
        // the order's income agrees between the list, which shows it as it comes, and the detail, which converts it
        assertEquals("40", ((TextView) laidOut(appoint).getChildAt(0).findViewById(R.id.tv_income)).getText().toString());
        AppointDetailActivity detail = Robolectric.buildActivity(AppointDetailActivity.class, new Intent().putExtra("serial", serial)).setup().get();
        backend.waitFor(() -> "40.0 绿叶币".contentEquals(((TextView) detail.findViewById(R.id.tv_income)).getText()));

        ((androidx.viewpager2.widget.ViewPager2) activity.findViewById(R.id.viewPager)).setCurrentItem(3, false);
        // The large-item tab's fragment is checked for existence first, because tab throws until
        // the page switch has created it.
        backend.waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LargeOrderFragment)
                && list(tab(activity, LargeOrderFragment.class)).getAdapter().getItemCount() == 1);
        ((androidx.viewpager2.widget.ViewPager2) activity.findViewById(R.id.viewPager)).setCurrentItem(0, false);
        backend.waitFor(() -> list(tab(activity, RecyclerOrderFragment.class)).getAdapter().getItemCount() == 1);
        ((androidx.viewpager2.widget.ViewPager2) activity.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        // The self drop-off tab gets the same existence check before its list is read.
        backend.waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SelfOrderFragment)
                && list(tab(activity, SelfOrderFragment.class)).getAdapter().getItemCount() == 1);
    }

    /** Lays the tab's list out at a phone's width, so its rows are there to tap. */
    private static RecyclerView laidOut(Fragment tab) {
        RecyclerView rows = list(tab);
        // A height spec of 0 is MeasureSpec.UNSPECIFIED, letting the list grow to fit all rows;
        // layout then uses that measured height.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        return rows;
    }

    @Test
    public void waitingAppointmentsShowTheirExpectedIncomeAndARowsCallButtonDialsItsRecycler() throws Exception {
        OrderTestSupport user = new OrderTestSupport(backend);
        String waiting = user.bookAppointment();
        String taken = user.bookAppointment();
        user.bookSofa();
        // Only the second booking is taken, with a recycler's name and phone; the first has no
        // phone number.
        backend.get().area(OrderEndpoints.class).recyclerTakes(user.user, taken, "李师傅", "13700001111");
        backend.launch();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class, new Intent().putExtra("type", 2)).setup().get();
        AppointOrderFragment appoint = tab(activity, AppointOrderFragment.class);
        backend.waitFor(() -> list(appoint).getAdapter().getItemCount() == 2);

        // two paper boxes at their guide price of 1 yuan each: 2 in the list, 200 fen converted in the detail
        RecyclerView rows = laidOut(appoint);
        for (int i = 0; i < 2; i++) assertEquals("2", ((TextView) rows.getChildAt(i).findViewById(R.id.tv_income)).getText().toString());
        AppointDetailActivity detail = Robolectric.buildActivity(AppointDetailActivity.class, new Intent().putExtra("serial", waiting)).setup().get();
        backend.waitFor(() -> "2.0 绿叶币".contentEquals(((TextView) detail.findViewById(R.id.tv_income)).getText()));

        // newest first: the taken order's row dials its recycler, the waiting one has no number
        rows.getChildAt(0).findViewById(R.id.tv_order_top_call).performClick();
        // getNextStartedActivity also removes the intent it returns, so the later null check sees
        // only what the second tap started.
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13700001111", dial.getDataString());
        rows.getChildAt(1).findViewById(R.id.tv_order_top_call).performClick();
        assertEquals("手机号为空", LatestToast.text());
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((androidx.viewpager2.widget.ViewPager2) activity.findViewById(R.id.viewPager)).setCurrentItem(3, false);
        backend.waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LargeOrderFragment)
                && list(tab(activity, LargeOrderFragment.class)).getAdapter().getItemCount() == 1);
        // Clears the toast from row 1, so the next check reads a toast raised by the large-item
        // row itself.
        ShadowToast.reset();
        // The sofa booking's row has no recycler number and gives the same empty-phone toast.
        laidOut(tab(activity, LargeOrderFragment.class)).getChildAt(0).findViewById(R.id.tv_order_top_call).performClick();
        assertEquals("手机号为空", LatestToast.text());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aStatusTabShowsOnlyThatStatusAndAnEmptyListShowsTheEmptyView() throws Exception {
        OrderTestSupport user = new OrderTestSupport(backend);
        user.bookAppointment();
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class, new Intent().putExtra("type", 2)).setup().get();
        AppointOrderFragment appoint = tab(activity, AppointOrderFragment.class);
        backend.waitFor(() -> list(appoint).getAdapter().getItemCount() == 1);

        // Tapping the finished filter reloads the list; with only a waiting order it comes back
        // empty and the empty view shows.
        appoint.requireView().findViewById(R.id.radio_finish).performClick();
        backend.waitFor(() -> appoint.requireView().findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        // The last recorded request is the filtered reload, and the finished filter sends status
        // 6.
        assertEquals("6", backend.get().requests.get(backend.get().requests.size() - 1).param("status"));
        assertEquals(0, list(appoint).getAdapter().getItemCount());
    }
}
