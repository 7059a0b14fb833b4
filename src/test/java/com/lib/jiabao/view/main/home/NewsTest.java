/*
 * Tests for the news tab and the article screen. On MainActivity, tapping tv_aside shows the first
 * article in the header and lists the other four; tapping the first listed row starts the detail
 * screen with article id "2" and the knowledge title. open builds InformationDetailActivity for
 * article "1" with a given title. For a logged-in user, that screen shows a read count of "1" and
 * raises the like count on screen and in HomeEndpoints. With the knowledge title, the share button
 * is visible, and picking a channel with no app installed only shows a toast.
 */
package com.lib.jiabao.view.main.home;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lib.jiabao.BackendRule;
import com.lib.jiabao.R;
import com.lib.jiabao.backend.HomeEndpoints;
import com.lib.jiabao.view.main.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The news tab, an article's read and like counts, and sharing it. */
@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void newsTabListsArticlesAndOpensOne() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_aside).performClick();
        RecyclerView list = main.findViewById(R.id.recycleView);
        // The first of the five "latest" articles is on top, the other four are listed.
        backend.waitFor(() -> list.getAdapter().getItemCount() == 4);
        // The header title on the main screen belongs to the first article.
        assertEquals("废纸如何分类回收", ((TextView) main.findViewById(R.id.txt_title)).getText().toString());

        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // Position 0 of the list is the second article, hence id "2" on the next line.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals("2", detail.getStringExtra("id"));
        assertEquals(main.getString(R.string.home_label_knowledge), detail.getStringExtra("title"));
    }

    @Test
    public void articleCountsAReadAndTogglesTheLikeOfALoggedInUser() throws Exception {
        BackendRule.login(backend.get(), "13800000091");
        // An empty title is enough here, since only the counts are checked.
        InformationDetailActivity detail = open("");
        TextView watch = detail.findViewById(R.id.txt_watch);
        // The read count appears only after the article's data has loaded.
        backend.waitFor(() -> "1".equals(watch.getText().toString()));

        detail.findViewById(R.id.ll_thumbs).performClick();
        // The screen shows the new like count at once, before the backend has answered.
        assertEquals("1", ((TextView) detail.findViewById(R.id.txt_thumbs)).getText().toString());
        // The backend's click_num of its first article record reaches "1" once the like request
        // has been handled.
        backend.waitFor(() -> "1".equals(backend.get().area(HomeEndpoints.class).articles.get(0).get("click_num")));
    }

    @Test
    public void sharingToAnAppThatIsNotInstalledOnlyTellsTheUser() throws Exception {
        // Opened with the knowledge title, the screen shows a share button in its title bar.
        InformationDetailActivity detail = open(RuntimeEnvironment.getApplication().getString(R.string.home_label_knowledge));
        View share = detail.findViewById(R.id.titleBar).findViewById(R.id.title_bar_right);
        assertEquals(View.VISIBLE, share.getVisibility());
        share.performClick();
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        RecyclerView channels = popup.getContentView().findViewById(R.id.recyclerview_share_cannel);
        channels.measure(0, 0);
        channels.layout(0, 0, 1080, 400);
        // Position 3 is the fourth share channel. This test installs no other app, so the screen
        // reports that the app is missing.
        channels.findViewHolderForAdapterPosition(3).itemView.performClick();
        assertEquals("你没有安装该应用", ShadowToast.getTextOfLatestToast());
    }

    private InformationDetailActivity open(String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InformationDetailActivity.class)
                .putExtra("id", "1").putExtra("url", "/h5/news/1").putExtra("title", title);
        return Robolectric.buildActivity(InformationDetailActivity.class, intent).setup().get();
    }
}
