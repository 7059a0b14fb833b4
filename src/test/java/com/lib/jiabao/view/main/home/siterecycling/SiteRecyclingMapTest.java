/*
 * A single test covers the recycling-site map. It logs a user in, sets the user's position on
 * MainApplication and opens SiteRecyclingMapActivity. It checks that the map centres on the user
 * and that the list, found through CardPackageTest.shownList, shows two sites nearest first with a
 * distance label. Tapping the second row recentres the map on that site. Tapping its navigation
 * button with no map app installed shows a toast, which is read through LatestToast.
 */
package com.lib.jiabao.view.main.home.siterecycling;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.MapView;
import com.lib.jiabao.BackendRule;
import com.lib.jiabao.LatestToast;
import com.lib.jiabao.R;
import com.lib.jiabao.engine.MainApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import static com.lib.jiabao.BackendRule.login;
import static com.lib.jiabao.modules.cardpackage.CardPackageTest.shownList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job: the recycling sites near the user, nearest first; a row centres the map, its button asks a map app. */
@RunWith(RobolectricTestRunner.class)
public class SiteRecyclingMapTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private static String text(View row, int id) {
        // Reads the text of one TextView in a list row.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void nearbySitesNearestFirstOnTheMap() throws Exception {
        login(backend.get(), "13800000125");
        // The position is set before the activity is built, and the map's initial centre is
        // asserted to equal it.
        MainApplication.sharedInstance().mLatitude = 29.7930;
        MainApplication.sharedInstance().mLongitude = 119.6880;
        SiteRecyclingMapActivity activity = Robolectric.buildActivity(SiteRecyclingMapActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        MapView map = root.findViewById(R.id.mMapView);
        // A tolerance of 1e-9 checks the centre exactly, up to double rounding.
        assertEquals(29.7930, map.getMap().getMapStatus().target.latitude, 1e-9);
        backend.waitFor(() -> shownList(root, R.id.recyclerView).getAdapter().getItemCount() > 0);

        // The list is looked up again after the wait rather than held in a variable.
        RecyclerView list = shownList(root, R.id.recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("迎春南苑", text(list.getChildAt(0), R.id.tv_site_name));
        // The nearest site comes first, with its distance shown in km to one decimal.
        assertEquals("0.3km", text(list.getChildAt(0), R.id.tv_site_distance));
        assertEquals("江南小区", text(list.getChildAt(1), R.id.tv_site_name));

        list.getChildAt(1).performClick();
        // The map is now centred on the second site's latitude, 29.7810, no longer on the user.
        assertEquals(29.7810, map.getMap().getMapStatus().target.latitude, 1e-9);
        list.getChildAt(1).findViewById(R.id.tv_navigation).performClick();
        // Idling the main looper runs the posted work, so the toast exists when it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("未检测到地图应用", LatestToast.text());
    }
}
