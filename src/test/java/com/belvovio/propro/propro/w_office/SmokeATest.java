package com.belvovio.propro.propro.w_office;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.belvovio.propro.Net;
import com.belvovio.propro.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmokeATest {
    Backend b;

    @Before
    public void up() throws Exception {
        b = Backend.start();
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit()
                .putString("userId", "101").putString("userToken", "tok-staff").putString("signStatus", "1").putString("staffDeptHeader", "0").commit();
    }

    @After
    public void down() {
        b.stop();
    }

    @Test
    public void open() throws Exception {
        String[][] screens = {
                {"approve.ApproveActivity"}, {"approve.apply.AddApplyActivity", "id", "1"}, {"approve.ApproveDetailActivity", "id", "3", "type", "1"},
                {"approve.approve.ApproveResultActivity", "type", "agree", "processId", "3", "stepId", "31"}, {"approve.approve.ApproveSignatureActivity"},
                {"cruise.consult.ConsultActivity"}, {"cruise.cruise_follow.CruiseFollowActivity"}, {"cruise.cruise_follow.CruiseFollowDetailActivity", "taskId", "3"},
                {"cruise.cruise_record.CruiseRecordActivity"}, {"cruise.cruise_record.CruiseRecordTermActivity"}, {"cruise.cruise_record.CruiseRecordDetailActivity", "detailId", "3"},
                {"cruise.cruise_task.CruiseTaskActivity"}, {"cruise.cruise_task.TaskDisposeActivity", "detailId", "2"},
                {"cruise.cruise_task.OperationPatrolActivity", "taskId", "2", "taskTitle", "t", "objectCode", "DEV-1"},
                {"cruise.cruise_task.OperationUpkeepActivity", "taskId", "2", "taskTitle", "t", "objectCode", "DEV-1"},
                {"cruise.depart_records.DepartRecordsActivity"}, {"cruise.depart_records.RecordsSearchActivity"},
                {"cruise.job_standard.WorkStandard_1_Activity"}, {"cruise.job_standard.WorkStandard_2_Activity", "id", "1"},
                {"cruise.originating_task.OriginatingTaskActivity"}, {"cruise.originating_task.CirculatedActivity"}, {"cruise.originating_task.FollowPersonActivity"},
                {"cruise.originating_task.FunctionActivity", "source", "OriginatingTaskActivity"},
                {"cruise.originating_task.TaskLoctionNewActivity", "community", "阳光社区", "projectId", "1", "type", "OriginatingTaskActivity"},
                {"cruise.spot_cruise.SpotCruiseActivity"}, {"cruise.spot_cruise.CheckOperationActivity", "taskId", "5"},
                {"cruise.task_pools.TaskPoolActivity"}, {"cruise.task_pools.TaskDetailActivity", "id", "11"},
                {"facility_inspect.device_info.DeviceQueryConditionActivity"},
                {"facility_inspect.device_info.DeviceQueryListActivity", "mProjectId", "1", "mSystemId", "1", "mDeviceId", "", "mDeviceCode", ""},
                {"facility_inspect.device_info.DeviceInfoVpActivity"},
                {"facility_upkeep.my_upkeep_task.MyUpkeepTaskActivity"}, {"facility_upkeep.my_upkeep_task.MyUpkeepTaskStartActivity", "id", "2"},
                {"facility_upkeep.my_upkeep_task.MyUpkeepTaskDetailActivity"},
                {"facility_upkeep.upkeep_task_pool.UpkeepTaskPoolActivity"}, {"facility_upkeep.upkeep_task_record.UpkeepTaskConditionActivity"},
                {"facility_upkeep.upkeep_task_record.UpkeepTaskRecordActivity", "startDate", "", "stopDate", "", "projectId", "0", "taskState", "0"},
                {"facility_upkeep.upkeep_task_record.UpkeepTaskRecordDetailActivity", "id", "3"},
        };
        StringBuilder fails = new StringBuilder();
        for (String[] s : screens) {
            try {
                Intent i = new Intent();
                for (int k = 1; k < s.length; k += 2) i.putExtra(s[k], s[k + 1]);
                @SuppressWarnings("unchecked")
                Class<? extends Activity> c = (Class<? extends Activity>) Class.forName("com.belvovio.propro.propro.w_office." + s[0]);
                i.setClass(RuntimeEnvironment.getApplication(), c);
                Robolectric.buildActivity(c, i).setup();
                Net.until(() -> true);
                Thread.sleep(300);
                Net.until(() -> true);
                System.out.println("OK " + s[0]);
            } catch (Throwable t) {
                fails.append(s[0]).append(": ").append(t).append('\n');
                StackTraceElement[] st = t.getStackTrace();
                for (int k = 0; k < Math.min(6, st.length); k++) fails.append("    ").append(st[k]).append('\n');
                Throwable c = t.getCause();
                if (c != null) fails.append("  cause ").append(c).append('\n');
            }
        }
        System.out.println("FAILS:\n" + fails);
    }
}
