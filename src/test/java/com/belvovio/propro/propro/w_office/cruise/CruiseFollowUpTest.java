/*
 * Drives three screens reached from the 巡航 grid of the office tab under Robolectric: the
 * circulated-read list, the cruise record list with its filter screen and record detail, and the
 * supervised follow-up list with its detail and recall. Each test opens the office tab, taps a
 * grid label, waits for the expected path to be served, and then checks the last request's
 * parameters and which cards are shown. Screens started by a tap are taken from the shadow's next
 * started intent and opened in turn, so every check runs against the activity that tap produced.
 * One test adds records to cruise_tasks before the tab is opened, ahead of the first list request.
 */
package com.belvovio.propro.propro.w_office.cruise;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.propro.w_office.OfficeTabTestBase;
import com.belvovio.propro.propro.w_office.cruise.consult.ConsultActivity;
import com.belvovio.propro.propro.w_office.cruise.cruise_follow.CruiseFollowActivity;
import com.belvovio.propro.propro.w_office.cruise.cruise_follow.CruiseFollowDetailActivity;
import com.belvovio.propro.propro.w_office.cruise.cruise_record.CruiseRecordActivity;
import com.belvovio.propro.propro.w_office.cruise.cruise_record.CruiseRecordDetailActivity;
import com.belvovio.propro.propro.w_office.cruise.cruise_record.CruiseRecordTermActivity;
import com.belvovio.propro.propro.w_office.cruise.originating_task.FunctionActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import me.shihao.library.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 待阅, 巡航记录 and 任务跟进, from the 巡航 grid. */
@RunWith(RobolectricTestRunner.class)
public class CruiseFollowUpTest extends OfficeTabTestBase {

    /** 待阅: an unread circulated task is acknowledged and loses its unread mark; a read one asks nothing. */
    @Test
    public void acknowledgeCirculated() {
        FragmentActivity tab = officeTab();
        // The log size is read just before each action so that the served check which follows is
        // tied to the requests that action makes, not to earlier ones.
        int before = b.log.size();
        ConsultActivity a = open(tapGrid(tab, "待阅"));
        served("/app-wgb/cruise/task/read/list", before);
        // With no filter chosen yet, the list is requested with isRead set to -1.
        assertEquals("-1", last("/app-wgb/cruise/task/read/list").param("isRead"));
        View unread = card(a, "车库照明损坏");
        // The unread mark is the iv_consult_is_read view inside the card: it must be visible
        // before the acknowledgement and gone afterwards.
        assertEquals(View.VISIBLE, unread.findViewById(R.id.iv_consult_is_read).getVisibility());
        unread.performClick();
        // Tapping an unread card raises a confirm dialog, and its positive button sends the read
        // submit for that task, id 1 here.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        before = b.log.size();
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        served("/app-wgb/cruise/task/read/submit", before);
        assertEquals("1", last("/app-wgb/cruise/task/read/submit").param("id"));
        // The card is looked up again after later(50) instead of reusing the earlier view, because
        // the row may have been rebound once the reply arrived.
        later(50);
        assertEquals(View.GONE, card(a, "车库照明损坏").findViewById(R.id.iv_consult_is_read).getVisibility());

        card(a, "南门岗亭检查").performClick();
        // A card that is already read raises no new dialog, so the latest dialog is still the same
        // object as the one acknowledged above, compared by identity.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == ask);
    }

    /** 待阅: 搜索 tapped twice before the reply: each task is listed once. */
    @Test
    public void circulatedSearchTappedTwiceListsEachTaskOnce() {
        FragmentActivity tab = officeTab();
        int before = b.log.size();
        ConsultActivity a = open(tapGrid(tab, "待阅"));
        served("/app-wgb/cruise/task/read/list", before);
        // The helper is given the path to watch and an expected count of 2, so two quick taps must
        // not list any task twice.
        searchTappedTwiceListsOnce(a, "/app-wgb/cruise/task/read/list", 2);
    }

    /** 巡航记录: my records, filtered to 已整改 through the filter screen, and one record's detail. */
    @Test
    public void myCruiseRecords() {
        FragmentActivity tab = officeTab();
        int before = b.log.size();
        CruiseRecordActivity a = open(tapGrid(tab, "巡航记录"));
        served("/app-wgb/cruise/task/xunhang/myList", before);
        card(a, "阳光社区/地下车库");
        card(a, "翠湖花园/南门");

        // The filter is a separate activity started from tv_filtrate; its results are sent back
        // through the list's own request.
        a.findViewById(R.id.tv_filtrate).performClick();
        CruiseRecordTermActivity term = open(shadowOf(a).getNextStartedActivity());
        term.findViewById(R.id.llay_condition_function).performClick();
        // A function can't be chosen before a location, so this fresh filter refuses with a toast
        // and opens no picker.
        assertEquals("请先选择位置", toast());
        term.findViewById(R.id.llay_condition_status).performClick();
        // The status dialog's tv_abarbeitung_yes option picks 已整改, which the next request carries
        // as taskState 3.
        dialog().findViewById(R.id.tv_abarbeitung_yes).performClick();
        before = b.log.size();
        term.findViewById(R.id.tv_condition).performClick();
        served("/app-wgb/cruise/task/xunhang/myList", before);
        assertEquals("3", last("/app-wgb/cruise/task/xunhang/myList").param("taskState"));
        card(a, "翠湖花园/南门");
        // After filtering, only the 南门 record remains and the 阳光社区 one is gone.
        assertFalse(shows(a, "阳光社区/地下车库"));

        card(a, "翠湖花园/南门").performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        before = b.log.size();
        CruiseRecordDetailActivity d = open(detail);
        served("/app-wgb/cruise/task/xunhang/detail", before);
        // The tapped 南门 record passes detailId 4 through the intent, and the detail screen sends
        // it on.
        assertEquals("4", last("/app-wgb/cruise/task/xunhang/detail").param("detailId"));
        // showsSoon is used because the detail text appears only after the reply is handled.
        assertTrue(showsSoon(d, "已检查"));
    }

    /** 巡航记录: the filter's project and 职能 (秩序部/车库巡逻) find my record of that matter in that project. */
    @Test
    public void recordsOfAProjectAndMatter() {
        FragmentActivity tab = officeTab();
        int before = b.log.size();
        CruiseRecordActivity a = open(tapGrid(tab, "巡航记录"));
        served("/app-wgb/cruise/task/xunhang/myList", before);
        a.findViewById(R.id.tv_filtrate).performClick();
        CruiseRecordTermActivity term = open(shadowOf(a).getNextStartedActivity());
        before = b.log.size();
        term.findViewById(R.id.llay_condition_location).performClick();
        served("/app-wgb/cruise/base/community/list", before);
        // The location dialog lists communities as district/community cards; picking 阳光社区 fixes
        // the project that the function list is fetched for.
        card(dialog().getWindow().getDecorView(), "玄武区/阳光社区").performClick();
        term.findViewById(R.id.llay_condition_function).performClick();
        before = b.log.size();
        FunctionActivity fn = open(shadowOf(term).getNextStartedActivity());
        served("/app-wgb/cruise/matter/function", before);
        RecyclerView departs = fn.findViewById(R.id.rclv_function_depart);
        departs.scrollToPosition(1); // one department a screen wide: swipe to the second
        // later(50) gives the scroll time to lay out the second department before its label is
        // looked up.
        later(50);
        ((View) text(departs, "秩序部").getParent()).performClick();
        card(fn, "车库巡逻").performClick();
        fn.findViewById(R.id.tv_function_submit).performClick();
        before = b.log.size();
        term.findViewById(R.id.tv_condition).performClick();
        served("/app-wgb/cruise/task/xunhang/myList", before);
        // The pair 秩序部/车库巡逻 goes out as functionTypeId 21, and only the 阳光社区 record matches it.
        assertEquals("21", last("/app-wgb/cruise/task/xunhang/myList").param("functionTypeId"));
        card(a, "阳光社区/地下车库");
        assertFalse(shows(a, "翠湖花园/南门"));
    }

    /** 巡航记录: the filter's 确定 tapped twice before the reply: each record is listed once. */
    @Test
    public void filterConfirmedTwiceListsEachRecordOnce() {
        FragmentActivity tab = officeTab();
        int before = b.log.size();
        CruiseRecordActivity a = open(tapGrid(tab, "巡航记录"));
        served("/app-wgb/cruise/task/xunhang/myList", before);
        XRecyclerView rows = a.findViewById(R.id.xrclv);
        // There are two records before the filter, and the count is still 2 after 确定 is tapped
        // twice, so the list was not filled twice.
        assertEquals(2, rows.getAdapter().getItemCount());
        a.findViewById(R.id.tv_filtrate).performClick();
        CruiseRecordTermActivity term = open(shadowOf(a).getNextStartedActivity());
        before = b.log.size();
        term.findViewById(R.id.tv_condition).performClick();
        // Both taps happen before the served wait, so both land before any reply.
        term.findViewById(R.id.tv_condition).performClick();
        served("/app-wgb/cruise/task/xunhang/myList", before);
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    /** 巡航记录: a record whose detail can't be had says why instead of showing an empty detail. */
    @Test
    public void missingRecordDetailSaysWhy() {
        int before = b.log.size();
        // The detail screen is opened directly with detailId 99, an id with no record, without
        // going through the list.
        open(new Intent(app, CruiseRecordDetailActivity.class).putExtra("detailId", "99"));
        served("/app-wgb/cruise/task/xunhang/detail", before);
        // settle lets the failed reply be handled before the toast is read.
        settle();
        assertEquals("任务不存在", toast());
    }

    /** 任务跟进: the second page holds a task taken from the pool (no community yet); it is added like the others. */
    @Test
    public void secondPageWithAPoolTask() {
        // Ten copies of task 3 get ids 20 to 29. Only the tenth, where i == 9 and the id is 29,
        // has its community replaced by an empty object and its title changed to 泵房补漏. This is
        // done before the tab opens.
        JsonArray tasks = b.records("cruise_tasks");
        for (int i = 0; i < 10; i++) {
            // deepCopy is needed because addProperty on the found object itself would rewrite task
            // 3 and give every added entry the same object.
            JsonObject t = b.find("cruise_tasks", "id", "3").deepCopy();
            t.addProperty("id", String.valueOf(20 + i));
            if (i == 9) {
                t.add("community", new JsonObject());
                t.addProperty("task_title", "泵房补漏");
            }
            tasks.add(t);
        }
        FragmentActivity tab = officeTab();
        int before = b.log.size();
        CruiseFollowActivity a = open(tapGrid(tab, "任务跟进"));
        served("/app-wgb/cruise/task/supervise/list", before);
        XRecyclerView list = a.findViewById(R.id.xrclv);
        // The first page holds 10 rows, the pageSize the list sends, as followUpFromAStartDate
        // checks.
        assertEquals(10, list.getAdapter().getItemCount());
        before = b.log.size();
        list.loadMore();
        served("/app-wgb/cruise/task/supervise/list", before);
        settle();
        // loadMore asks for pageIndex 2, and assertNull(toast()) checks that the community-less
        // task raised no toast while the page was added.
        assertEquals("2", last("/app-wgb/cruise/task/supervise/list").param("pageIndex"));
        assertNull(toast());
        // The list is scrolled to the late rows so that they are laid out before card looks one
        // up.
        list.scrollToPosition(11);
        card(a, "阳光社区/地下车库/泵房补漏");
    }

    /** 任务跟进: a picked start date goes out as the day alone, and the rest of the request with it. */
    @Test
    public void followUpFromAStartDate() {
        FragmentActivity tab = officeTab();
        int before = b.log.size();
        CruiseFollowActivity a = open(tapGrid(tab, "任务跟进"));
        served("/app-wgb/cruise/task/supervise/list", before);
        a.findViewById(R.id.tv_task_cruise_start_time).performClick();
        // The date dialog is confirmed with its default day, so only the form of the date is
        // checked, not its value.
        text(dialog().getWindow().getDecorView(), "确定").performClick();
        before = b.log.size();
        a.findViewById(R.id.bt_search).performClick();
        served("/app-wgb/cruise/task/supervise/list", before);
        String day = ((TextView) a.findViewById(R.id.tv_task_cruise_start_time)).getText().toString();
        // The label must hold only a yyyy-MM-dd style day, and startDate must be that same text,
        // with no time part.
        assertTrue(day.matches("\\d{4}-\\d{2}-\\d{2}"));
        assertEquals(day, last("/app-wgb/cruise/task/supervise/list").param("startDate"));
        assertEquals("10", last("/app-wgb/cruise/task/supervise/list").param("pageSize"));
    }

    /** 任务跟进: 搜索 tapped twice before the reply: each task is listed once. */
    @Test
    public void followUpSearchTappedTwiceListsEachTaskOnce() {
        FragmentActivity tab = officeTab();
        int before = b.log.size();
        CruiseFollowActivity a = open(tapGrid(tab, "任务跟进"));
        served("/app-wgb/cruise/task/supervise/list", before);
        searchTappedTwiceListsOnce(a, "/app-wgb/cruise/task/supervise/list", 2);
    }

    /** 任务跟进: only my own task can be recalled; after the recall it leaves the follow-up list. */
    @Test
    public void followUpAndRecall() {
        FragmentActivity tab = officeTab();
        int before = b.log.size();
        CruiseFollowActivity a = open(tapGrid(tab, "任务跟进"));
        served("/app-wgb/cruise/task/supervise/list", before);

        View south = card(a, "翠湖花园/南门/南门岗亭检查");
        // tv_task_cruise_1 shows district/community for the task's place.
        assertEquals("鼓楼区/翠湖花园", ((TextView) south.findViewById(R.id.tv_task_cruise_1)).getText().toString());
        south.findViewById(R.id.tv_task_cruise_dispose).performClick();
        Intent other = shadowOf(a).getNextStartedActivity();
        // A task that isn't mine starts its detail with the recall extra false.
        assertFalse(other.getBooleanExtra("recall", false));

        card(a, "阳光社区/地下车库/车库照明损坏").findViewById(R.id.tv_task_cruise_dispose).performClick();
        Intent mine = shadowOf(a).getNextStartedActivity();
        // My own task is id 3, and it reaches the detail as the taskId extra.
        assertEquals("3", mine.getStringExtra("taskId"));
        before = b.log.size();
        CruiseFollowDetailActivity d = open(mine);
        served("/app-wgb/cruise/task/supervise/detail", before);
        // The recall button is visible on my own task's detail.
        assertEquals(View.VISIBLE, d.findViewById(R.id.bt_recall).getVisibility());
        assertTrue(showsSoon(d, "车库照明损坏"));
        before = b.log.size();
        d.findViewById(R.id.bt_recall).performClick();
        // The wait is on the list reload, and the recall request is then read from the log, so
        // both must have been made by this point.
        served("/app-wgb/cruise/task/supervise/list", before);
        assertEquals("3", last("/app-wgb/cruise/task/supervise/recall").param("taskId"));
        // After the recall the detail closes, and the list keeps 南门 but no longer shows the
        // recalled task.
        assertTrue(d.isFinishing());
        card(a, "翠湖花园/南门/南门岗亭检查");
        assertFalse(shows(a, "阳光社区/地下车库/车库照明损坏"));
    }
}
