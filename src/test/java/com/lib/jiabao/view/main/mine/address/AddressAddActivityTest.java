/*
 * Drives the add-address form end to end: choosing a place through the map picker, filling the
 * text fields, choosing a label and saving, then reading what the backend stored for the user.
 * setUp signs a user in, grants fine location and turns the GPS provider on, so the map screen can
 * take a device position. pickOnMap sets that position through the static
 * LocationClient.setDeviceLocation, and tearDown clears it so it does not carry into the next
 * test. The second test checks that a place without service leaves saving disabled.
 */
package com.lib.jiabao.view.main.mine.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.lib.jiabao.BackendRule;
import com.lib.jiabao.LatestToast;
import com.lib.jiabao.R;
import com.lib.jiabao.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AddressAddActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();
    private Backend.User user;

    @Before
    public void setUp() {
        user = BackendRule.login(backend.get(), "13800000111");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
    }

    @After
    public void tearDown() {
        LocationClient.setDeviceLocation(null);
    }

    /** Opens the map from the form, lets the device stand at the point and picks the place nearest to it. */
    private Intent pickOnMap(AddressAddActivity form, double lat, double lng) throws Exception {
        form.findViewById(R.id.rv_select_address).performClick();
        // The form's click starts the map screen; that intent is captured so the map activity is
        // built with the same extras the form sent.
        Intent open = shadowOf(form).getNextStartedActivity();
        BDLocation here = new BDLocation();
        here.setLatitude(lat);
        here.setLongitude(lng);
        LocationClient.setDeviceLocation(here);
        SelectAddressByMapActivity map = Robolectric.buildActivity(SelectAddressByMapActivity.class, open).setup().get();
        ListView nearby = map.findViewById(R.id.mLvResult);
        backend.waitFor(() -> nearby.getAdapter().getCount() > 0);
        // Tapping row 0, the nearest place, must finish the map screen; its result intent is
        // returned for the form to receive.
        nearby.performItemClick(null, 0, 0);
        assertTrue(map.isFinishing());
        return shadowOf(map).getResultIntent();
    }

    @Test
    public void addsAnAddressPickedOnTheMapWithALabel() throws Exception {
        AddressAddActivity form = Robolectric.buildActivity(AddressAddActivity.class).setup().get();
        RecyclerView labels = form.findViewById(R.id.group_recyclerview);
        // The label list fills asynchronously; all four labels are awaited before one is chosen.
        backend.waitFor(() -> labels.getAdapter().getItemCount() == 4);

        Intent picked = pickOnMap(form, 29.7975, 119.6915);
        assertEquals("桐庐县人民政府", picked.getStringExtra("zone_name"));
        // Hands the map result to the form as if the map screen had returned it, matched to the
        // request started by the click inside pickOnMap.
        shadowOf(form).receiveResult(new Intent(form, SelectAddressByMapActivity.class), Activity.RESULT_OK, picked);
        ((EditText) form.findViewById(R.id.edit_floor)).setText("3幢201");
        ((EditText) form.findViewById(R.id.edit_user)).setText("李四");
        ((EditText) form.findViewById(R.id.edit_phone)).setText("13900000000");
        View save = form.findViewById(R.id.tv_save);
        backend.waitFor(save::isEnabled);
        // Lays the label list out at 1080 by 800 so its rows exist as child views; row 1 carries
        // the label that is read back as labelName.
        labels.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        labels.layout(0, 0, 1080, 800);
        labels.getChildAt(1).findViewById(R.id.tv_label).performClick();
        save.performClick();
        backend.waitFor(form::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
        // The saved address is read from the first entry of the user's addresses list held by the
        // backend.
        @SuppressWarnings("unchecked")
        Map<String, Object> a = ((List<Map<String, Object>>) user.extra.get("addresses")).get(0);
        assertEquals("桐庐县人民政府", a.get("zone_name"));
        assertEquals("3幢201", a.get("floor"));
        assertEquals("公司", a.get("labelName"));
        assertEquals("桐庐县", a.get("district"));
    }

    @Test
    public void aPlaceWithoutServiceCannotBeSaved() throws Exception {
        AddressAddActivity form = Robolectric.buildActivity(AddressAddActivity.class).setup().get();
        // A hand-built map result at coordinates where no service is offered, so no map screen is
        // run.
        Intent picked = new Intent().putExtra("zone_name", "远方小区").putExtra("address", "远方路1号")
                .putExtra("latitude", 39.0).putExtra("longitude", 110.0);
        // The click starts the map screen for a result; receiveResult needs a matching intent
        // started for result, even though the map screen is never built here.
        form.findViewById(R.id.rv_select_address).performClick();
        shadowOf(form).receiveResult(new Intent(form, SelectAddressByMapActivity.class), Activity.RESULT_OK, picked);
        ((EditText) form.findViewById(R.id.edit_floor)).setText("1幢");
        ((EditText) form.findViewById(R.id.edit_user)).setText("王五");
        ((EditText) form.findViewById(R.id.edit_phone)).setText("13700000000");
        // Once the fields are filled the form reports the missing service as a toast, and saving
        // stays disabled.
        backend.waitFor(() -> "当前位置暂无回收网点".equals(LatestToast.text()));
        assertFalse(form.findViewById(R.id.tv_save).isEnabled());
    }
}
