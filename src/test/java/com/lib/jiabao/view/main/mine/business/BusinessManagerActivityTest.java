/*
 * Exercises the organization screens under Robolectric by seeding the backend directly, then
 * opening BusinessManagerActivity and clicking through its fragments. Seeding covers logins,
 * organizations made through Org.reviewedOrg, and raw posts to /customer/company endpoints through
 * Org.post. Each test clicks a view and then re-reads the shown fragment with Org.current. It
 * waits with backend.waitFor for data that loads asynchronously. Finally it checks the outcome in
 * OrganizationEndpoints, whose members map gives each member's department id.
 */
package com.lib.jiabao.view.main.mine.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.lib.jiabao.BackendRule;
import com.lib.jiabao.LatestToast;
import com.lib.jiabao.R;
import com.lib.jiabao.backend.Backend;
import com.lib.jiabao.backend.OrganizationEndpoints;
import com.zyyoona7.wheel.WheelView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The organization screens as a user reaches them from BusinessManagerActivity. */
@RunWith(RobolectricTestRunner.class)
public class BusinessManagerActivityTest {
    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Kept so that close() can drive the same activity through pause, stop and destroy after each
     * test.
     */
    private ActivityController<BusinessManagerActivity> screen;

    private BusinessManagerActivity open() {
        screen = Robolectric.buildActivity(BusinessManagerActivity.class).setup();
        return screen.get();
    }

    /** Closes the screen so its observers of the app-wide bus don't act in the next test. */
    @After
    public void close() {
        // The null check covers a test that fails before open() has run.
        if (screen != null) screen.pause().stop().destroy();
    }

    private OrganizationEndpoints orgs() {
        return backend.get().area(OrganizationEndpoints.class);
    }

    private RecyclerView list(Fragment f) {
        // Every list screen reached in these tests uses the same recyclerView id, so this one
        // helper serves all of them.
        return f.requireView().findViewById(R.id.recyclerView);
    }

    /** Opens my organization's detail from the list (row 0). */
    private Fragment openDetail(BusinessManagerActivity a) throws Exception {
        Fragment f = Org.current(a);
        // The list fills from a request; each user here has one organization of their own, so one
        // row means the list has loaded.
        backend.waitFor(() -> list(f).getAdapter().getItemCount() == 1);
        // btn_confirm in row 0 opens the detail; the fragment is read again only after the click
        // has switched screens.
        Org.row(list(f), 0, R.id.btn_confirm).performClick();
        return Org.current(a);
    }

    @Test
    public void listsMyOrganizationsAndMarksPendingInvitations() throws Exception {
        Backend.User me = BackendRule.login(backend.get(), "13900000001");
        Org.reviewedOrg(backend.get(), me, "绿色学校");
        Backend.User other = backend.get().userByPhone("13900000002");
        // Another user's organization invites me by phone through phone-bind-org. This gives me a
        // pending invitation without adding a row to my own list.
        String theirs = Org.reviewedOrg(backend.get(), other, "环保企业");
        Org.post(backend.get(), other, "/customer/company/phone-bind-org", "orgId", theirs,
                "paramJsonStr", "{\"list\":[{\"deptId\":\"\",\"phoneList\":\"13900000001\"}]}");
        Fragment f = Org.current(open());
        assertTrue(f instanceof BusinessManagerFragment);
        backend.waitFor(() -> list(f).getAdapter().getItemCount() == 1
                && f.requireView().findViewById(R.id.view_red_point).getVisibility() == View.VISIBLE);
        assertEquals("绿色学校", Org.text(Org.item(list(f), 0), R.id.tv_business_name));
    }

    @Test
    public void createsAnOrganizationAndShowsTheSubmitResult() throws Exception {
        Backend.User me = BackendRule.login(backend.get(), "13900000003");
        BusinessManagerActivity a = open();
        Org.current(a).requireView().findViewById(R.id.cl_create_business).performClick();
        CreateOrganizationFragment f = (CreateOrganizationFragment) Org.current(a);
        // The type wheel is fed from the type list, which arrives by request, so the list must be
        // non-empty before the dialog opens.
        backend.waitFor(() -> !f.getTypeList().isEmpty());
        View v = f.requireView();
        v.findViewById(R.id.rv_organization_type).performClick();
        Dialog types = ShadowDialog.getLatestDialog();
        ((WheelView) types.findViewById(R.id.wheelview)).setSelectedPosition(2); // 企业
        types.findViewById(R.id.tv_confirm).performClick();
        v.findViewById(R.id.rv_address).performClick();
        // Confirms the address dialog's preselected region, which fills tv_organization_address as
        // asserted next.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("浙江省杭州市上城区", Org.text(v, R.id.tv_organization_address));
        ((EditText) v.findViewById(R.id.edit_organization_name)).setText("回收企业");
        ((EditText) v.findViewById(R.id.edit_organization_code)).setText("91330100MA0002");
        ((EditText) v.findViewById(R.id.edit_detail_address)).setText("文一路2号");
        // With type, region, name, code and detail address all filled, submit is enabled.
        assertTrue(v.findViewById(R.id.tv_submit).isEnabled());
        v.findViewById(R.id.tv_submit).performClick();
        backend.waitFor(() -> Org.current(a) instanceof OrganizationSubmitResultFragment);
        // Exactly one organization now exists, and its creator is among its members.
        assertEquals(1, orgs().orgIds().size());
        assertTrue(orgs().members(orgs().orgIds().get(0)).containsKey(me.id));
    }

    @Test
    public void acceptsAnInvitation() throws Exception {
        Backend.User me = BackendRule.login(backend.get(), "13900000004");
        Backend.User other = backend.get().userByPhone("13900000005");
        String theirs = Org.reviewedOrg(backend.get(), other, "环保企业");
        Org.post(backend.get(), other, "/customer/company/phone-bind-org", "orgId", theirs,
                "paramJsonStr", "{\"list\":[{\"deptId\":\"\",\"phoneList\":\"13900000004\"}]}");
        BusinessManagerActivity a = open();
        // cl_add_business opens the list of invitations, which holds the one sent above.
        Org.current(a).requireView().findViewById(R.id.cl_add_business).performClick();
        Fragment f = Org.current(a);
        backend.waitFor(() -> list(f).getAdapter().getItemCount() == 1);
        // tv_invite_info in the row opens that invitation's detail, which shows the organization
        // name after a label and spaces.
        Org.row(list(f), 0, R.id.tv_invite_info).performClick();
        assertEquals("组织名称   环保企业", Org.text(f.requireView(), R.id.tv_organization_name));
        f.requireView().findViewById(R.id.tv_agree).performClick();
        // Agreeing leads to ApprovalResultFragment, and the backend then lists me as a member of
        // the inviting organization.
        backend.waitFor(() -> Org.current(a) instanceof ApprovalResultFragment);
        assertEquals("邀请成功", Org.text(Org.current(a).requireView(), R.id.tv_submit_status));
        assertTrue(orgs().members(theirs).containsKey(me.id));
    }

    @Test
    public void addsAndRenamesASubDepartment() throws Exception {
        Backend.User me = BackendRule.login(backend.get(), "13900000006");
        String id = Org.reviewedOrg(backend.get(), me, "绿色学校");
        BusinessManagerActivity a = open();
        // rv_framework on the detail opens the department tree.
        openDetail(a).requireView().findViewById(R.id.rv_framework).performClick();
        Fragment tree = Org.current(a);
        backend.waitFor(() -> list(tree).getAdapter().getItemCount() == 1); // me, at the root
        tree.requireView().findViewById(R.id.tv_add_sub_depart).performClick();
        Fragment add = Org.current(a);
        ((EditText) add.requireView().findViewById(R.id.edit_depart)).setText("财务部");
        add.requireView().findViewById(R.id.tv_submit).performClick();
        // Submitting the new department returns to the same tree fragment instance, which reloads
        // to two rows.
        backend.waitFor(() -> Org.current(a) == tree && list(tree).getAdapter().getItemCount() == 2);
        // Departments are listed before members, so row 0 is the new department; its edit icon
        // opens a rename dialog.
        Org.row(list(tree), 0, R.id.tv_depart_name_edit).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edit_depart)).setText("财务一部");
        d.findViewById(R.id.tv_sure).performClick();
        // The new name shows only after the tree reloads, so this waits instead of asserting at
        // once.
        backend.waitFor(() -> "财务一部".equals(Org.text(Org.item(list(tree), 0), R.id.tv_depart_name)));
    }

    @Test
    public void approvesAJoinRequestIntoThePickedDepartment() throws Exception {
        Backend.User me = BackendRule.login(backend.get(), "13900000007");
        String id = Org.reviewedOrg(backend.get(), me, "绿色学校");
        // Creates 后勤部 at the top level through department-operate and keeps its id from the
        // response.
        String dept = (String) Org.post(backend.get(), me, "/customer/company/department-operate", "name", "后勤部", "orgId", id, "parentDeptId", "").get("deptId");
        Backend.User joiner = backend.get().userByPhone("13900000008");
        // The joiner asks to join with an empty deptId, so the request must be given a department
        // before approval.
        Org.post(backend.get(), joiner, "/customer/company/san-bind-org", "orgId", id, "deptId", "");
        BusinessManagerActivity a = open();
        openDetail(a).requireView().findViewById(R.id.rv_member_apply).performClick();
        Fragment apply = Org.current(a);
        backend.waitFor(() -> list(apply).getAdapter().getItemCount() == 1);
        Org.row(list(apply), 0, R.id.tv_modify_depart).performClick();
        Fragment pick = Org.current(a);
        // The picker lists the one department created above.
        backend.waitFor(() -> list(pick).getAdapter().getItemCount() == 1);
        Org.row(list(pick), 0, R.id.checkBox).performClick();
        pick.requireView().findViewById(R.id.tv_submit).performClick();
        // Submitting the pick returns to the same apply fragment, whose row now shows the chosen
        // department.
        backend.waitFor(() -> Org.current(a) == apply && "部门：后勤部".equals(Org.text(Org.item(list(apply), 0), R.id.tv_business_depart)));
        // check_all selects the single request, and agree approves it.
        apply.requireView().findViewById(R.id.check_all).performClick();
        apply.requireView().findViewById(R.id.tv_agree).performClick();
        // The backend records the joiner under the picked department's id.
        backend.waitFor(() -> dept.equals(orgs().members(id).get(joiner.id)));
    }

    @Test
    public void invitesMembersByPhone() throws Exception {
        Backend.User me = BackendRule.login(backend.get(), "13900000009");
        String id = Org.reviewedOrg(backend.get(), me, "绿色学校");
        BusinessManagerActivity a = open();
        openDetail(a).requireView().findViewById(R.id.rv_framework).performClick();
        Org.current(a).requireView().findViewById(R.id.tv_add_user).performClick();
        Fragment f = Org.current(a);
        View send = f.requireView().findViewById(R.id.tv_send_invite);
        EditText phone = f.requireView().findViewById(R.id.edit_phone);
        phone.setText("13900000010");
        // Send is enabled for an eleven-digit number.
        assertTrue(send.isEnabled());
        phone.setText("1390000001"); // one digit deleted
        // Send turns off again once a digit is removed, so the check runs on every text change.
        assertFalse(send.isEnabled());
        phone.setText("13900000010");
        send.performClick();
        backend.waitFor(() -> Org.current(a) instanceof ApprovalResultFragment);
        Backend.User invited = backend.get().userByPhone("13900000010");
        // The invitation is verified from the invitee's side: posting to org-invited-list as that
        // user returns one entry.
        assertEquals(1, ((java.util.List<?>) Org.post(backend.get(), invited, "/customer/company/org-invited-list").get("list")).size());
    }

    @Test
    public void movesAMemberToAnotherDepartment() throws Exception {
        Backend.User me = BackendRule.login(backend.get(), "13900000011");
        String id = Org.reviewedOrg(backend.get(), me, "绿色学校");
        String dept = (String) Org.post(backend.get(), me, "/customer/company/department-operate", "name", "后勤部", "orgId", id, "parentDeptId", "").get("deptId");
        Backend.User worker = backend.get().userByPhone("13900000012");
        // san-bind-org returns a logId. appeal-save with that log and updateType 1 admits the
        // worker with no department, as the tree's three rows then show.
        String log = (String) Org.post(backend.get(), worker, "/customer/company/san-bind-org", "orgId", id, "deptId", "").get("logId");
        Org.post(backend.get(), me, "/customer/company/appeal-save", "logIdListStr", log, "updateType", "1");
        BusinessManagerActivity a = open();
        openDetail(a).requireView().findViewById(R.id.rv_framework).performClick();
        Fragment tree = Org.current(a);
        backend.waitFor(() -> list(tree).getAdapter().getItemCount() == 3); // 后勤部, me, worker
        // Row 2 is the worker; iv_edit opens the member editor.
        Org.row(list(tree), 2, R.id.iv_edit).performClick();
        Fragment member = Org.current(a);
        member.requireView().findViewById(R.id.rv_depart).performClick();
        Fragment pick = Org.current(a);
        backend.waitFor(() -> list(pick).getAdapter().getItemCount() == 1);
        Org.row(list(pick), 0, R.id.checkBox).performClick();
        pick.requireView().findViewById(R.id.tv_submit).performClick();
        // The member fragment shows the chosen department. The backend is checked only after
        // tv_finish has been tapped.
        backend.waitFor(() -> Org.current(a) == member && "后勤部".equals(Org.text(member.requireView(), R.id.tv_depart)));
        member.requireView().findViewById(R.id.tv_finish).performClick();
        backend.waitFor(() -> dept.equals(orgs().members(id).get(worker.id)));
    }

    @Test
    public void showsRecyclingStatisticsOfThisWeek() throws Exception {
        Backend.User me = BackendRule.login(backend.get(), "13900000013");
        String id = Org.reviewedOrg(backend.get(), me, "绿色学校");
        String dept = (String) Org.post(backend.get(), me, "/customer/company/department-operate", "name", "后勤部", "orgId", id, "parentDeptId", "").get("deptId");
        Backend.User worker = backend.get().userByPhone("13900000017");
        // This worker joins straight into 后勤部, because its id is passed in the bind request; the
        // worker is then admitted.
        String log = (String) Org.post(backend.get(), worker, "/customer/company/san-bind-org", "orgId", id, "deptId", dept).get("logId");
        Org.post(backend.get(), me, "/customer/company/appeal-save", "logIdListStr", log, "updateType", "1");
        // Four records with weights 3.5, 1.5, 1 and 1; the 1.5 is dated two months back, outside
        // this week.
        orgs().addRecord(id, me.id, 3.5, 7, LocalDate.now());
        orgs().addRecord(id, me.id, 1.5, 3, LocalDate.now().minusMonths(2));
        orgs().addRecord(id, worker.id, 1, 2, LocalDate.now());
        orgs().addRecord(id, worker.id, 1, 2, LocalDate.now());
        BusinessManagerActivity a = open();
        openDetail(a).requireView().findViewById(R.id.rv_throw_data).performClick();
        Fragment f = Org.current(a);
        // Only this week's records count: 3 of the 4, with weight 3.5 + 1 + 1 = 5.5, shown as
        // 5.50.
        backend.waitFor(() -> "3".equals(Org.text(f.requireView(), R.id.tv_num)));
        assertEquals("5.50", Org.text(f.requireView(), R.id.tv_weight));
        BarChart chart = f.requireView().findViewById(R.id.barChart);
        // The first bar, for the organization itself, holds my one record of this week.
        assertEquals(1f, chart.getBarData().getDataSets().get(0).getEntryForIndex(0).getY(), 0f);
        // The picture: each department's name centred under its bar, the order counts beside the left axis.
        List<String> labels = new ArrayList<>();
        List<Float> xs = new ArrayList<>();
        // Draws the chart into a bitmap-backed canvas whose drawText records each string and its
        // x, so the drawn labels can be checked without comparing pixels.
        chart.draw(new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                labels.add(text);
                xs.add(x);
            }
        });
        // The two department names in bar order come first, then the left-axis values 0 to 2; the
        // top value matches the worker's two records this week in 后勤部.
        assertEquals(Arrays.asList("绿色学校", "后勤部", "0", "1", "2"), labels);
        RectF bar = new RectF();
        chart.getBarBounds(chart.getBarData().getDataSets().get(0).getEntryForIndex(1), bar);
        // xs.get(1) is the x of the 后勤部 label, which must lie within half a pixel of the centre of
        // bar 1.
        assertEquals(bar.centerX(), xs.get(1), 0.5f);
    }

    @Test
    public void aSchoolNeedsNoOrganizationCode() throws Exception {
        BackendRule.login(backend.get(), "13900000014");
        BusinessManagerActivity a = open();
        Org.current(a).requireView().findViewById(R.id.cl_create_business).performClick();
        CreateOrganizationFragment f = (CreateOrganizationFragment) Org.current(a);
        backend.waitFor(() -> !f.getTypeList().isEmpty());
        View v = f.requireView();
        ((EditText) v.findViewById(R.id.edit_organization_name)).setText("绿色学校");
        ((EditText) v.findViewById(R.id.edit_detail_address)).setText("文一路2号");
        v.findViewById(R.id.rv_address).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        // With name, detail address and region filled but no type chosen, submit stays off.
        assertFalse(v.findViewById(R.id.tv_submit).isEnabled()); // no type yet
        v.findViewById(R.id.rv_organization_type).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick(); // the wheel starts at 学校
        // Choosing 学校 hides the organization code row, and submit is enabled without any code.
        assertEquals(View.GONE, v.findViewById(R.id.rv_organization_code).getVisibility());
        assertTrue(v.findViewById(R.id.tv_submit).isEnabled());
    }

    @Test
    public void pickingADepartmentNeedsAChoice() throws Exception {
        Backend.User me = BackendRule.login(backend.get(), "13900000015");
        String id = Org.reviewedOrg(backend.get(), me, "绿色学校");
        Backend.User joiner = backend.get().userByPhone("13900000016");
        Org.post(backend.get(), joiner, "/customer/company/san-bind-org", "orgId", id, "deptId", "");
        BusinessManagerActivity a = open();
        openDetail(a).requireView().findViewById(R.id.rv_member_apply).performClick();
        Fragment apply = Org.current(a);
        backend.waitFor(() -> list(apply).getAdapter().getItemCount() == 1);
        Org.row(list(apply), 0, R.id.tv_modify_depart).performClick();
        Fragment pick = Org.current(a);
        // Submits the picker with no checkbox ticked.
        pick.requireView().findViewById(R.id.tv_submit).performClick();
        assertEquals("请先选择部门", LatestToast.text());
        // After the toast, the picker is still the shown fragment.
        assertTrue(Org.current(a) == pick);
    }
}
