/*
 * Seeds two messages for a user and opens the message centre. The list is expected to show them
 * with the later-posted one first and marked unread. The title bar's right text then marks all
 * messages read, which the test sees both as the backend's unread count dropping to zero and as
 * the unread dot disappearing.
 */
package com.lib.jiabao.view.main.mine;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.infrastructure.ui.TitleBar;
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
public class MessageCenterActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void listsTheMessagesAndReadsThemAll() throws Exception {
        Backend.User u = BackendRule.login(backend.get(), "13800000031");
        MineEndpoints mine = backend.get().area(MineEndpoints.class);
        mine.post(u, 2, "绿叶币到账", "您获得了10绿叶币");
        mine.post(u, 1, "系统通知", "欢迎使用");
        MessageCenterActivity activity = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview_message);
        backend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        // EXACTLY measure specs give the list a real size so it lays out and binds its rows; after
        // that, getChildAt(0) is the top row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // 系统通知 was posted second yet is expected first, so the list shows the newest message at
        // the top.
        assertEquals("系统通知", ((TextView) list.getChildAt(0).findViewById(R.id.tv_message_title)).getText().toString());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.iv_unread).getVisibility());

        ((TitleBar) activity.findViewById(R.id.titleBar)).getRightText().performClick();
        backend.waitFor(() -> Integer.valueOf(0).equals(u.extra.get("unread")));
        backend.waitFor(() -> {
            // Layout is repeated inside the poll because rows are only rebound in a layout pass
            // after the adapter's data changes.
            list.layout(0, 0, 1080, 1920);
            return list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.iv_unread).getVisibility() == View.GONE;
        });
    }
}
