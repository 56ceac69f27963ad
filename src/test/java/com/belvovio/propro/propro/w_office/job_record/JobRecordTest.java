/*
 * Exercises the work-log screens reached from the office tab: writing a weekly log with a reviewer
 * and copied colleagues, picking copy recipients from the department list, and reviewing a log
 * that waits for the current user. In the writing test the picker screens are not driven; the test
 * reads each started intent and feeds a result back through the shadow activity. For the
 * copy-picker tests, touch sends real down and up events through the ExpandableListView, so the
 * list's own group and child click handling runs. Stored records are then checked field by field.
 */
package com.belvovio.propro.propro.w_office.job_record;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.propro.w_office.MainOfficeFragment;
import com.belvovio.propro.propro.w_office.PlainHostOfficeTestBase;
import com.belvovio.propro.util.chooseContactsUtil.MultiSelectContactsActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Writing a work log and reviewing one (office tab → 工作日志). */
@RunWith(RobolectricTestRunner.class)
public class JobRecordTest extends PlainHostOfficeTestBase {

    /**
     * Every test starts here, on a fresh office tab, tapping through to the log list.
     */
    private JobRecordActivity logs() {
        return tap(tab(new MainOfficeFragment()), R.id.bt_job_record);
    }

    @Test
    public void writesAWeeklyLogWithReviewerAndCopy() {
        JobRecordActivity logs = logs();
        logs.findViewById(R.id.tv_add_job_record).performClick();
        // The add button opens a dialog whose weekly button opens the write screen; the stored
        // log's type "2" comes from this choice.
        JobRecordWriteActivity write = tap(logs, dialog().findViewById(R.id.bt_record_week));
        Net.until(() -> "李员工".equals(text(write, R.id.tv_job_record_name)));
        assertEquals("工程部", text(write, R.id.tv_job_record_depart));

        ((EditText) write.findViewById(R.id.et_write_record_summary)).setText("检修3号楼水泵");
        write.findViewById(R.id.bt_submit).performClick();
        // A summary alone is refused with the prompt to complete the log, since no reviewer has
        // been chosen yet.
        assertEquals("请填写完整日志信息", toast());

        write.findViewById(R.id.rlay_readover).performClick();
        // The reviewer picker itself never runs: its start intent is taken, and a result carrying
        // one id and one name is delivered straight back.
        Intent pick = shadowOf(write).getNextStartedActivity();
        assertEquals("2", pick.getStringExtra("type"));
        shadowOf(write).receiveResult(pick, 20001, new Intent().putExtra("chooseId", "102").putExtra("chooseName", "王经理"));
        write.findViewById(R.id.rlay_copy_reader).performClick();
        // The copy result carries ids as a JSON array string and names as plain text; the stored
        // log then lists each copied colleague in ccStaffList.
        shadowOf(write).receiveResult(shadowOf(write).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("chooseIds", "[\"103\"]").putExtra("chooseNames", "赵员工"));
        assertEquals("王经理", text(write, R.id.tv_readover_name));
        write.findViewById(R.id.bt_submit).performClick();
        toasted("提交成功");

        JsonObject log = b.find("job_records", "summary", "检修3号楼水泵");
        assertEquals("2", log.get("type").getAsString());
        assertEquals("王经理", log.get("readover_staff_name").getAsString());
        assertEquals("赵员工", log.getAsJsonArray("ccStaffList").get(0).getAsJsonObject().get("cc_staff_name").getAsString());
    }

    @Test
    public void theCopyPickerReturnsTheColleagueTappedInADepartment() {
        JobRecordActivity logs = logs();
        logs.findViewById(R.id.tv_add_job_record).performClick();
        JobRecordWriteActivity write = tap(logs, dialog().findViewById(R.id.bt_record_week));
        MultiSelectContactsActivity copy = tap(write, R.id.rlay_copy_reader);
        ExpandableListView list = (ExpandableListView) copy.findViewById(R.id.expandablelistview);
        Net.until(() -> list.getExpandableListAdapter() != null);
        // Group 0 starts expanded, and the assert on group 1 shows that row 3 is its header; row 4
        // is then that group's first member, whose checkbox is ticked.
        touch(list, 3, R.id.tv_depart_name);
        assertEquals(true, list.isGroupExpanded(1));
        touch(list, 4, R.id.cb_person);
        copy.findViewById(R.id.tv_sure).performClick();
        // The picker returns the chosen ids as a bracketed list, here holding the one colleague
        // who was ticked.
        assertEquals("[103]", shadowOf(copy).getResultIntent().getStringExtra("chooseIds"));
    }

    /** A finger tap on this view of the list's row at this position, dispatched through the list as a touch. */
    private void touch(ExpandableListView list, int position, int id) {
        // Lays out the whole window so the list has child rows with real positions to hit.
        layout(list.getRootView());
        View row = list.getChildAt(position), v = row.findViewById(id);
        // v's top is relative to its row, so the row's top is added to get a y inside the list; x
        // and y both aim at the middle of v.
        float x = v.getLeft() + v.getWidth() / 2f, y = row.getTop() + v.getTop() + v.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event follows the down by 50 ms at the same point, so the list sees a short tap
        // rather than a long press or a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the main looper one second ahead so that the click the list posts after the touch,
        // and any expand or collapse, is done before the caller asserts.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void reviewsALogWaitingForMe() {
        JobRecordReadActivity toReview = tap(logs(), R.id.bt_job_record_read);
        RecyclerView list = (RecyclerView) toReview.findViewById(R.id.rclv_job_record_read);
        Net.until(() -> count(list) == 1);
        // The one log waiting for review was written by another colleague, and its detail shows it
        // as not yet reviewed.
        assertEquals("赵员工", text(row(list, 0), R.id.tv_job_record_name));
        JobRecordDetailActivity detail = tap(toReview, row(list, 0).findViewById(R.id.cv_item));
        Net.until(() -> "完成东门岗巡查".equals(text(detail, R.id.tv_summary)));
        assertEquals("未批阅", text(detail, R.id.tv_job_record_isreadover));

        detail.findViewById(R.id.bt_read_over).performClick();
        dialog().findViewById(R.id.bt_submit).performClick();
        // Submitting the review dialog with no opinion is refused with a prompt to write one.
        assertEquals("请填写您的意见", toast());
        ((EditText) dialog().findViewById(R.id.et_readover_msg)).setText("同意");
        dialog().findViewById(R.id.bt_submit).performClick();
        // After the reply the status turns to reviewed, the review button is hidden, and the
        // opinion is stored as the log's remark.
        Net.until(() -> "已批阅".equals(text(detail, R.id.tv_job_record_isreadover)));
        assertEquals(View.GONE, detail.findViewById(R.id.bt_read_over).getVisibility());
        assertEquals("同意", b.find("job_records", "id", "1").get("remark").getAsString());
    }

    /** The copy picker opens with the first department expanded: a first tap on it folds it. */
    @Test
    public void theCopyPickersFirstTapOnTheOpenDepartmentFoldsIt() {
        JobRecordActivity logs = logs();
        logs.findViewById(R.id.tv_add_job_record).performClick();
        JobRecordWriteActivity write = tap(logs, dialog().findViewById(R.id.bt_record_week));
        MultiSelectContactsActivity copy = tap(write, R.id.rlay_copy_reader);
        ExpandableListView list = (ExpandableListView) copy.findViewById(R.id.expandablelistview);
        Net.until(() -> list.getExpandableListAdapter() != null);
        assertEquals(true, list.isGroupExpanded(0));
        touch(list, 0, R.id.tv_depart_name);
        assertEquals(false, list.isGroupExpanded(0));
    }
}
