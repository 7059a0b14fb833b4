/*
 * Exercises the address list screen in three uses: managing addresses, picking one for a booking,
 * and the empty state. open passes the origin extra that selects the use: an empty string for
 * management, 3 for the textile booking, 1 in the empty case. Addresses are seeded with
 * AddressTestData on the backend user and saved reads that same list back, so assertions see what
 * the screen's requests changed. row lays the list out at 1080 by 1920 before reading a child,
 * since rows exist as views only after layout.
 */
package com.lib.jiabao.view.main.mine.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lib.jiabao.BackendRule;
import com.lib.jiabao.R;
import com.lib.jiabao.backend.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AddressManageActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private AddressManageActivity open(String origin) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressManageActivity.class);
        intent.putExtra("origin", origin);
        return Robolectric.buildActivity(AddressManageActivity.class, intent).setup().get();
    }

    private View row(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position).findViewById(id);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> saved(Backend.User u) {
        return (List<Map<String, Object>>) u.extra.get("addresses");
    }

    @Test
    public void setsTheDefaultAndDeletesAnAddress() throws Exception {
        Backend.User u = BackendRule.login(backend.get(), "13800000101");
        AddressTestData.add(u, "1", "101", "桐庐县", "迎春小区", "1");
        Map<String, Object> second = AddressTestData.add(u, "2", "101", "桐庐县", "白云小区", "0");
        AddressManageActivity activity = open("");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        backend.waitFor(() -> list.getAdapter().getItemCount() == 2);

        // Ticking row 1's box makes the second address the default; the wait reads the very map
        // the backend holds, as returned by AddressTestData.add.
        row(list, 1, R.id.iv_box).performClick();
        backend.waitFor(() -> "1".equals(second.get("defaults")));
        // Setting one default clears the other, so only one address stays at 1.
        assertEquals("0", saved(u).get(0).get("defaults"));

        row(list, 0, R.id.tv_delete).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Deleting goes through a confirm dialog; only its sure button sends the request.
        dialog.findViewById(R.id.tv_sure).performClick();
        backend.waitFor(() -> list.getAdapter().getItemCount() == 1);
        // Address 2 remains, so row 0 was address 1 and setting the default did not reorder the
        // list.
        assertEquals("2", saved(u).get(0).get("id"));
    }

    @Test
    public void picksAnAddressForTheTextileBookingButNotOneOutsideItsService() throws Exception {
        Backend.User u = BackendRule.login(backend.get(), "13800000102");
        AddressTestData.add(u, "7", "102", "西湖区", "文新小区", "1");
        AddressTestData.add(u, "8", "101", "桐庐县", "迎春小区", "0");
        AddressManageActivity activity = open("3");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        backend.waitFor(() -> list.getAdapter().getItemCount() == 2);

        // 西湖区 has no textile service: it is listed last, under the title, and cannot be picked.
        assertEquals(View.VISIBLE, row(list, 1, R.id.tv_title_tip).getVisibility());
        // Tapping the unserved row does nothing: the screen stays open.
        row(list, 1, R.id.cl_main_body).performClick();
        assertFalse(activity.isFinishing());

        // Row 0 is address 8 in zone 101; picking it finishes the screen with that address's
        // fields.
        row(list, 0, R.id.cl_main_body).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("8", result.getStringExtra("address_id"));
        // The code is C plus block id 101, and the name joins zone name and floor: 迎春小区 + 1幢101.
        assertEquals("C101", result.getStringExtra("address_code"));
        assertEquals("桐庐县", result.getStringExtra("address_area"));
        assertEquals("迎春小区1幢101", result.getStringExtra("address_name"));
    }

    @Test
    public void showsTheEmptyPageWithoutAddresses() throws Exception {
        BackendRule.login(backend.get(), "13800000103");
        AddressManageActivity activity = open("1");
        View empty = activity.findViewById(R.id.rv_empty);
        backend.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.rv_bottom).getVisibility());
        activity.findViewById(R.id.tv_add_address2).performClick();
        assertEquals(AddressAddActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Going to the add form sets no result, so the caller is not handed an address.
        assertNull(shadowOf(activity).getResultIntent());
    }
}
