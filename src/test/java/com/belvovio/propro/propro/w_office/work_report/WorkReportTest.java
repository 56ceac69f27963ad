/*
 * Exercises work reports from the home tab: writing a weekly report, the daily card, commenting on
 * a received report and replying on one's own, and the statistics a department head sees.
 * reports() opens the report screen through the home tab. list() reads the list inside the
 * fra_list container on each call, and the waits check it for null before counting rows. Most
 * steps wait on the screen or on the stored records rather than on fixed delays.
 */
package com.belvovio.propro.propro.w_office.work_report;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.propro.w_home_page.MainHomePageFragmentNew;
import com.belvovio.propro.propro.w_office.PlainHostOfficeTestBase;
import com.belvovio.propro.propro.w_office.work_report.data_statistics.DataQueryActivity;
import com.belvovio.propro.propro.w_office.work_report.write_report.WriteReportInletActivity;
import com.google.gson.JsonObject;

import me.shihao.library.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Writing a weekly report; reading, commenting and replying; the statistics (home tab → 工作汇报). */
@RunWith(RobolectricTestRunner.class)
public class WorkReportTest extends PlainHostOfficeTestBase {

    /**
     * A new home tab is built on each call, so each test starts from a fresh report screen.
     */
    private WorkReportActivity reports() {
        return tap(tab(new MainHomePageFragmentNew()), R.id.rlay_work_report);
    }

    private XRecyclerView list(WorkReportActivity reports) {
        // Returns null while the list is not yet inside fra_list; callers test for this before
        // counting rows.
        return (XRecyclerView) reports.findViewById(R.id.fra_list).findViewById(R.id.xrclv);
    }

    @Test
    public void writesThisWeeksReportToMyLeader() {
        WorkReportActivity reports = reports();
        WriteReportInletActivity inlet = tap(reports, R.id.iv_write_report);
        // The inlet shows this month as already submitted and this week as not yet submitted.
        Net.until(() -> "已提交".equals(text(inlet, R.id.tv_month_status)) && "未提交".equals(text(inlet, R.id.tv_week_status)));
        WriteWorkReportDetailActivity write = tap(inlet, R.id.cv_week_paper);
        assertEquals("提交周报", text(write, R.id.bt_submit));
        // Waits until the current staff request is served before typing, so the recipient is
        // known; it later appears as memberIds 102.
        served("/app-wgb/customers/workreport/getCurrentStaff");
        ((EditText) write.findViewById(R.id.et_work_finished)).setText("1.更换水泵");
        // Only the finished-work field is filled, so the required-fields guard refuses the submit.
        write.findViewById(R.id.bt_submit).performClick();
        assertEquals("带星号为必填选项", toast());
        ((EditText) write.findViewById(R.id.et_work_summarize)).setText("本周完成水泵检修");
        ((EditText) write.findViewById(R.id.et_work_next_plan)).setText("1.巡检配电室");
        write.findViewById(R.id.bt_submit).performClick();
        Net.until(write::isFinishing);
        JsonObject report = b.find("work_reports", "weekSummary", "本周完成水泵检修");
        // The stored report is typed WEEKLY and addressed to member 102.
        assertEquals("WEEKLY", report.get("type").getAsString());
        assertEquals("102", report.get("memberIds").getAsString());
        // The inlet refreshes its week card to submitted after the write screen closes.
        Net.until(() -> "已提交".equals(text(inlet, R.id.tv_week_status)));

        // a card already submitted leads to what I sent
        inlet.findViewById(R.id.cv_month_paper).performClick();
        // Tapping the submitted month card closes the inlet and returns to the list, which shows
        // the one report sent.
        assertEquals(true, inlet.isFinishing());
        Net.until(() -> list(reports) != null && count(list(reports)) == 1);
    }

    @Test
    public void theDailyCardShowsTodaysStatusAndOpensTheDailyForm() {
        WriteReportInletActivity inlet = tap(reports(), R.id.iv_write_report);
        Net.until(() -> "未提交".equals(text(inlet, R.id.tv_daily_status)));
        WriteWorkReportDetailActivity write = tap(inlet, R.id.cv_daily_paper);
        // The daily card opens the same form with type daily.
        assertEquals("daily", write.getIntent().getStringExtra("type"));
    }

    @Test
    public void commentsOnAReceivedReportAndRepliesOnMine() {
        WorkReportActivity reports = reports();
        Net.until(() -> list(reports) != null && count(list(reports)) == 1);
        WriteWorkReportDetailActivity received = tap(reports, row(list(reports), 0).findViewById(R.id.cv_item));
        // The received report's summary loads into the form before it is commented on.
        Net.until(() -> "本周无异常".equals(text(received, R.id.et_work_summarize)));
        received.findViewById(R.id.tv_comment).performClick();
        popup("辛苦");
        Net.until(() -> b.find("report_comments", "comment", "辛苦") != null);
        // The comment is stored with typeId 1.
        assertEquals("1", b.find("report_comments", "comment", "辛苦").get("typeId").getAsString());

        reports.findViewById(R.id.tv_my_send).performClick();
        idle();
        // Switches to my sent reports and then to the monthly ones inside the list fragment;
        // idling applies the tab switch first.
        reports.findViewById(R.id.fra_list).findViewById(R.id.rb_month_report).performClick();
        Net.until(() -> count(list(reports)) == 1);
        WriteWorkReportDetailActivity mine = tap(reports, row(list(reports), 0).findViewById(R.id.cv_item));
        RecyclerView comments = (RecyclerView) mine.findViewById(R.id.rclv_comment_reply);
        Net.until(() -> count(comments) == 1);
        row(comments, 0).findViewById(R.id.tv_reply).performClick();
        // An empty reply is refused with a message.
        popup("");
        assertEquals("请输入回复内容", toast());
        popup("下周完成");
        // The reply is attached to comment 2, whose replyEntities grows to one entry.
        Net.until(() -> b.find("report_comments", "id", "2").getAsJsonArray("replyEntities").size() == 1);
    }

    @Test
    public void departmentHeadSeesTheWeeksSubmissions() {
        WorkReportActivity reports = reports();
        Net.until(() -> list(reports) != null && count(list(reports)) == 1);
        // The data area becomes visible once the list has loaded, for a department head.
        Net.until(() -> reports.findViewById(R.id.rlay_data).getVisibility() == View.VISIBLE);
        reports.findViewById(R.id.tv_data_statistics).performClick();
        idle();
        // Only the digits of the unsubmitted label are compared with 2, so surrounding text does
        // not matter.
        Net.until(() -> "2".equals(text(reports, R.id.tv_week_submit_un_num).replaceAll("\\D", "")));
        DataQueryActivity query = tap(reports, R.id.cv_week_paper);
        XRecyclerView rows = (XRecyclerView) query.findViewById(R.id.xrclv);
        // The weekly query first lists one submitted row, then two unsubmitted rows after the
        // switch.
        Net.until(() -> count(rows) == 1);
        query.findViewById(R.id.tv_report_submit_un).performClick();
        Net.until(() -> count(rows) == 2);
    }

    @Test
    public void theDailyCardShowsSubmittedOnceTheDailyReportIsSent() {
        WriteReportInletActivity inlet = tap(reports(), R.id.iv_write_report);
        Net.until(() -> "未提交".equals(text(inlet, R.id.tv_daily_status)));
        WriteWorkReportDetailActivity write = tap(inlet, R.id.cv_daily_paper);
        served("/app-wgb/customers/workreport/getCurrentStaff");
        ((EditText) write.findViewById(R.id.et_work_finished)).setText("1.巡检配电室");
        ((EditText) write.findViewById(R.id.et_work_summarize)).setText("今日无异常");
        ((EditText) write.findViewById(R.id.et_work_next_plan)).setText("1.检修水泵");
        write.findViewById(R.id.bt_submit).performClick();
        // Waits for both the form closing and every reply being in, so the inlet's refreshed daily
        // status is read after it lands.
        Net.until(() -> write.isFinishing() && Net.answered());
        assertEquals("已提交", text(inlet, R.id.tv_daily_status));
    }

    @Test
    public void pullingToRefreshAnEmptyTabEndsTheRefresh() {
        WorkReportActivity reports = reports();
        Net.until(() -> reports.findViewById(R.id.rlay_data).getVisibility() == View.VISIBLE);
        reports.findViewById(R.id.tv_data_statistics).performClick();
        idle();
        DataQueryActivity query = tap(reports, R.id.cv_week_paper);
        XRecyclerView rows = (XRecyclerView) query.findViewById(R.id.xrclv);
        Net.until(() -> count(rows) == 1);
        // The late tab has no rows; a refresh started right after switching to it must still end
        // once the reply is in.
        query.findViewById(R.id.tv_report_submit_late).performClick();
        rows.refresh();
        Net.until(Net::answered);
        assertEquals(false, rows.isRefreshing());
    }
}
