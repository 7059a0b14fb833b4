/*
 * Checks the exchange-point screen for a logged-in user with a seeded balance and a fixed
 * location. It lists the one nearby point with its distance, reports a missing map app when
 * navigation is tapped, and opens the exchange record from the record button. The backend rule
 * provides the user and the server data that the screen loads.
 */
package com.lib.jiabao.modules.exchangepoint;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lib.jiabao.BackendRule;
import com.lib.jiabao.LatestToast;
import com.lib.jiabao.R;
import com.lib.jiabao.backend.Backend;
import com.lib.jiabao.engine.MainApplication;
import com.lib.jiabao.view.main.mine.V2ExchangeRecordActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import static com.lib.jiabao.BackendRule.login;
import static com.lib.jiabao.modules.cardpackage.CardPackageTest.shownList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job: the exchange points near the user, with the green balance; navigation needs a map app. */
@RunWith(RobolectricTestRunner.class)
public class ExchangePointTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void nearbyMallPointsWithBalanceAndNoMapApp() throws Exception {
        Backend.User u = login(backend.get(), "13800000124");
        // The balance is stored as "1250" and shown as "12.5", so the screen divides it by 100.
        u.extra.put("balance", "1250");
        // Launches the app first, then overwrites the application's coordinates, so distances are
        // measured from this point.
        backend.launch();
        MainApplication.sharedInstance().mLatitude = 29.7930;
        MainApplication.sharedInstance().mLongitude = 119.6880;
        ExchangePointActivity activity = Robolectric.buildActivity(ExchangePointActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();
        // Waits until the list has rows and the balance text reads 12.5; either one may fill in
        // first.
        backend.waitFor(() -> shownList(root, R.id.recyclerView).getAdapter().getItemCount() > 0
                && ((TextView) root.findViewById(R.id.greenMoney)).getText().toString().equals("12.5"));

        RecyclerView list = shownList(root, R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());   // the Hangzhou shop is too far
        View row = list.getChildAt(0);
        assertEquals("绿叶生活超市", ((TextView) row.findViewById(R.id.tv_site_name)).getText().toString());
        assertEquals("约0.5km", ((TextView) row.findViewById(R.id.tv_site_distance)).getText().toString());

        row.findViewById(R.id.tv_navigation).performClick();
        // The toast is posted to the main looper, so the looper is drained before the text is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("您尚未安装高德地图或百度地图", LatestToast.text());

        root.findViewById(R.id.record).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(V2ExchangeRecordActivity.class.getName(), next.getComponent().getClassName());
        // The record screen must be opened at currentIndex 0; the default of -1 would show that
        // the extra was missing.
        assertEquals(0, next.getIntExtra("currentIndex", -1));
    }
}
