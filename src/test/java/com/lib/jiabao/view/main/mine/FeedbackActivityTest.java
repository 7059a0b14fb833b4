/*
 * Checks the feedback screen against the fake backend. Text typed in the box is counted against a
 * 200-character limit, submitted, and stored under the logged-in user. Text the server refuses
 * leaves the screen open and nothing stored.
 */
package com.lib.jiabao.view.main.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.lib.jiabao.BackendRule;
import com.lib.jiabao.R;
import com.lib.jiabao.backend.Backend;
import com.lib.jiabao.backend.MineEndpoints;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void sendsFeedbackAndCloses() throws Exception {
        Backend.User u = BackendRule.login(backend.get(), "13800000001");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_feedback)).setText("回收员很准时");
        // 回收员很准时 is six characters, so the counter reads 6/200.
        assertEquals("6/200", ((TextView) activity.findViewById(R.id.tv_words_number)).getText().toString());
        activity.findViewById(R.id.tv_submit).performClick();
        // Submission is asynchronous, so the test polls with waitFor instead of asserting right
        // after the click.
        backend.waitFor(activity::isFinishing);
        assertEquals("回收员很准时", backend.get().area(MineEndpoints.class).feedback(u).get(0));
    }

    @Test
    public void blankFeedbackRefusedByServerKeepsTheScreen() throws Exception {
        Backend.User u = BackendRule.login(backend.get(), "13800000002");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_feedback)).setText("   ");
        activity.findViewById(R.id.tv_submit).performClick();
        // Waits for the request to reach the feedback endpoint, sleeps 200 ms so the answer can
        // arrive, then idles the main looper so its callback runs; only after that does "still
        // open" mean anything.
        backend.waitFor(() -> backend.get().requests.stream().anyMatch(r -> r.path.endsWith("/customer/user/feedback")));
        Thread.sleep(200);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        assertTrue(backend.get().area(MineEndpoints.class).feedback(u).isEmpty());
    }
}
