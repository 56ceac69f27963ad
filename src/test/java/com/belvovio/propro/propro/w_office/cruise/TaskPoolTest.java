package com.belvovio.propro.propro.w_office.cruise;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.w_home_page.work_order.WorkOrderWaitAppointActivity;
import com.belvovio.propro.propro.w_office.OfficeTabTestBase;
import com.belvovio.propro.propro.w_office.cruise.task_pools.TaskPoolActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Claim or assign tasks from 巡航 → 任务池. */
@RunWith(RobolectricTestRunner.class)
public class TaskPoolTest extends OfficeTabTestBase {

    private TaskPoolActivity pool() {
        FragmentActivity tab = officeTab();
        int before = b.log.size();
        TaskPoolActivity a = open(tapGrid(tab, "任务池"));
        served("/app-wgb/cruise/task/pool/systemList", before);
        assertEquals("1", last("/app-wgb/cruise/task/pool/systemList").param("handleState"));
        return a;
    }

    /** Nothing ticked is refused; a ticked task is claimed and leaves the unclaimed list. */
    @Test
    public void claimTicked() {
        TaskPoolActivity a = pool();
        card(a, "配电房设备巡查");
        a.findViewById(R.id.bt_get_task).performClick();
        assertEquals("请先选择要领取的任务", toast());

        card(a, "2栋消防通道巡查").findViewById(R.id.cb).performClick();
        int before = b.log.size();
        a.findViewById(R.id.bt_get_task).performClick();
        served("/app-wgb/cruise/task/pool/systemList", before);
        assertEquals("1", last("/app-wgb/cruise/task/pool/systemFetch").param("ids"));
        card(a, "配电房设备巡查");
        assertFalse(shows(a, "2栋消防通道巡查"));
    }

    /** 全选 then 领取 on the reloaded list claims the one row left (id 1). */
    private void claimsTheRowLeftWithSelectAll(TaskPoolActivity a) {
        int before = b.log.size();
        a.findViewById(R.id.cb_all).performClick();
        a.findViewById(R.id.bt_get_task).performClick();
        served("/app-wgb/cruise/task/pool/systemFetch", before);
        assertEquals("1", last("/app-wgb/cruise/task/pool/systemFetch").param("ids"));
    }

    /** After a claim the list comes back with 全选 cleared, so 全选 picks the rows left. */
    @Test
    public void selectAllAfterClaim() {
        TaskPoolActivity a = pool();
        card(a, "配电房设备巡查");
        a.findViewById(R.id.cb_all).performClick();
        card(a, "2栋消防通道巡查").findViewById(R.id.cb).performClick();
        int before = b.log.size();
        a.findViewById(R.id.bt_get_task).performClick();
        served("/app-wgb/cruise/task/pool/systemList", before);
        claimsTheRowLeftWithSelectAll(a);
    }

    /** After an assignment the list comes back with 全选 cleared, so 全选 picks the rows left. */
    @Test
    public void selectAllAfterAssign() {
        b.find("users", "staffToken", "tok-staff").addProperty("staffDeptHeader", "1");
        TaskPoolActivity a = pool();
        card(a, "配电房设备巡查");
        a.findViewById(R.id.cb_all).performClick();
        card(a, "2栋消防通道巡查").findViewById(R.id.cb).performClick();
        a.findViewById(R.id.bt_get).performClick();
        WorkOrderWaitAppointActivity staff = open(shadowOf(a).getNextStartedActivity());
        int before = b.log.size();
        card(staff, "王经理").performClick();
        served("/app-wgb/cruise/task/pool/systemList", before);
        assertFalse(((CheckBox) a.findViewById(R.id.cb_all)).isChecked());
        claimsTheRowLeftWithSelectAll(a);
    }

    /** 搜索 tapped twice before the reply: each task is listed once. */
    @Test
    public void searchTappedTwiceListsEachTaskOnce() {
        searchTappedTwiceListsOnce(pool(), "/app-wgb/cruise/task/pool/systemList", 2);
    }

    /** A department head assigns the ticked tasks through the staff list. */
    @Test
    public void headAssigns() {
        b.find("users", "staffToken", "tok-staff").addProperty("staffDeptHeader", "1");
        TaskPoolActivity a = pool();
        assertEquals(View.VISIBLE, a.findViewById(R.id.bt_get).getVisibility());
        card(a, "配电房设备巡查").findViewById(R.id.cb).performClick();
        a.findViewById(R.id.bt_get).performClick();
        Intent assign = shadowOf(a).getNextStartedActivity();
        assertEquals("taskPool", assign.getStringExtra("type"));
        assertEquals("2", assign.getStringExtra("ids"));
        assertTrue(assign.getComponent().getClassName().endsWith("WorkOrderWaitAppointActivity"));
    }
}
