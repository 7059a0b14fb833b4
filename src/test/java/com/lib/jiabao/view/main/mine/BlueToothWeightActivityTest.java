/*
 * Drives the scale-weighing screen end to end under Robolectric with a fake backend. connectScale
 * opens the screen with a company's extras, goes through the device search screen, fakes a GATT
 * connection that offers the weight service, and hands the search result back so the screen shows
 * itself connected. scaleSends then pushes ASCII frames as notifications on that service's
 * characteristic. The tests read the row sums, the total and the button states, and after
 * submitting they check the order the backend recorded. connectScale must run before scaleSends,
 * because it fills the scale field that scaleSends uses.
 */
package com.lib.jiabao.view.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.lib.jiabao.BackendRule;
import com.lib.jiabao.R;
import com.lib.jiabao.backend.Backend;
import com.lib.jiabao.backend.ScanEndpoints;
import com.lib.jiabao.view.main.mine.adapter.BtDeviceAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class BlueToothWeightActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Screen under test, set by connectScale and read by text and the tests.
     */
    private BlueToothWeightActivity weigh;
    /**
     * Device the weighing screen stored after connecting; scaleSends addresses its notifications
     * to it, so it is null until connectScale has run.
     */
    private BleDevice scale;

    /** The weigher scans the company's code (its extras), finds the scale, connects, and the scale is ready. */
    private void connectScale(Backend.User company, String mac) {
        BlueToothWeightActivity.Companion.setDevice(null); // left over from an earlier test's screen
        // Grants location permission, turns the GPS provider on and enables the default adapter in
        // the shadows before any screen opens, so the scan runs in an emulated phone that is ready
        // for it.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BluetoothDevice radio = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        // Registers the scale's radio with BleManager under the name 蓝牙电子秤, which is how it comes
        // to appear in the search list that is looked up by MAC below.
        BleManager.addNearbyDevice(new BleDevice(radio, "蓝牙电子秤"));

        Intent start = new Intent(app, BlueToothWeightActivity.class)
                .putExtra("id", String.valueOf(company.id)).putExtra("nickname", company.nickname);
        // setup() takes the screen through create, start and resume, so the status label can be
        // checked straight away as not connected.
        weigh = Robolectric.buildActivity(BlueToothWeightActivity.class, start).setup().get();
        assertEquals("未连接", ((TextView) weigh.findViewById(R.id.tv_status)).getText().toString());
        weigh.findViewById(R.id.ll_status).performClick();
        // The status row starts the search screen for a result; this intent is used both to build
        // the search screen and, later, to route its result back.
        Intent search = shadowOf(weigh).getNextStartedActivityForResult().intent;
        DeviceSearchActivity list = Robolectric.buildActivity(DeviceSearchActivity.class, search).setup().get();
        // Runs pending main-looper work so the scan results reach the list's adapter.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // A RecyclerView creates view holders only in a layout pass, so without measure and layout
        // findViewHolderForAdapterPosition would return null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        int row = 0;
        while (!mac.equals(((BleDevice) ((BtDeviceAdapter) rows.getAdapter()).getData().get(row)).getMac())) row++;
        rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.connect_status).performClick();

        // The scale accepts the connection and offers its weight service (ffe0 / ffe1).
        BluetoothGattService service = new BluetoothGattService(UUID.fromString(BlueToothWeightActivity.SERVICE_UUID),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        service.addCharacteristic(new BluetoothGattCharacteristic(UUID.fromString(BlueToothWeightActivity.CHARACTERISTIC_UUID),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY | BluetoothGattCharacteristic.PROPERTY_WRITE, 0));
        // The first GATT the shadow radio holds is the one the row click opened; the service must
        // be discoverable on it before the connection change below, or discovery would find
        // nothing.
        BluetoothGatt gatt = shadowOf(radio).getBluetoothGatts().get(0);
        shadowOf(gatt).addDiscoverableService(service);
        shadowOf(radio).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        // Advances the paused main looper by 600 ms so delayed work posted after the connection
        // runs before the test checks that the search screen finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(list.isFinishing());
        // Robolectric does not link activities that are built separately, so the search screen's
        // result code is delivered to the weighing screen by hand.
        shadowOf(weigh).receiveResult(search, shadowOf(list).getResultCode(), null);
        scale = BlueToothWeightActivity.Companion.getDevice();
        assertEquals("已连接", ((TextView) weigh.findViewById(R.id.tv_status)).getText().toString());
    }

    /** A frame from the scale: "ST" stable / "US" unstable, the weight field in characters 6-13. */
    private void scaleSends(String frame) {
        // Sends the frame as US-ASCII bytes on the service and characteristic the screen
        // subscribes to, then idles the main looper so the screen handles it before the caller
        // asserts.
        BleManager.getInstance().pushNotification(scale, BlueToothWeightActivity.SERVICE_UUID,
                BlueToothWeightActivity.CHARACTERISTIC_UUID, frame.getBytes(StandardCharsets.US_ASCII));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String text(int id) {
        return ((TextView) weigh.findViewById(id)).getText().toString();
    }

    @Test
    public void weighsPaperOnTheScaleAndSubmitsTheOrder() throws Exception {
        // The weigher logs in, and the company is looked up by a separate phone number; the
        // company's id and nickname become the screen's extras.
        Backend.User weigher = BackendRule.login(backend.get(), "13800000031");
        Backend.User company = backend.get().userByPhone("13900000031");
        connectScale(company, "00:11:22:33:44:31");

        weigh.findViewById(R.id.tv_add_paper).performClick();
        // A stable 12.34 kg frame: characters 6 to 13 are "+  12.34", and the screen is expected
        // to show it with one decimal, 12.3, both as the paper sum and as the total.
        scaleSends("ST,GS,+  12.34kg\r\n");
        assertEquals("单品类总重 12.3 公斤", text(R.id.tv_paper_sum));
        assertEquals("12.3", text(R.id.tv_all_weight));

        weigh.findViewById(R.id.tv_submit).performClick();
        // Submitting asks for confirmation in a dialog; the order goes out on the confirm button,
        // and the test then polls until the screen finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        backend.waitFor(weigh::isFinishing);
        Intent result = shadowOf(weigh).getNextStartedActivity();
        assertEquals(BluetoothWeightResultActivity.class.getName(), result.getComponent().getClassName());
        // The result screen is expected to be opened with origin "2" in its extras.
        assertEquals("2", result.getStringExtra("origin"));

        List<Map<String, Object>> orders = backend.get().area(ScanEndpoints.class).orders;
        assertEquals(1, orders.size());
        assertEquals(String.valueOf(company.id), orders.get(0).get("enterpriseId"));
        assertEquals(String.valueOf(weigher.id), orders.get(0).get("weigher"));
        // The recorded order carries the company id as enterpriseId, the logged-in user as weigher
        // and the shown total; the 0.001 delta allows for the floating-point form of 12.3.
        assertEquals(12.3, (Double) orders.get(0).get("total"), 0.001);
    }

    @Test
    public void liveReadingsFollowTheScaleUntilStableThenHold() {
        BackendRule.login(backend.get(), "13800000032");
        connectScale(backend.get().userByPhone("13900000032"), "00:11:22:33:44:32");

        weigh.findViewById(R.id.tv_add_metal).performClick();
        // While a metal row is open for weighing, adding a paper row is expected to be disabled.
        assertFalse(weigh.findViewById(R.id.tv_add_paper).isEnabled());
        scaleSends("US,GS,+   3.57kg\r\n");
        // An unstable "US" reading of 3.57 kg does not count, so the total stays 0.0.
        assertEquals("0.0", text(R.id.tv_all_weight));
        // The stable 4.29 kg reading is held; the unstable 9.99 kg reading that follows and a
        // stable frame with no weight field must not replace it.
        scaleSends("ST,GS,+   4.29kg\r\n");
        scaleSends("US,GS,+   9.99kg\r\n");
        scaleSends("ST,GS\r\n");
        // 4.29 kg is expected as 4.2, not 4.3, so the display cuts to one decimal rather than
        // rounding.
        assertEquals("单品类总重 4.2 公斤", text(R.id.tv_metal_sum));
        assertEquals("4.2", text(R.id.tv_all_weight));
        // Once the reading is held, the other category and submit are expected to be available
        // again.
        assertTrue(weigh.findViewById(R.id.tv_add_paper).isEnabled());
        assertTrue(weigh.findViewById(R.id.tv_submit).isEnabled());
    }

    @Test
    public void removingTheOnlyRowHidesTheSumAndBlocksSubmit() {
        BackendRule.login(backend.get(), "13800000033");
        connectScale(backend.get().userByPhone("13900000033"), "00:11:22:33:44:33");

        weigh.findViewById(R.id.tv_add_plastic).performClick();
        // One stable 2.50 kg plastic row, so closing it leaves the category empty.
        scaleSends("ST,GS,+   2.50kg\r\n");
        RecyclerView rows = weigh.findViewById(R.id.plastic_recyclerview);
        rows.measure(0, 0);
        // Lays out the plastic list so its first view holder exists for the close button click.
        rows.layout(0, 0, 1080, 200);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_close).performClick();
        // Removing a row asks for confirmation; after confirming, the empty category's sum is
        // hidden, the total falls back to 0.0 and submit is disabled.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertEquals(android.view.View.GONE, weigh.findViewById(R.id.tv_plastic_sum).getVisibility());
        assertEquals("0.0", text(R.id.tv_all_weight));
        assertFalse(weigh.findViewById(R.id.tv_submit).isEnabled());
    }
}
