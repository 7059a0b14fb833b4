/*
 * Tests the sorting guide. The guide screen loads two waste types on the left, the groups of the
 * first type on the right, and a tip. A detail screen opened with id "1" then shows the type's
 * description, its name, and one pager tab per group.
 */
package com.lib.jiabao.booking;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lib.jiabao.BackendRule;
import com.lib.jiabao.R;
import com.lib.jiabao.view.main.business.TrashDetailActivity;
import com.lib.jiabao.view.main.business.TreasureActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SortingGuideTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /** The guide lists the types and the groups of the first one with a tip; a type's detail shows its text and group tabs. */
    @Test
    public void browseTheSortingGuide() throws Exception {
        BookingTestSupport.loginWithAddress(backend.get());
        TreasureActivity guide = Robolectric.buildActivity(TreasureActivity.class).setup().get();
        RecyclerView left = guide.findViewById(R.id.recycle_left);
        RecyclerView right = guide.findViewById(R.id.recycle_right);
        TextView tip = guide.findViewById(R.id.tv_little_knowledge);
        // All three parts load asynchronously, and the tip may contain either wording, so both are
        // accepted.
        backend.waitFor(() -> left.getAdapter().getItemCount() == 2 && right.getAdapter().getItemCount() > 0
                && (tip.getText().toString().contains("压平") || tip.getText().toString().contains("压扁")));
        // Lays out the window so both lists have rows to read.
        AppointRecyclingTest.layout(guide.getWindow().getDecorView());
        assertEquals("可回收物", ((TextView) left.getChildAt(0).findViewById(R.id.category_name)).getText().toString());
        // Six groups for the first type, the same count as the detail screen's pager tabs.
        assertEquals(6, right.getAdapter().getItemCount());
        assertEquals("废纸", ((TextView) right.getChildAt(0).findViewById(R.id.tv_right_head_name)).getText().toString());

        // The assertions below show id "1" is the type listed first, "可回收物".
        TrashDetailActivity detail = Robolectric.buildActivity(TrashDetailActivity.class, new Intent().putExtra("id", "1")).setup().get();
        TextView desc = detail.findViewById(R.id.txt_desc);
        ViewPager pager = detail.findViewById(R.id.view_pager);
        backend.waitFor(() -> desc.getText().length() > 0 && pager.getAdapter().getCount() == 6);
        assertEquals("适宜回收利用的生活废弃物", desc.getText().toString());
        assertEquals("可回收物", ((TextView) detail.findViewById(R.id.tv_appointment)).getText().toString());
        // Index 1 is the second tab; the first is at index 0.
        assertEquals("塑料", pager.getAdapter().getPageTitle(1).toString());
    }
}
