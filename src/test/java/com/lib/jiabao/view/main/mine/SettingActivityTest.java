/*
 * Checks that the settings screen keeps its environment list hidden for a logged-in user, and that
 * its feedback and filing entries start FeedbackActivity and FilingActivity one after the other.
 */
package com.lib.jiabao.view.main.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.lib.jiabao.BackendRule;
import com.lib.jiabao.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void opensFeedbackAndFiling() {
        BackendRule.login(backend.get(), "13800000051");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, activity.findViewById(R.id.rv_env).getVisibility());
        activity.findViewById(R.id.txtFeedback).performClick();
        // getNextStartedActivity removes the intent it returns, so the later check sees only the
        // filing screen's start.
        assertEquals(FeedbackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next click after the looper runs
        activity.findViewById(R.id.txtFiling).performClick();
        assertEquals(FilingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
