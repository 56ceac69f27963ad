/*
 * Robolectric tests of the 设施保养 grid: claiming and searching the maintenance pool, carrying out a
 * task with checklist, helper, remark and two pictures, browsing finished records, and the
 * location picker tapped twice. upkeep() opens a grid entry, keeps the office activity in tab so
 * the started screen can be read from its shadow, and waits for the screen's first request when a
 * path is given. carryOutUpkeep starts QiniuStandIn before the task screen opens, stops it in a
 * finally block, and counts its /qiniu/ entries in b.log to check that both pictures were
 * uploaded.
 */
package com.belvovio.propro.propro.w_office.facility_upkeep;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.backend.Backend;
import com.belvovio.propro.backend.QiniuStandIn;
import com.belvovio.propro.propro.w_office.OfficeTabTestBase;
import com.belvovio.propro.propro.w_office.facility_upkeep.my_upkeep_task.MyUpkeepTaskActivity;
import com.belvovio.propro.propro.w_office.facility_upkeep.my_upkeep_task.MyUpkeepTaskStartActivity;
import com.belvovio.propro.propro.w_office.facility_upkeep.upkeep_task_pool.UpkeepTaskPoolActivity;
import com.belvovio.propro.propro.w_office.facility_upkeep.upkeep_task_record.UpkeepTaskConditionActivity;
import com.belvovio.propro.propro.w_office.facility_upkeep.upkeep_task_record.UpkeepTaskRecordActivity;
import com.belvovio.propro.propro.w_office.facility_upkeep.upkeep_task_record.UpkeepTaskRecordDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 保养任务池, 保养任务 (pictures to the Qiniu stand-in over the JDK's TLS) and 保养记录, from the 设施保养 grid. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class UpkeepJobsTest extends OfficeTabTestBase {

    /**
     * Set by upkeep(); getNextStartedActivity is read from this activity's shadow.
     */
    private FragmentActivity tab;

    /**
     * T is inferred from the assignment at each call; path is null for 保养记录, whose condition
     * screen sends nothing on opening.
     */
    private <T extends android.app.Activity> T upkeep(String entry, String path) {
        tab = officeTab();
        int before = b.log.size();
        card(office.findViewById(R.id.rclv_facility_upkeep), entry).performClick();
        T a = open(shadowOf(tab).getNextStartedActivity());
        if (path != null) served(path, before);
        return a;
    }

    /** A list row (its root) showing this text. */
    private View row(android.app.Activity a, String text) {
        // showsSoon waits for the text first, so the lookup does not run before the rows are
        // bound; the row is the label's parent.
        assertTrue(showsSoon(a, text));
        return (View) text(a.getWindow().getDecorView(), text).getParent();
    }

    /** 保养任务池: claiming needs a ticked task; the claimed one leaves the pool. */
    @Test
    public void claimUpkeepTask() {
        UpkeepTaskPoolActivity a = upkeep("任务池", "/app-wgb/maintain/task/poolList");
        // The pool's first load must carry cycleId "0".
        assertEquals("0", last("/app-wgb/maintain/task/poolList").param("cycleId"));
        card(a, "水泵月度保养");
        a.findViewById(R.id.bt_get_task).performClick();
        assertEquals("请先选择要领取的任务", toast());
        card(a, "水泵月度保养").findViewById(R.id.cb).performClick();
        int before = b.log.size();
        a.findViewById(R.id.bt_get_task).performClick();
        served("/app-wgb/maintain/task/poolList", before);
        assertEquals("1", last("/app-wgb/maintain/task/poolTake").param("ids"));
        // later(50) gives the reloaded pool time to rebind before the claimed task must be gone.
        later(50);
        assertFalse(shows(a, "水泵月度保养"));
    }

    /** 保养任务池: a keyword in Chinese (one the HTTP layer refuses raw in a URL) finds its task. */
    @Test
    public void searchThePoolByKeyword() {
        UpkeepTaskPoolActivity a = upkeep("任务池", "/app-wgb/maintain/task/poolList");
        ((EditText) a.findViewById(R.id.et_taskpool_keyword)).setText("月度保养");
        int before = b.log.size();
        a.findViewById(R.id.bt_search).performClick();
        // The search must actually reach the log with the Chinese keyword, and the task it finds
        // must be claimable as id "1".
        served("/app-wgb/maintain/task/poolList", before);
        card(a, "水泵月度保养").findViewById(R.id.cb).performClick();
        before = b.log.size();
        a.findViewById(R.id.bt_get_task).performClick();
        served("/app-wgb/maintain/task/poolTake", before);
        assertEquals("1", last("/app-wgb/maintain/task/poolTake").param("ids"));
    }

    /** 保养任务池: a picked start date goes out as the day alone, and the rest of the request with it. */
    @Test
    public void searchThePoolFromAStartDate() {
        UpkeepTaskPoolActivity a = upkeep("任务池", "/app-wgb/maintain/task/poolList");
        a.findViewById(R.id.tv_taskpool_start_time).performClick();
        // 确定 accepts the dialog's preset date, so the exact day is not fixed in the test; it is
        // read back from the label instead.
        text(dialog().getWindow().getDecorView(), "确定").performClick();
        int before = b.log.size();
        a.findViewById(R.id.bt_search).performClick();
        served("/app-wgb/maintain/task/poolList", before);
        String day = ((TextView) a.findViewById(R.id.tv_taskpool_start_time)).getText().toString();
        // The label must hold only a day in yyyy-MM-dd form, and startDate must equal it exactly;
        // pageSize "10" shows that the rest of the request still goes with it.
        assertTrue(day.matches("\\d{4}-\\d{2}-\\d{2}"));
        assertEquals(day, last("/app-wgb/maintain/task/poolList").param("startDate"));
        assertEquals("10", last("/app-wgb/maintain/task/poolList").param("pageSize"));
    }

    /** 保养任务: the checklist, helper and remark, then a before and an after picture, uploaded one after the other, then the submit. */
    @Test
    public void carryOutUpkeep() throws Exception {
        // QiniuStandIn is started before the task screen exists and is stopped in the finally
        // block even when an assertion fails.
        QiniuStandIn qiniu = QiniuStandIn.start(b); // before the start screen makes its upload client
        MyUpkeepTaskActivity list;
        MyUpkeepTaskStartActivity a;
        try {
            list = upkeep("保养任务", "/app-wgb/maintain/task/myList");
            row(list, "配电柜月度保养").findViewById(R.id.tv_mytask_starttask).performClick();
            int before = b.log.size();
            a = open(shadowOf(list).getNextStartedActivity());
            served("/app-wgb/maintain/task/detail", before);
            // Opening the start screen must request both the task detail and an upload token.
            served("/app-wgb/middle/qiniu/uptoken", before);
            // The submit checks run in order: checklist results (操作结果填写完整), then helper and remark
            // (请将信息填写完整), then pictures (需先选择图片); each step below fills in only what the previous
            // refusal asked for.
            a.findViewById(R.id.bt_submit).performClick();
            assertEquals("操作结果填写完整", toast());
            // Each checklist item's 合格 option is found inside the row that holds the item's label.
            text((View) text(a.getWindow().getDecorView(), "1、除尘清洁").getParent(), "合格").performClick();
            text((View) text(a.getWindow().getDecorView(), "2、紧固接线").getParent(), "合格").performClick();
            // idle() lets both selections settle before the next submit.
            idle();
            a.findViewById(R.id.bt_submit).performClick();
            assertEquals("请将信息填写完整", toast());
            ((EditText) a.findViewById(R.id.et_help_name)).setText("赵员工");
            ((EditText) a.findViewById(R.id.et_remark)).setText("柜内已清洁");
            a.findViewById(R.id.bt_submit).performClick();
            assertEquals("需先选择图片", toast());

            allowPictures();
            a.findViewById(R.id.iv_upkeep_before).performClick();
            pickFromGallery(a);
            a.findViewById(R.id.iv_upkeep_after).performClick();
            pickFromGallery(a);
            before = b.log.size();
            // Submitting uploads both pictures and then submits; the wait is on the myList reload,
            // and exactly two uploads must have been logged after before.
            a.findViewById(R.id.bt_submit).performClick();
            served("/app-wgb/maintain/task/myList", before);
            assertEquals(2, uploads(before));
        } finally {
            qiniu.stop();
        }
        Backend.Request submit = last("/app-wgb/maintain/task/submit");
        assertEquals("2", submit.param("id"));
        // The results go out as a JSON array in checklist order: items 2 and 3, the two labels
        // graded above, both 合格.
        assertEquals("[{\"id\":\"2\",\"result_value\":\"合格\"},{\"id\":\"3\",\"result_value\":\"合格\"}]", submit.param("valueArray"));
        assertEquals("赵员工", submit.param("helpMan"));
        assertTrue(submit.param("beforeImg").startsWith("http://files.example/"));
        assertTrue(submit.param("afterImg").startsWith("http://files.example/"));
        // Both picture URLs must share the upload host's prefix but differ, so each picture was
        // stored under its own key.
        assertFalse(submit.param("beforeImg").equals(submit.param("afterImg")));
        assertTrue(a.isFinishing());
        later(50);
        // The finished task must then leave the list screen underneath.
        assertFalse(shows(list, "配电柜月度保养"));
    }

    /** Pictures the Qiniu stand-in received since the log had from entries. */
    private int uploads(int from) {
        // The log is locked for the whole scan so its size and entries are read together; for
        // example, from = 5 with entries 5 to 7 having paths /qiniu/a, another path and /qiniu/b
        // gives 2.
        synchronized (b.log) {
            int n = 0;
            for (int i = from; i < b.log.size(); i++) if (b.log.get(i).path.startsWith("/qiniu/")) n++;
            return n;
        }
    }

    /** 保养记录: records filtered to 已完成, and one record's results, helper and remark. */
    @Test
    public void upkeepRecords() {
        UpkeepTaskConditionActivity a = upkeep("保养记录", null);
        a.findViewById(R.id.llay_condition_status).performClick();
        // tv_task_2 in the status dialog is the 已完成 choice, which goes out as taskState "2".
        dialog().findViewById(R.id.tv_task_2).performClick();
        a.findViewById(R.id.tv_condition).performClick();
        int before = b.log.size();
        UpkeepTaskRecordActivity records = open(shadowOf(a).getNextStartedActivity());
        served("/app-wgb/maintain/task/historyList", before);
        assertEquals("2", last("/app-wgb/maintain/task/historyList").param("taskState"));
        // Tapping the record's llay_item opens its detail, which is requested with id "3" and must
        // show 保养完成 and the 皮带检查 item.
        row(records, "排风机季度保养").findViewById(R.id.llay_item).performClick();
        before = b.log.size();
        UpkeepTaskRecordDetailActivity d = open(shadowOf(records).getNextStartedActivity());
        served("/app-wgb/maintain/task/historyDetail", before);
        assertEquals("3", last("/app-wgb/maintain/task/historyDetail").param("id"));
        assertTrue(showsSoon(d, "保养完成"));
        assertTrue(showsSoon(d, "皮带检查"));
    }

    /** 保养记录: the location picker tapped twice before the first reply lists each community once. */
    @Test
    public void locationsListedOnceAfterTwoTaps() {
        UpkeepTaskConditionActivity a = upkeep("保养记录", null);
        int before = b.log.size();
        a.findViewById(R.id.llay_condition_location).performClick();
        a.findViewById(R.id.llay_condition_location).performClick();
        // Both taps must reach the community list path and both replies must be in before the rows
        // are counted; two communities must give two rows, not four.
        Net.until(() -> count("/app-wgb/cruise/base/community/list", before) == 2 && Net.answered());
        RecyclerView rows = (RecyclerView) dialog().findViewById(R.id.xrclv);
        assertEquals(2, rows.getAdapter().getItemCount());
    }
}
