/*
 * Tests seed orders straight into OrderEndpoints, or book them through OrderTestSupport. They then
 * open each detail screen with the intent extras it reads, and wait for loaded text before
 * tapping. A cancel is confirmed by the order map's status turning to "5". The map checked is the
 * same one the backend returned, so it reflects the backend's change. The list helpers measure and
 * lay out views by hand, because the rows to tap are created only during layout.
 */
package com.lib.jiabao.view.main.order;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calnevik.modulebase.bus.LiveDataBus;

import com.lib.jiabao.BackendRule;
import com.lib.jiabao.R;
import com.lib.jiabao.backend.OrderEndpoints;
import com.lib.jiabao.view.main.order.bigdoor.BigDoorDetailsActivity;
import com.lib.jiabao.view.main.order.large.LargeOrderDetailsActivity;
import com.lib.jiabao.view.main.order.normal.NormalWasteInfoActivity;
import com.lib.jiabao.view.main.order.selfrecycle.SelfRecyclingDetailActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The legacy screens: a cabinet order, a station order opened from its tab and a
 * bulky order opened from the legacy list, each shown and cancelled.
 */
@RunWith(RobolectricTestRunner.class)
public class LegacyOrderScreensTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private static void tapFirstRow(RecyclerView list) {
        // A raw height spec of 0 is UNSPECIFIED, so the list measures to the full height of its
        // rows; the layout that follows creates them, so child 0 exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        list.getChildAt(0).performClick();
    }

    /** The legacy order list (nothing in the app hosts it, so a screen is given it here) at one of its tabs. */
    private static RecyclerView legacyListTab(int tab, int listId) {
        MyOrderActivity host = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        OrderFragment fragment = new OrderFragment();
        // commitNow attaches the fragment at once, so its view exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        View root = fragment.requireView();
        ((ViewPager) root.findViewById(R.id.viewPager)).setCurrentItem(tab, false);
        // ViewPager creates its pages while it measures, so this must run before findViewById can
        // reach the tab's list.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root.findViewById(listId);
    }

    /** Opens the station-order detail and waits until it shows the order. */
    private NormalWasteInfoActivity stationDetail(Intent intent, Map<String, Object> order) throws InterruptedException {
        NormalWasteInfoActivity activity = Robolectric.buildActivity(NormalWasteInfoActivity.class, intent).setup().get();
        // The order number text is the sign that the detail has loaded.
        backend.waitFor(() -> order.get("serial").equals(((TextView) activity.findViewById(R.id.txtOrderNum)).getText().toString()));
        return activity;
    }

    /** Taps the station detail's cancel and confirms it in the dialog. */
    private static void cancelStationOrder(NormalWasteInfoActivity activity) {
        activity.findViewById(R.id.btnCancel).performClick();
        // txtBtn confirms the cancel dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.txtBtn).performClick();
    }

    /** Opens the legacy detail of the order and waits until it shows the order's weight. */
    private SelfRecyclingDetailActivity cabinetDetail(Map<String, Object> order) throws InterruptedException {
        SelfRecyclingDetailActivity activity = Robolectric.buildActivity(SelfRecyclingDetailActivity.class,
                new Intent().putExtra("serial", (String) order.get("serial"))).setup().get();
        // The weight line is the sign that the detail has loaded.
        backend.waitFor(() -> "共1公斤，".contentEquals(((TextView) activity.findViewById(R.id.total_weight)).getText()));
        return activity;
    }

    @Test
    public void aCabinetOrderIsCancelledOnTheLegacyDetail() throws Exception {
        OrderTestSupport user = new OrderTestSupport(backend);
        Map<String, Object> order = backend.get().area(OrderEndpoints.class).cabinetOrder(user.user, "塑料瓶", "1", "120");
        SelfRecyclingDetailActivity activity = cabinetDetail(order);
        activity.findViewById(R.id.cancel_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancelTv).performClick();
        // Status "5" is what a cancel leaves in the order map.
        backend.waitFor(() -> "5".equals(order.get("status")));
        assertEquals("5", order.get("status"));
    }

    @Test
    public void theComplaintLineIsDialledOnceCallingIsAllowed() throws Exception {
        OrderTestSupport user = new OrderTestSupport(backend);
        SelfRecyclingDetailActivity activity = cabinetDetail(
                backend.get().area(OrderEndpoints.class).cabinetOrder(user.user, "塑料瓶", "1", "120"));
        activity.findViewById(R.id.complainTv).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The permission result is delivered by hand with the request's own code and permissions,
        // since Robolectric does not answer the request by itself.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // Once the permission is granted, the screen starts a dial intent with a tel: URI.
        assertEquals("tel:400-000-0000", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void aStationOrderOpensFromItsTabAndIsCancelled() throws Exception {
        OrderTestSupport user = new OrderTestSupport(backend);
        Map<String, Object> order = backend.get().area(OrderEndpoints.class).stationOrder(user.user, "纸箱", "3", "240", "4");
        backend.launch();
        MyOrderActivity orders = Robolectric.buildActivity(MyOrderActivity.class, new Intent().putExtra("type", 0)).setup().get();
        // Takes the list of the RecyclerOrderFragment tab through MyOrderActivityTest's helpers.
        RecyclerView list = MyOrderActivityTest.list(MyOrderActivityTest.tab(orders, RecyclerOrderFragment.class));
        backend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        tapFirstRow(list);
        // The row shows the order's income in green money; it is read only after tapFirstRow has
        // laid the row out.
        assertEquals("收益:2.4绿叶币", ((TextView) list.getChildAt(0).findViewById(R.id.tv_money)).getText().toString());

        // Tapping the row started the station detail, and that same intent is used to open it.
        Intent detail = shadowOf(orders).getNextStartedActivity();
        assertEquals(NormalWasteInfoActivity.class.getName(), detail.getComponent().getClassName());
        NormalWasteInfoActivity activity = stationDetail(detail, order);
        assertEquals("2.4", ((TextView) activity.findViewById(R.id.txtMoney)).getText().toString());
        cancelStationOrder(activity);
        // The cancel is done once the title reads 已取消.
        backend.waitFor(() -> "已取消".contentEquals(((TextView) activity.findViewById(R.id.txtTitle)).getText()));
        assertEquals("5", order.get("status"));
    }

    @Test
    public void theStationDetailShowsARefusedCancelAndEndsALoginTheServerNoLongerTakes() throws Exception {
        OrderTestSupport user = new OrderTestSupport(backend);
        Map<String, Object> order = backend.get().area(OrderEndpoints.class).stationOrder(user.user, "纸箱", "3", "240", "4");
        // Opens the detail with the SERIAL extra directly, instead of going through the list.
        NormalWasteInfoActivity activity = stationDetail(new Intent().putExtra("SERIAL", (String) order.get("serial")), order);

        order.put("status", "6"); // the station finished it meanwhile: code 1, the server's message
        cancelStationOrder(activity);
        backend.waitFor(() -> "订单当前状态不可取消".equals(ShadowToast.getTextOfLatestToast()));
        // The refusal leaves status "6" as it was.
        assertEquals("6", order.get("status"));

        List<Object> loginOut = new ArrayList<>();
        Observer<Object> observer = loginOut::add;
        // observeForever is bound to no lifecycle, so the observer is removed by hand after the
        // check.
        LiveDataBus.get().with("login_out").observeForever(observer);
        backend.get().login(user.user); // signed in on another phone: this token gets 403
        cancelStationOrder(activity);
        // The 403 on the second cancel makes the app post to the login_out bus.
        backend.waitFor(() -> !loginOut.isEmpty());
        LiveDataBus.get().with("login_out").removeObserver(observer);
    }

    @Test
    public void theLegacyOrderListOpensABulkyOrderThroughItsRouteAndCancelsIt() throws Exception {
        OrderTestSupport user = new OrderTestSupport(backend);
        String serial = user.bookSofa();
        RecyclerView list = legacyListTab(1, R.id.pullRefreshListViewLargeWaste);
        // Waits until rows exist and the first one has view type 0, the row that is tapped next.
        backend.waitFor(() -> list.getAdapter().getItemCount() > 0 && list.getAdapter().getItemViewType(0) == 0);
        tapFirstRow(list);

        // Read from the application's shadow, which records activity starts made through any
        // context.
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LargeOrderDetailsActivity.class.getName(), detail.getComponent().getClassName());
        // The started intent is passed on, so the detail gets the extras the list put in it.
        LargeOrderDetailsActivity activity = Robolectric.buildActivity(LargeOrderDetailsActivity.class, detail).setup().get();
        // the cancel button shows from the start: wait for the loaded detail's appointment time
        backend.waitFor(() -> ((TextView) activity.findViewById(R.id.tv_serial)).getText().toString().contains("预约时间"));
        // The serial line holds the order number and then, on a second line, the appointment date.
        assertEquals("订单编号：" + serial + "\n预约时间：2026-12-13", ((TextView) activity.findViewById(R.id.tv_serial)).getText().toString());
        activity.findViewById(R.id.tv_cancel).performClick();
        backend.waitFor(activity::isFinishing);
        // The one big order is the booked sofa, now at status "5".
        assertEquals("5", user.orders("big_orders").get(0).get("status"));
        assertEquals(serial, user.orders("big_orders").get(0).get("serial"));
    }

    /** The big-door tab of the legacy list opens its detail, which shows the loaded order and pays it behind the pay password dialog. */
    @Test
    public void theLegacyBigDoorDetailShowsTheOrderAndPaysItWithThePayPassword() throws Exception {
        OrderTestSupport user = new OrderTestSupport(backend);
        user.bookSofa();
        // The balance and a preset pay password, stored hashed, leave only the six digits to type.
        user.user.extra.put("balance", "100000");
        user.user.extra.put("pay_password", com.lib.jiabao.util.MD5Tool.encryptionStr("123456"));
        // Tab 2 of the list holds big-door orders, where the booked sofa appears.
        RecyclerView list = legacyListTab(2, R.id.pullRefreshListViewBigDoor);
        backend.waitFor(() -> list.getAdapter().getItemCount() > 0);
        tapFirstRow(list);

        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BigDoorDetailsActivity.class.getName(), detail.getComponent().getClassName());
        BigDoorDetailsActivity activity = Robolectric.buildActivity(BigDoorDetailsActivity.class, detail).setup().get();
        TextView shown = activity.findViewById(R.id.tv_serial);
        // The appointment date appears in the serial line only after the detail has loaded.
        backend.waitFor(() -> shown.getText().toString().contains("预约时间：2026-12-13"));
        activity.findViewById(R.id.tv_pay).performClick();
        backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.pay_pass_input) != null);
        ((android.widget.EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pay_pass_input)).setText("123456");
        // Entering the digits starts the payment with no further tap, and status "1" in big_orders
        // marks the order paid.
        backend.waitFor(() -> "1".equals(user.orders("big_orders").get(0).get("status")));
    }
}
