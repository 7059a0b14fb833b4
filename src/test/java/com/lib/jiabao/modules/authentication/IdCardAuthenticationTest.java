/*
 * Tests the ID card verification screen. open() logs in a given phone and starts the screen with
 * an empty "type" extra. fill() types a name and a number and taps next. A valid pair must show
 * the success result and set the status both on the backend user and in SharedPreferenceHelper
 * under "authentication". A malformed number must be refused on the screen without any request
 * reaching the backend's "/authentication" path.
 */
package com.lib.jiabao.modules.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlatro.httplib.utils.SharedPreferenceHelper;
import com.lib.jiabao.BackendRule;
import com.lib.jiabao.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IdCardAuthenticationTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Each test passes its own phone, so the two tests never share a backend user.
     */
    private IdCardAuthenticationNavActivity open(String phone) {
        BackendRule.login(backend.get(), phone);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IdCardAuthenticationNavActivity.class).putExtra("type", "");
        return Robolectric.buildActivity(IdCardAuthenticationNavActivity.class, intent).setup().get();
    }

    private static void fill(IdCardAuthenticationNavActivity a, String name, String id) {
        ((EditText) a.findViewById(R.id.edit_name)).setText(name);
        ((EditText) a.findViewById(R.id.edit_num)).setText(id);
        a.findViewById(R.id.btn_next).performClick();
    }

    @Test
    public void verifiedNameShowsTheResultScreen() throws Exception {
        IdCardAuthenticationNavActivity a = open("13800000011");
        fill(a, "张三", "11010519491231002X");
        // The result view is not in the layout until the backend answers, so findViewById returns
        // null until then.
        backend.waitFor(() -> a.findViewById(R.id.text_result) != null);
        assertEquals("认证成功", ((TextView) a.findViewById(R.id.text_result)).getText().toString());
        assertEquals("1", backend.get().userByPhone("13800000011").extra.get("authentication_status"));
        assertEquals("1", SharedPreferenceHelper.getString("authentication"));
    }

    @Test
    public void malformedNumberIsRejectedBeforeAnyRequest() throws Exception {
        IdCardAuthenticationNavActivity a = open("13800000012");
        // The same digits as the accepted number except the final check character, so it fails the
        // local check.
        fill(a, "张三", "110105194912310021");
        TextView invalid = a.findViewById(R.id.text_invalid);
        assertEquals(View.VISIBLE, invalid.getVisibility());
        assertEquals("身份证号不正确", invalid.getText().toString());
        // The backend records every request path; none may end in "/authentication".
        assertTrue(backend.get().requests.stream().noneMatch(r -> r.path.endsWith("/authentication")));
    }
}
