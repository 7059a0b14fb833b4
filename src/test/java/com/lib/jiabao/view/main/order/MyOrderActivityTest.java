package com.lib.jiabao.view.main.order;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.jiabao.BackendRule;
import com.lib.jiabao.R;
import com.lib.jiabao.backend.OrderEndpoints;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 15: the four order tabs list what was booked, dropped off and weighed. */
@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    static RecyclerView list(Fragment fragment) {
        return fragment.requireView().findViewById(R.id.recyclerView);
    }

    static <T extends Fragment> T tab(MyOrderActivity activity, Class<T> type) {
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
        backend.waitFor(() -> list(appoint).getAdapter().getItemCount() == 1);
        // the order's income agrees between the list, which shows it as it comes, and the detail, which converts it
        list(appoint).measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list(appoint).layout(0, 0, 1080, list(appoint).getMeasuredHeight());
        assertEquals("40", ((TextView) list(appoint).getChildAt(0).findViewById(R.id.tv_income)).getText().toString());
        AppointDetailActivity detail = Robolectric.buildActivity(AppointDetailActivity.class, new Intent().putExtra("serial", serial)).setup().get();
        backend.waitFor(() -> "40.0 绿叶币".contentEquals(((TextView) detail.findViewById(R.id.tv_income)).getText()));

        ((androidx.viewpager2.widget.ViewPager2) activity.findViewById(R.id.viewPager)).setCurrentItem(3, false);
        backend.waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LargeOrderFragment)
                && list(tab(activity, LargeOrderFragment.class)).getAdapter().getItemCount() == 1);
        ((androidx.viewpager2.widget.ViewPager2) activity.findViewById(R.id.viewPager)).setCurrentItem(0, false);
        backend.waitFor(() -> list(tab(activity, RecyclerOrderFragment.class)).getAdapter().getItemCount() == 1);
        ((androidx.viewpager2.widget.ViewPager2) activity.findViewById(R.id.viewPager)).setCurrentItem(1, false);
        backend.waitFor(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof SelfOrderFragment)
                && list(tab(activity, SelfOrderFragment.class)).getAdapter().getItemCount() == 1);
    }

    @Test
    public void aStatusTabShowsOnlyThatStatusAndAnEmptyListShowsTheEmptyView() throws Exception {
        OrderTestSupport user = new OrderTestSupport(backend);
        user.bookAppointment();
        MyOrderActivity activity = Robolectric.buildActivity(MyOrderActivity.class, new Intent().putExtra("type", 2)).setup().get();
        AppointOrderFragment appoint = tab(activity, AppointOrderFragment.class);
        backend.waitFor(() -> list(appoint).getAdapter().getItemCount() == 1);

        appoint.requireView().findViewById(R.id.radio_finish).performClick();
        backend.waitFor(() -> appoint.requireView().findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals("6", backend.get().requests.get(backend.get().requests.size() - 1).param("status"));
        assertEquals(0, list(appoint).getAdapter().getItemCount());
    }
}
