/*
 * Covers the two work-order entries on the office tab's grid: 工单跟进 for department heads and 工单调度
 * for searching orders and acting on them. The follow-up tests check the list cards, the assign
 * intent and the detail each card opens. The search tests pick a project, a room down the property
 * tree or a start date, and check the location or startDate sent to /app-wgb/gongdan/list. The
 * detail helper walks from the search to one order's detail, and the dispatch tests start the 派发,
 * cancel, rate and finish screens from there.
 */
package com.belvovio.propro.propro.w_office.reparis_internal;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.backend.Backend;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.propro.w_home_page.work_order.WorkOrderDetailActivity;
import com.belvovio.propro.propro.w_home_page.work_order.WorkOrderWaitAppointActivity;
import com.belvovio.propro.propro.w_office.MainOfficeFragment;
import com.belvovio.propro.propro.w_office.cruise.originating_task.TaskLoctionNewActivity;
import com.belvovio.propro.propro.w_office.PlainHostOfficeTestBase;
import com.belvovio.propro.propro.w_office.reparis_internal.repair_schedule.CancleActivity;
import com.belvovio.propro.propro.w_office.reparis_internal.repair_schedule.DestroyActivity;
import com.belvovio.propro.propro.w_office.reparis_internal.repair_schedule.DistributeActivity;
import com.belvovio.propro.propro.w_office.reparis_internal.repair_schedule.FinishActivity;
import com.belvovio.propro.propro.w_office.reparis_internal.repair_schedule.RepairScheduleActivity;
import com.belvovio.propro.propro.w_office.reparis_internal.repair_schedule.RepairScheduleDetailActivity;
import com.belvovio.propro.propro.w_office.reparis_internal.repair_schedule.RepairScheduleListActivity;

import me.shihao.library.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Follow-up and dispatch of work orders, from the office tab's 工单 grid. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderDispatchTest extends PlainHostOfficeTestBase {

    @Test
    public void departmentHeadFollowsUpOpenOrders() {
        // The grid entry is found by its label, so this only passes while the follow-up entry is
        // offered.
        WorkFollowActivity follow = tap(tab(new MainOfficeFragment()), "工单跟进");
        XRecyclerView list = (XRecyclerView) follow.findViewById(R.id.xrclv);
        // Three open orders are listed; the first card is checked field by field.
        Net.until(() -> count(list) == 3);
        View first = row(list, 0);
        assertEquals("3栋1单元电梯异响", text(first, R.id.tv_order_content));
        assertEquals("阳光社区/工程部", text(first, R.id.tv_project_name));
        // The address label keeps its two spaces before the colon exactly as shown.
        assertEquals("地  址:3栋1单元", text(first, R.id.tv_order_address));
        // The assign screen is only started, not run; the intent is checked for its target, the
        // workFollow type and order id 1.
        first.findViewById(R.id.bt_order_appoint).performClick();
        Intent assign = shadowOf(follow).getNextStartedActivity();
        assertEquals(WorkOrderWaitAppointActivity.class.getName(), assign.getComponent().getClassName());
        assertEquals("workFollow", assign.getStringExtra("type"));
        assertEquals("1", assign.getStringExtra("id"));
    }

    /** The card of a followed-up order opens that order's detail, not another order of the same id. */
    @Test
    public void aFollowedUpOrderOpensItsOwnDetail() {
        WorkFollowActivity follow = tap(tab(new MainOfficeFragment()), "工单跟进");
        XRecyclerView list = (XRecyclerView) follow.findViewById(R.id.xrclv);
        Net.until(() -> count(list) > 0);
        View first = row(list, 0);
        // The content is read from the card before tapping, so the detail is checked against this
        // exact order.
        String content = text(first, R.id.tv_order_content);
        WorkOrderDetailActivity detail = tap(follow, first.findViewById(R.id.cv_item));
        served("/app-wgb/workOrder/detail");
        // The detail must show the card's own content once its detail request has been served.
        assertTrue(content + " in the detail", shows(detail, content));
    }

    @Test
    public void followUpIsOnlyOfferedToDepartmentHeads() {
        // Sets staffDeptHeader to 0 before the tab is built; the grid then offers 工单调度 but not
        // 工单跟进.
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("staffDeptHeader", "0").commit();
        FragmentActivity office = tab(new MainOfficeFragment());
        assertTrue(shows(office, "工单调度"));
        assertTrue(!shows(office, "工单跟进"));
    }

    /**
     * Searches with an empty form, which finds two orders, and opens the one at position; row 0 is
     * the waiting order and row 1 the order in process.
     */
    private RepairScheduleDetailActivity detail(int position) {
        RepairScheduleActivity search = tap(tab(new MainOfficeFragment()), "工单调度");
        RepairScheduleListActivity found = tap(search, R.id.bt_submit);
        XRecyclerView list = (XRecyclerView) found.findViewById(R.id.xrclv);
        Net.until(() -> count(list) == 2);
        RepairScheduleDetailActivity detail = tap(found, row(list, position).findViewById(R.id.cv_item));
        // Each detail shows one of two button groups, so waiting until either tv_operation_1_1 or
        // tv_operation_3_1 is hidden shows the order's state has been applied.
        Net.until(() -> detail.findViewById(R.id.tv_operation_1_1).getVisibility() == View.GONE
                || detail.findViewById(R.id.tv_operation_3_1).getVisibility() == View.GONE);
        return detail;
    }

    /** 工单调度: a room picked down the project's property tree (building, unit, floor, room) finds the orders at that room. */
    @Test
    public void findsTheOrdersOfThePickedRoom() {
        RepairScheduleActivity search = tap(tab(new MainOfficeFragment()), "工单调度");
        // A project has to be picked first, since the room tree it opens belongs to that project.
        search.findViewById(R.id.rlay_community).performClick();
        served("/app-wgb/cruise/base/community/list");
        row((RecyclerView) dialog().findViewById(R.id.xrclv), 0).performClick();
        TaskLoctionNewActivity loc = tap(search, R.id.et_address);
        // Each level appears only after the previous pick loads it, so the loop waits level by
        // level.
        for (String level : new String[]{"1栋", "1单元", "1层", "101室"}) {
            Net.until(() -> shows(loc, level));
            // The text view holding a level's label may not take clicks itself, so the search
            // climbs its parents to the first clickable view.
            View v = find(loc.getWindow().getDecorView(), level);
            while (!v.isClickable()) v = (View) v.getParent();
            v.performClick();
        }
        loc.findViewById(R.id.tv_location_submit).performClick();
        // The form shows the four picked levels joined by slashes.
        assertEquals("1栋/1单元/1层/101室", text(search, R.id.et_address));
        RepairScheduleListActivity found = tap(search, R.id.bt_submit);
        served("/app-wgb/gongdan/list");
        // The sent location puts the project's 区/社区 in front of the picked room path.
        assertEquals("玄武区/阳光社区/1栋/1单元/1层/101室", last("/app-wgb/gongdan/list").param("location"));
        XRecyclerView list = (XRecyclerView) found.findViewById(R.id.xrclv);
        assertEquals(1, count(list));
        // The one order found carries the matching contact address.
        assertTrue(texts(row(list, 0)).contains("联系地址：1栋1单元101"));
    }

    /** 工单调度: a picked start date goes out in the search form as the day alone. */
    @Test
    public void searchesFromAStartDate() {
        RepairScheduleActivity search = tap(tab(new MainOfficeFragment()), "工单调度");
        search.findViewById(R.id.et_start_time).performClick();
        // Confirming the date dialog without moving it picks the dialog's default day; only its
        // yyyy-MM-dd form is checked, not which day it is.
        find(dialog().getWindow().getDecorView(), "确定").performClick();
        String day = text(search, R.id.et_start_time);
        assertTrue(day.matches("\\d{4}-\\d{2}-\\d{2}"));
        tap(search, R.id.bt_submit);
        served("/app-wgb/gongdan/list");
        // startDate goes out exactly as shown in the field, with no time part.
        assertEquals(day, last("/app-wgb/gongdan/list").param("startDate"));
    }

    /** 工单调度: a picked project, sent as the location "区/社区", finds that project's orders. */
    @Test
    public void findsTheOrdersOfThePickedProject() {
        RepairScheduleActivity search = tap(tab(new MainOfficeFragment()), "工单调度");
        search.findViewById(R.id.rlay_community).performClick();
        served("/app-wgb/cruise/base/community/list");
        View project = row((RecyclerView) dialog().findViewById(R.id.xrclv), 0);
        // The project row shows 区/社区, and the same text is later sent as the location.
        assertEquals("玄武区/阳光社区", text(project, R.id.tv_string));
        project.performClick();
        RepairScheduleListActivity found = tap(search, R.id.bt_submit);
        served("/app-wgb/gongdan/list");
        assertEquals("玄武区/阳光社区", last("/app-wgb/gongdan/list").param("location"));
        // Filtering by this project still returns both orders.
        assertEquals(2, count((XRecyclerView) found.findViewById(R.id.xrclv)));
    }

    /** 工单调度: 地点 tapped twice before the reply lists each project once. */
    @Test
    public void projectsListedOnceAfterTwoTaps() {
        RepairScheduleActivity search = tap(tab(new MainOfficeFragment()), "工单调度");
        // Two taps on 地点 before any reply must leave 2 projects in the dialog, not 4.
        search.findViewById(R.id.rlay_community).performClick();
        search.findViewById(R.id.rlay_community).performClick();
        Net.until(Net::answered);
        assertEquals(2, ((RecyclerView) dialog().findViewById(R.id.xrclv)).getAdapter().getItemCount());
    }

    @Test
    public void dispatchesAWaitingOrderToAStaffMember() {
        RepairScheduleDetailActivity detail = detail(0);
        // The waiting order shows its group-1 actions, and group 3's finish action is hidden.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_operation_1_3).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_operation_3_5).getVisibility());

        DistributeActivity distribute = tap(detail, R.id.tv_operation_1_1);
        assertEquals("派发", text(distribute, R.id.tv_title));
        distribute.findViewById(R.id.bt_submit).performClick();
        // Submitting 派发 with no staff picked is refused.
        assertEquals("请选择指派员工", toast());
        distribute.findViewById(R.id.rlay_assigned).performClick();
        // The staff picker is only started; its choice is then passed by hand through the listener
        // registered as DistributeActivity, as staff id 102 plus a name.
        assertEquals("distribute", shadowOf(distribute).getNextStartedActivity().getStringExtra("type"));
        AppConstants.getNotifyListener("DistributeActivity").getDate("success", new String[]{"102", "王经理"});
        assertEquals("王经理", text(distribute, R.id.tv_staff_name));
        ((EditText) distribute.findViewById(R.id.et_schedule_msg)).setText("请尽快处理");
        distribute.findViewById(R.id.bt_submit).performClick();
        toasted("操作成功");
        assertEquals("102", last("/app-wgb/gongdan/distribute").param("staffId"));
        // Dispatching moves order 1 to order_state 3 and stores the picked taker's name.
        assertEquals("3", b.find("work_orders", "id", "1").get("order_state").getAsString());
        assertEquals("王经理", b.find("work_orders", "id", "1").get("taker_name").getAsString());
    }

    @Test
    public void closesRatesAndFinishesAnOrderInProcess() {
        RepairScheduleDetailActivity detail = detail(1);
        // The order in process shows the group-3 rate action.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_operation_3_4).getVisibility());

        CancleActivity cancel = tap(detail, R.id.tv_operation_3_3);
        cancel.findViewById(R.id.bt_submit).performClick();
        // Cancelling with an empty remark is refused.
        assertEquals("请输入备注内容", toast());

        DestroyActivity rate = tap(detail, R.id.tv_operation_3_4);
        ((EditText) rate.findViewById(R.id.et_schedule_msg)).setText("处理及时");
        rate.findViewById(R.id.bt_submit).performClick();
        // Rating with text but no score is refused.
        assertEquals("请您对此次服务打分", toast());

        FinishActivity finish = tap(detail, R.id.tv_operation_3_5);
        ((EditText) finish.findViewById(R.id.et_schedule_msg)).setText("已更换灯管");
        finish.findViewById(R.id.bt_submit).performClick();
        toasted("操作成功");
        // Finishing moves order 2 to order_state 4 and sends the typed remark unchanged.
        assertEquals("4", b.find("work_orders", "id", "2").get("order_state").getAsString());
        assertEquals("已更换灯管", last("/app-wgb/gongdan/finish").param("remark"));
    }

    /** 工单调度: a pull-to-refresh of the found orders that the server refuses ends the refresh. */
    @Test
    public void aRefusedRefreshStopsRefreshing() {
        RepairScheduleActivity search = tap(tab(new MainOfficeFragment()), "工单调度");
        RepairScheduleListActivity found = tap(search, R.id.bt_submit);
        XRecyclerView list = (XRecyclerView) found.findViewById(R.id.xrclv);
        Net.until(() -> count(list) == 2);
        // From here on every list request fails with code 500; the message must reach the screen
        // and the refresh indicator must stop.
        b.route("/app-wgb/gongdan/list", r -> Backend.fail("500", "服务繁忙"));
        list.refresh();
        Net.until(() -> shows(found, "服务繁忙"));
        assertFalse(list.isRefreshing());
    }
}
