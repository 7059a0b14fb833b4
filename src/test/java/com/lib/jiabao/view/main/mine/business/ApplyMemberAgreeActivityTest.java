/*
 * Opens the join screen with a scanned DepartInfoResponse whose last constructor argument is the
 * organization id, then taps agree. One organization is created through Org.reviewedOrg and is
 * reviewed; the other is created only through org-operate and left unreviewed, and the join then
 * succeeds or is refused. The owner is fetched by phone while a second number is logged in before
 * the screen opens, so the join request comes from a user other than the owner.
 */
package com.lib.jiabao.view.main.mine.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.lanlatro.httplib.model.DepartInfoResponse;
import com.lib.jiabao.BackendRule;
import com.lib.jiabao.LatestToast;
import com.lib.jiabao.R;
import com.lib.jiabao.backend.Backend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/** Joining an organization from its scanned QR code (the scan screen hands over the DepartInfoResponse). */
@RunWith(RobolectricTestRunner.class)
public class ApplyMemberAgreeActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    private ApplyMemberAgreeActivity open(String orgId) {
        DepartInfoResponse scanned = new DepartInfoResponse("", "", "", "1", "", "环保企业", "", "0", "0", "用户0001", "环保企业", orgId);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ApplyMemberAgreeActivity.class).putExtra("response", scanned);
        return Robolectric.buildActivity(ApplyMemberAgreeActivity.class, i).setup().get();
    }

    @Test
    public void agreeingSendsAJoinRequestAndCloses() throws Exception {
        Backend.User owner = backend.get().userByPhone("13700000001");
        String id = Org.reviewedOrg(backend.get(), owner, "环保企业");
        BackendRule.login(backend.get(), "13700000002");
        ApplyMemberAgreeActivity a = open(id);
        assertEquals("组织名称   环保企业", Org.text(a.getWindow().getDecorView(), R.id.tv_organization_name));
        a.findViewById(R.id.tv_agree).performClick();
        backend.waitFor(() -> "加入成功".equals(LatestToast.text()));
        // Advances the main looper 600 ms, since the screen is only checked as finishing after
        // that delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(a.isFinishing());
        // The owner's appeal list for the organization holds exactly the one join request.
        assertEquals(1, ((List<?>) Org.post(backend.get(), owner, "/customer/company/org-appeal-list", "orgId", id).get("list")).size());
    }

    @Test
    public void anOrganizationNotYetReviewedCannotBeJoined() throws Exception {
        Backend.User owner = backend.get().userByPhone("13700000003");
        String id = (String) Org.post(backend.get(), owner, "/customer/company/org-operate", "name", "新组织", "typeInfo", "1",
                "province", "浙江省", "address", "文三路1号").get("orgId");
        BackendRule.login(backend.get(), "13700000004");
        ApplyMemberAgreeActivity a = open(id);
        a.findViewById(R.id.tv_agree).performClick();
        backend.waitFor(() -> "组织不存在".equals(LatestToast.text()));
        // Advances the same 600 ms as the success case, so staying open is not just a matter of
        // timing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(a.isFinishing());
    }
}
