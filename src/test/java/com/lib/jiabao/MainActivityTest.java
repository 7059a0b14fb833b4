package com.lib.jiabao;

import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.lib.jiabao.engine.MainApplication;
import com.lib.jiabao.view.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherShowsTheTabBarThroughTheRealApplication() {
        assertSame(RuntimeEnvironment.getApplication(), MainApplication.sharedInstance());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView mine = activity.findViewById(R.id.tv_mine);
        assertEquals("我的", mine.getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_home).getVisibility());
    }
}
