/*
 * Covers the work order screens against backend b. The tests read the staff_workorders records
 * back through order, so they see what the app wrote. Each test starts from the home page. It may
 * switch status tabs, take an order (which updates the home counter), dispatch one to a colleague,
 * or open an order's details and finish it. Dispatching needs staffDeptHeader set in the user
 * preferences before home() is called. Several tests fire two reloads before the first reply: a
 * pull with a broadcast, two pulls, or two taps. They then check that each item is listed once
 * rather than twice.
 */
package com.belvovio.propro.propro.w_home_page.work_order;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.backend.Backend;
import com.belvovio.propro.propro.w_home_page.StaffHomeTestBase;
import com.google.gson.JsonObject;

import me.shihao.library.XRecyclerView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Browse work orders by status, take one, dispatch one (heads only), see the details, finish one. */
@RunWith(RobolectricTestRunner.class)
public class WorkOrderTest extends StaffHomeTestBase {

    private RecyclerView list(FragmentActivity a) {
        // This is the main order list of the given screen; the department tab uses xrclv instead.
        return a.findViewById(R.id.rclv_work_order);
    }

    private JsonObject order(String id) {
        // The record is looked up in the backend each time, so later assertions see changes the
        // app made since.
        return b.find("staff_workorders", "id", id);
    }

    @Test
    public void ordersAreListedByStatus() {
        FragmentActivity home = home();
        WorkOrderActivity orders = tap(home, R.id.llay_work_order);
        // The default tab lists two orders, and row 1 is still waiting to be taken.
        Net.until(() -> count(list(orders)) == 2);
        assertEquals("待接单", text(row(orders, list(orders), 1), R.id.tv_order_status));
        // The bt_work_order_3 tab lists only the one finished order.
        orders.findViewById(R.id.bt_work_order_3).performClick();
        Net.until(() -> count(list(orders)) == 1);
        assertEquals("已办结", text(row(orders, list(orders), 0), R.id.tv_order_status));
        orders.findViewById(R.id.tv_my_order).performClick();
        // tv_my_order switches to the user's own orders, and bt_work_order_my_1 then picks one of
        // their status tabs.
        orders.findViewById(R.id.bt_work_order_my_1).performClick();
        Net.until(() -> count(list(orders)) == 1);
        assertEquals("地下车库照明故障", text(row(orders, list(orders), 0), R.id.tv_order_content));
    }

    @Test
    public void takingAWaitingOrderMovesItToMeAndRefreshesTheHomeCounter() {
        FragmentActivity home = home();
        // The home counter starts at two, matching the two orders in the default tab.
        Net.until(() -> text(home, R.id.tv_order_num).equals("2项"));
        WorkOrderActivity orders = tap(home, R.id.llay_work_order);
        Net.until(() -> count(list(orders)) == 2);
        View first = row(orders, list(orders), 0);
        // Staff who are not department heads see no dispatch button.
        assertEquals(View.GONE, first.findViewById(R.id.tv_order_appoint).getVisibility());
        first.findViewById(R.id.tv_order_transfer).performClick();
        // Taking an order removes it from this list (2 to 1), and the home counter drops to match.
        Net.until(() -> count(list(orders)) == 1 && text(home, R.id.tv_order_num).equals("1项"));
        // Taking sets order_state to 3 and taker_id to 101 on the backend record.
        assertEquals("3", order("1").get("order_state").getAsString());
        assertEquals("101", order("1").get("taker_id").getAsString());
        // a second take of the same order is refused with the server's message
        b.route("/app-wgb/workOrder/take", r -> Backend.fail("500", "该工单已被接单"));
        row(orders, list(orders), 0).findViewById(R.id.tv_order_transfer).performClick();
        // The toast must show the server's own message.
        Net.until(() -> "该工单已被接单".equals(ShadowToast.getTextOfLatestToast()));
        // A refused take leaves the list as it was.
        assertEquals(1, count(list(orders)));
    }

    @Test
    public void aDepartmentHeadDispatchesAnOrderToAColleague() {
        // commit writes the flag at once, before home() opens the screens that read it.
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("staffDeptHeader", "1").commit();
        FragmentActivity home = home();
        WorkOrderActivity orders = tap(home, R.id.llay_work_order);
        Net.until(() -> count(list(orders)) == 2);
        // Row 1, the waiting order, shows the dispatch button to a head.
        View appoint = row(orders, list(orders), 1).findViewById(R.id.tv_order_appoint);
        assertEquals(View.VISIBLE, appoint.getVisibility());
        WorkOrderWaitAppointActivity staff = tap(orders, appoint);
        RecyclerView people = staff.findViewById(R.id.xrclv);
        // Three colleagues are listed. Picking row 1 makes 102 the taker and closes the picker.
        Net.until(() -> count(people) == 3);
        row(staff, people, 1).performClick();
        Net.until(staff::isFinishing);
        assertEquals("102", order("2").get("taker_id").getAsString());
        // The dispatched order then leaves the waiting list.
        Net.until(() -> count(list(orders)) == 1);
    }

    @Test
    public void aHeadDispatchesFromTheHomeFollowUpList() {
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("staffDeptHeader", "1").commit();
        WorkOrderActivity orders = tap(home(), R.id.llay_work_order);
        Net.until(() -> count(list(orders)) == 2);
        orders.findViewById(R.id.bt_work_order_4).performClick();
        // The bt_work_order_4 tab lists three orders, and its row 0 is order 1.
        Net.until(() -> count(list(orders)) == 3);
        WorkOrderWaitAppointActivity staff = tap(orders, row(orders, list(orders), 0).findViewById(R.id.tv_order_appoint));
        RecyclerView people = staff.findViewById(R.id.xrclv);
        Net.until(() -> count(people) == 3);
        row(staff, people, 1).performClick();
        Net.until(staff::isFinishing);
        assertEquals("102", order("1").get("taker_id").getAsString());
    }

    @Test
    public void aPullAndARefreshBroadcastTogetherShowEachFollowUpOrderOnce() {
        WorkOrderActivity orders = tap(home(), R.id.llay_work_order);
        Net.until(() -> count(list(orders)) == 2);
        orders.findViewById(R.id.bt_work_order_4).performClick();
        Net.until(() -> count(list(orders)) == 3);
        // Watching starts before the pull and the broadcast, so that Net.answered can wait for
        // both replies.
        Net.watch(app);
        ((XRecyclerView) list(orders)).refresh();
        // The myOrderList broadcast triggers a second reload of the same list while the pull is
        // still pending.
        app.sendBroadcast(new Intent("myOrderList"));
        Net.until(() -> Net.answered() && count(list(orders)) > 0);
        // Three rows, not six: overlapping replies must not append to each other.
        assertEquals(3, count(list(orders)));
    }

    /** The department's orders reloaded twice before the first reply (a pull, or a project picked while the list loads): each order is listed once. */
    @Test
    public void twoReloadsOfTheDepartmentsOrdersListEachOrderOnce() {
        WorkOrderActivity orders = tap(home(), R.id.llay_work_order);
        orders.findViewById(R.id.bt_work_order_5).performClick();
        // xrclv exists only once the department tab's view is built, hence the null check before
        // counting.
        Net.until(() -> orders.findViewById(R.id.xrclv) != null && count(orders.findViewById(R.id.xrclv)) == 4);
        XRecyclerView depart = orders.findViewById(R.id.xrclv);
        Net.watch(app);
        depart.refresh();
        // The second refresh is sent before the first one has been answered.
        depart.refresh();
        Net.until(() -> Net.answered() && count(depart) > 0);
        // Four rows, not eight.
        assertEquals(4, count(depart));
    }

    /** 部门工单: the project row tapped twice before the reply lists each project once. */
    @Test
    public void departmentProjectsListedOnceAfterTwoTaps() {
        WorkOrderActivity orders = tap(home(), R.id.llay_work_order);
        orders.findViewById(R.id.bt_work_order_5).performClick();
        // The project row exists only once the department tab has been built.
        Net.until(() -> orders.findViewById(R.id.llay_project) != null);
        Net.watch(app);
        orders.findViewById(R.id.llay_project).performClick();
        orders.findViewById(R.id.llay_project).performClick();
        Net.until(Net::answered);
        // The dialog lists two projects, not four, after the two taps.
        assertEquals(2, ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.xrclv)).getAdapter().getItemCount());
    }

    @Test
    public void myOrderShowsItsDetailsAndIsFinished() {
        FragmentActivity home = home();
        // rlay_my_order opens the list of the user's own orders, which holds one.
        WorkOrderActivity orders = tap(home, R.id.rlay_my_order);
        Net.until(() -> count(list(orders)) == 1);
        // Tapping the card opens the order's details.
        WorkOrderDetailActivity detail = tap(orders, row(orders, list(orders), 0).findViewById(R.id.cv_item));
        RecyclerView fields = detail.findViewById(R.id.rclv_work_order);
        // The details are loaded once six field rows show and the finish button is visible.
        Net.until(() -> count(fields) == 6 && detail.findViewById(R.id.bt_order_finished).getVisibility() == View.VISIBLE);
        WorkOrderFinishActivity finish = tap(detail, R.id.bt_order_finished);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Camera permission and mounted storage are set before tile 0, the add tile, is tapped, so
        // that it opens the photo chooser dialog.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ((GridView) finish.findViewById(R.id.gridView)).performItemClick(null, 0, 0);
        assertNotNull("the add tile opens the photo chooser", ShadowDialog.getLatestDialog().findViewById(R.id.choosePhoto));
        ((EditText) finish.findViewById(R.id.et_order_finish_msg)).setText("已更换灯管");
        // The order is submitted with a text and no photo.
        finish.findViewById(R.id.bt_approve_submit).performClick();
        Net.until(finish::isFinishing);
        // Finishing sets order_state to 4 and stores the message on the record.
        assertEquals("4", order("3").get("order_state").getAsString());
        assertTrue(order("3").toString().contains("已更换灯管"));
        // Finishing must not start another screen from the details.
        assertTrue(shadowOf(detail).getNextStartedActivity() == null);
    }

    @Test
    public void aGalleryPictureThatCannotBeReadDoesNotKeepTheOrderFromBeingFinished() {
        WorkOrderActivity orders = tap(home(), R.id.rlay_my_order);
        Net.until(() -> count(list(orders)) == 1);
        WorkOrderDetailActivity detail = tap(orders, row(orders, list(orders), 0).findViewById(R.id.cv_item));
        Net.until(() -> detail.findViewById(R.id.bt_order_finished).getVisibility() == View.VISIBLE);
        WorkOrderFinishActivity finish = tap(detail, R.id.bt_order_finished);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ((GridView) finish.findViewById(R.id.gridView)).performItemClick(null, 0, 0);
        // The property names a file in the cache folder that this test never writes. It is set
        // only around the pick and cleared in finally, so it cannot reach later tests.
        System.setProperty("stub.image", new File(app.getCacheDir(), "removed.png").getPath());
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.choosePhoto).performClick();
            Intent pick = shadowOf(finish).getNextStartedActivity();
            Activity picker = open(pick);
            // The picker's result code and intent are handed back to the finish screen as its
            // activity result.
            shadowOf(finish).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        } finally {
            System.clearProperty("stub.image");
        }
        ((EditText) finish.findViewById(R.id.et_order_finish_msg)).setText("已更换灯管");
        finish.findViewById(R.id.bt_approve_submit).performClick();
        Net.until(finish::isFinishing);
        // Even after the unreadable pick, submitting still finishes the order with state 4.
        assertEquals("4", order("3").get("order_state").getAsString());
    }
}
