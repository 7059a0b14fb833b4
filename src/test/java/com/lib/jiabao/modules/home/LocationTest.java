/*
 * Tests the location picker. A listener on the "selectLocation" bus key collects every posted
 * value. Tapping a city reloads the districts, and tapping a district posts its AreaResponse and
 * finishes the screen. clickRow and rowTexts lay a list out at a fixed 720x2000 before reading its
 * rows, and both are static and package-visible.
 */
package com.lib.jiabao.modules.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnevik.modulebase.bus.LiveDataBus;
import com.lanlatro.httplib.model.AreaResponse;
import com.lib.jiabao.BackendRule;
import com.lib.jiabao.R;
import com.lib.jiabao.modules.home.location.LocationActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job: choose the city and district; the pick is posted on "selectLocation". */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void pickingAServedDistrictPostsItAndCloses() throws Exception {
        List<Object> picked = new ArrayList<>();
        // observeForever needs no lifecycle owner, so every posted value is added to picked for
        // the rest of the run.
        LiveDataBus.get().with("selectLocation").observeForever(picked::add);
        LocationActivity activity = Robolectric.buildActivity(LocationActivity.class).setup().get();
        RecyclerView areas = activity.findViewById(R.id.rv_area);
        // Waits for the first load of the district list before a city is picked.
        backend.waitFor(() -> areas.getAdapter().getItemCount() > 0);

        clickRow(activity.findViewById(R.id.rv_city), "杭州市");
        // After the city tap, the district list must contain the district and hold exactly 2 rows.
        backend.waitFor(() -> rowTexts(areas).contains("西湖区"));
        assertEquals(2, areas.getAdapter().getItemCount());
        clickRow(areas, "西湖区");
        backend.waitFor(() -> !picked.isEmpty());

        AreaResponse area = (AreaResponse) picked.get(0);
        assertEquals("西湖区", area.getName());
        assertEquals("杭州市", area.getCity());
        // The latitude arrives as the string "30.259".
        assertEquals("30.259", area.getLat());
        assertTrue(activity.isFinishing());
    }

    /** Lays the list out and taps the row showing the text. */
    static void clickRow(RecyclerView list, String text) {
        // The list is laid out first because a RecyclerView creates its child rows only during
        // layout.
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // contentEquals compares against the CharSequence the TextView holds without
            // converting it first.
            if (text.contentEquals(((TextView) row.findViewById(R.id.tv_area_name)).getText())) {
                row.performClick();
                return;
            }
        }
        // The message lists the rows seen, so a failure shows what the list held.
        throw new AssertionError("no row " + text + " in " + rowTexts(list));
    }

    static List<String> rowTexts(RecyclerView list) {
        layout(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_area_name)).getText().toString());
        }
        return out;
    }

    /**
     * An exact size of 720 wide by 2000 tall gives room for enough rows to be found through
     * getChildAt.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 2000);
    }
}
