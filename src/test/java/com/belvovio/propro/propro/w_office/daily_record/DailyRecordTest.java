/*
 * Robolectric tests of the daily log, opened from the home page's 日报 entry: writing a log with its
 * checks, saving a draft and reopening it, commenting on a received log and replying on your own,
 * the department head's statistics, and toggling a filter twice. Instead of request paths, these
 * tests mostly poll with Net.until on view state or Net.answered(), then check stored results with
 * b.find on daily_logs and report_comments. list() reaches inside the fra_list container, so
 * several waits first require it to be non-null.
 */
package com.belvovio.propro.propro.w_office.daily_record;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.propro.w_home_page.MainHomePageFragmentNew;
import com.belvovio.propro.propro.w_office.PlainHostOfficeTestBase;
import com.google.gson.JsonObject;

import me.shihao.library.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** Writing a daily log; reading, commenting and replying; the statistics (home tab → 日报). */
@RunWith(RobolectricTestRunner.class)
public class DailyRecordTest extends PlainHostOfficeTestBase {

    /**
     * The home page fragment is hosted through tab(...), and tapping llay_daily_record must start
     * DailyRecordActivity.
     */
    private DailyRecordActivity daily() {
        return tap(tab(new MainHomePageFragmentNew()), R.id.llay_daily_record);
    }

    /**
     * The list lives inside the fra_list fragment, which may not be attached yet, so callers test
     * for null before counting rows.
     */
    private XRecyclerView list(DailyRecordActivity daily) {
        return (XRecyclerView) daily.findViewById(R.id.fra_list).findViewById(R.id.xrclv);
    }

    @Test
    public void writesTodaysLog() {
        DailyRecordActivity daily = daily();
        // Writing waits until the write icon is shown and the one seeded log is listed, so the tap
        // lands on a loaded screen.
        Net.until(() -> daily.findViewById(R.id.iv_write_report).getVisibility() == View.VISIBLE && count(list(daily)) == 1);
        AddDailyRecordActivity add = tap(daily, R.id.iv_write_report);
        assertEquals("17:00-23:59", text(add, R.id.tv_tip));
        // Picking not-done and submitting with no reason must be refused with 请填写未完成原因.
        add.findViewById(R.id.tv_finish_un).performClick();
        add.findViewById(R.id.bt_submit).performClick();
        assertEquals("请填写未完成原因", toast());

        // The member choice goes straight to the listener registered as "AddDailyRecordActivity"
        // under "dailyRecordAddMembers"; the stored memberIds "102" comes from it.
        AppConstants.getNotifyListener("AddDailyRecordActivity").getDate("dailyRecordAddMembers", picked("102", "王经理"));
        add.findViewById(R.id.tv_finish).performClick();
        ((EditText) add.findViewById(R.id.et_daily_explain)).setText("完成3号楼水泵检修");
        add.findViewById(R.id.bt_submit).performClick();
        // The screen finishes only after a submit is accepted, so this wait also means the log was
        // stored.
        Net.until(add::isFinishing);
        JsonObject log = b.find("daily_logs", "information", "完成3号楼水泵检修");
        assertEquals("102", log.get("memberIds").getAsString());
        // Choosing tv_finish stores completionStatus "1".
        assertEquals("1", log.get("completionStatus").getAsString());
        // the screen shows what I sent
        Net.until(() -> list(daily) != null && count(list(daily)) == 2);
    }

    @Test
    public void commentsOnAReceivedLogAndRepliesOnMine() {
        DailyRecordActivity daily = daily();
        Net.until(() -> list(daily) != null && count(list(daily)) == 1);
        DailyRecordDetailActivity received = tap(daily, row(list(daily), 0).findViewById(R.id.cv_item));
        Net.until(() -> "完成夜间巡查".equals(text(received, R.id.et_daily_explain)));
        received.findViewById(R.id.tv_comment).performClick();
        // An empty popup comes first and must be refused with 请输入评论内容 before the real comment is
        // sent.
        popup("");
        assertEquals("请输入评论内容", toast());
        popup("辛苦了");
        Net.until(() -> b.find("report_comments", "comment", "辛苦了") != null);

        daily.findViewById(R.id.tv_my_send).performClick();
        idle();
        Net.until(() -> count(list(daily)) == 1);
        DailyRecordDetailActivity mine = tap(daily, row(list(daily), 0).findViewById(R.id.cv_item));
        android.support.v7.widget.RecyclerView comments = (android.support.v7.widget.RecyclerView) mine.findViewById(R.id.rclv_comment_reply);
        Net.until(() -> count(comments) == 1);
        row(comments, 0).findViewById(R.id.tv_reply).performClick();
        popup("已催采购");
        // The reply is stored on comment "1" inside its replyEntities array, which must then hold
        // exactly one entry.
        Net.until(() -> b.find("report_comments", "id", "1").getAsJsonArray("replyEntities").size() == 1);
    }

    @Test
    public void departmentHeadSeesWhoSubmittedToday() {
        DailyRecordActivity daily = daily();
        // rlay_data is awaited as well as the row, because the statistics tab tapped next sits in
        // it.
        Net.until(() -> daily.findViewById(R.id.rlay_data).getVisibility() == View.VISIBLE && count(list(daily)) == 1);
        daily.findViewById(R.id.tv_data_statistics).performClick();
        idle();
        ExpandableListView groups = (ExpandableListView) daily.findViewById(R.id.expandablelist);
        // Three groups are expected, with one child in group 0 and two in group 2.
        Net.until(() -> groups.getExpandableListAdapter() != null && groups.getExpandableListAdapter().getGroupCount() == 3);
        assertEquals(1, groups.getExpandableListAdapter().getChildrenCount(0));
        assertEquals(2, groups.getExpandableListAdapter().getChildrenCount(2));
        groups.expandGroup(0);
        // layout() is needed so the expanded rows exist as child views; with only group 0 open,
        // row 0 is its header and row 1 its one log, hence getChildAt(1).
        layout(daily.getWindow().getDecorView());
        DailyRecordDetailActivity detail = tap(daily, groups.getChildAt(1).findViewById(R.id.cv_item));
        Net.until(() -> "完成夜间巡查".equals(text(detail, R.id.et_daily_explain)));
    }

    @Test
    public void aLateLogShowsItsCompletionInTheStatistics() {
        // Marking log 1 late moves it into group 1, which then has one child.
        b.find("daily_logs", "id", "1").addProperty("late", true);
        DailyRecordActivity daily = daily();
        Net.until(() -> daily.findViewById(R.id.rlay_data).getVisibility() == View.VISIBLE && count(list(daily)) == 1);
        daily.findViewById(R.id.tv_data_statistics).performClick();
        idle();
        ExpandableListView groups = (ExpandableListView) daily.findViewById(R.id.expandablelist);
        Net.until(() -> groups.getExpandableListAdapter() != null && groups.getExpandableListAdapter().getGroupCount() == 3);
        assertEquals(1, groups.getExpandableListAdapter().getChildrenCount(1));
        groups.expandGroup(1);
        layout(daily.getWindow().getDecorView());
        // With group 1 open and group 0 closed, rows are header 0, header 1, then the late log, so
        // the late log is getChildAt(2), and it must still read 已完成.
        assertEquals("完成情况：已完成", text(groups.getChildAt(2), R.id.tv_daily_record_finished));
    }

    @Test
    public void aDraftSavedAsNotDoneReopensWithNotDoneChosen() {
        DailyRecordActivity daily = daily();
        // Net.answered() is part of the wait so the open does not overlap a pending request.
        Net.until(() -> daily.findViewById(R.id.iv_write_report).getVisibility() == View.VISIBLE && Net.answered());
        AddDailyRecordActivity add = tap(daily, R.id.iv_write_report);
        Net.until(Net::answered);
        add.findViewById(R.id.tv_finish_un).performClick();
        ((EditText) add.findViewById(R.id.et_daily_explain)).setText("水泵配件未到");
        // bt_save stores a draft instead of submitting.
        add.findViewById(R.id.bt_save).performClick();
        Net.until(Net::answered);
        // The screen is finished by hand, so the next tap starts a fresh AddDailyRecordActivity
        // that has to load the draft.
        add.finish();

        AddDailyRecordActivity again = tap(daily, R.id.iv_write_report);
        Net.until(() -> "水泵配件未到".equals(text(again, R.id.et_daily_explain)));
        // The chosen state is checked through the not-done label's text colour being bg_withe.
        assertEquals(again.getResources().getColor(R.color.bg_withe), ((TextView) again.findViewById(R.id.tv_finish_un)).getCurrentTextColor());
    }

    @Test
    public void togglingTheFilterTwiceQuicklyListsMySentLogOnce() {
        DailyRecordActivity daily = daily();
        Net.until(() -> list(daily) != null && count(list(daily)) == 1);
        daily.findViewById(R.id.tv_my_send).performClick();
        idle();
        Net.until(() -> count(list(daily)) == 1 && Net.answered());
        View notDone = daily.findViewById(R.id.fra_list).findViewById(R.id.rb_finish_un);
        // Two quick taps send two requests; once both are answered, the one sent log must be
        // listed once, not once for each reply.
        notDone.performClick();
        notDone.performClick();
        Net.until(Net::answered);
        assertEquals(1, count(list(daily)));
    }
}
