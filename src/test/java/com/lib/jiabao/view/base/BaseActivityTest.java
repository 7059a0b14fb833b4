/*
 * Checks that building FeedbackActivity joins it to its FeedbackPresenter in both directions and
 * that the presenter has a user repository set.
 */
package com.lib.jiabao.view.base;

import com.lib.jiabao.presenter.main.mine.FeedbackPresenter;
import com.lib.jiabao.view.main.mine.FeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /** An MVP screen gets the presenter its @RequiresPresenter names, and the presenter gets the screen. */
    @Test
    public void screenAndPresenterAreJoined() {
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();

        FeedbackPresenter presenter = activity.getPresenter();
        // assertSame checks identity, so the presenter must hold this very activity.
        assertSame(activity, presenter.getView());
        assertNotNull(presenter.userRepository);
    }
}
