/*
 * Robolectric tests for two block-choosing screens, run against the backend that BackendRule
 * provides. Each test drives a screen to a choice and checks the block id, and in one case the
 * block name, that the screen hands back as its result. tapRow and result are shared by both
 * tests: one clicks a list row after forcing a layout, the other checks RESULT_OK before the
 * result intent is read.
 */
package com.lib.jiabao.view.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.infrastructure.ui.TitleBar;
import com.lib.jiabao.BackendRule;
import com.lib.jiabao.R;
import com.lib.jiabao.engine.MainApplication;
import com.lib.jiabao.backend.Backend;
import com.lib.jiabao.view.main.mine.ChoiceVillageActivity;
import com.lib.jiabao.view.main.mine.MyHousingEstateActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Legacy screens: 我的小区 (the blocks bound before) and 选择小区 (search), each handing back the choice. */
@RunWith(RobolectricTestRunner.class)
public class HousingEstateTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * A RecyclerView creates no child views until it is measured and laid out. Laying it out at
     * 1080x1920 makes rows exist, so getChildAt(row) can return one; the index counts attached
     * children, which matches the adapter position only while the list is unscrolled.
     */
    private static void tapRow(RecyclerView rv, int row) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        rv.getChildAt(row).performClick();
    }

    private static Intent result(Activity a) {
        // The result code is asserted first, so a screen that closed without a choice fails here
        // rather than on a null extra.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        return shadowOf(a).getResultIntent();
    }

    @Test
    public void myHousingEstateListsBoundBlocksAndReturnsTheChoice() throws Exception {
        Backend.User u = BackendRule.login(backend.get(), "13800005555");
        // The user's bound blocks are ids "1" and "3", in that order, so row 1 below is block "3".
        u.extra.put("bound_blocks", new ArrayList<>(Arrays.asList("1", "3")));
        MyHousingEstateActivity a = Robolectric.buildActivity(MyHousingEstateActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // The list loads asynchronously, so the test waits for both bound rows before tapping.
        backend.waitFor(() -> rv.getAdapter().getItemCount() >= 2);
        // The title bar's right action stays disabled until a row is chosen.
        assertFalse(((TitleBar) a.findViewById(R.id.titleBar)).getRightText().isEnabled());

        tapRow(rv, 1);
        ((TitleBar) a.findViewById(R.id.titleBar)).getRightText().performClick();
        assertEquals("3", result(a).getStringExtra("BLOCK_ID"));
        // The name is the one the backend holds for block "3"; the screen returns it alongside the
        // id.
        assertEquals("左家新村", result(a).getStringExtra("BLOCK_NAME"));
    }

    @Test
    public void choiceVillageSearchesTheUsersDistrictAndReturnsTheChoice() throws Exception {
        // the district the home tab leaves on MainApplication
        MainApplication app = MainApplication.sharedInstance();
        // The region is set on the application singleton before the activity is built, so it is in
        // place when the search screen starts.
        app.province = "浙江省";
        app.city = "杭州市";
        app.district = "西湖区";
        ChoiceVillageActivity a = Robolectric.buildActivity(ChoiceVillageActivity.class).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_search_village);
        // With no search text the district yields two villages.
        backend.waitFor(() -> rv.getAdapter().getItemCount() == 2);
        ((EditText) a.findViewById(R.id.et_village_name)).setText("翠苑");
        // Typing the name narrows the list to the single matching village, which the test then
        // chooses.
        backend.waitFor(() -> rv.getAdapter().getItemCount() == 1);

        tapRow(rv, 0);
        a.findViewById(R.id.tv_submit).performClick();
        // The one remaining row is block "2".
        assertEquals("2", result(a).getStringExtra("BLOCK_ID"));
    }
}
