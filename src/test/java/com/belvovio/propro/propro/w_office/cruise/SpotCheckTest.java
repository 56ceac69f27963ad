/*
 * Robolectric tests that drive the cruise screens reached from the office tab: the 现场巡航 list with
 * its follow toggle and level grading, paging after a follow, double-tapped searches, 部门记录 opening
 * a record's check and operation-log screens, the 作业标准 chain from the My tab, and leaving the list
 * while a follow reply is held back. Each step stores b.log.size() before an action and passes it
 * to served, so the wait concerns requests made after that action; last(path) then reads the
 * newest request's parameters. spotCruise() grants hasPower before officeTab(), because without it
 * the grid has no 现场巡航 entry.
 */
package com.belvovio.propro.propro.w_office.cruise;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.backend.Backend;
import com.belvovio.propro.propro.w_my.MainMyFragment;
import com.belvovio.propro.propro.w_office.OfficeTabTestBase;
import com.belvovio.propro.propro.w_office.cruise.depart_records.DepartRecordsActivity;
import com.belvovio.propro.propro.w_office.cruise.job_standard.WorkStandard_1_Activity;
import com.belvovio.propro.propro.w_office.cruise.job_standard.WorkStandard_2_Activity;
import com.belvovio.propro.propro.w_office.cruise.spot_cruise.CheckOperationActivity;
import com.belvovio.propro.propro.w_office.cruise.spot_cruise.SpotCruiseActivity;
import com.belvovio.propro.propro.w_office.cruise.spot_cruise.SpotCruiseCheckActivity;
import com.belvovio.propro.propro.w_office.cruise.task_pools.TaskDetailActivity;
import com.google.gson.JsonObject;

import me.shihao.library.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 现场巡航, 部门记录 and 作业标准. */
@RunWith(RobolectricTestRunner.class)
public class SpotCheckTest extends OfficeTabTestBase {

    /** With the power to see it, opens 现场巡航 from the office tab once its list has arrived. */
    private SpotCruiseActivity spotCruise() {
        // The grant is written both to the "user" preferences and to the tok-staff user record,
        // and both happen before officeTab() builds the tab that shows or hides the entry.
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putBoolean("hasPower", true).commit();
        b.find("users", "staffToken", "tok-staff").addProperty("hasPower", true);
        FragmentActivity tab = officeTab();
        int before = b.log.size();
        SpotCruiseActivity a = open(tapGrid(tab, "现场巡航"));
        // The first list request must be served before returning, so callers can look up cards
        // straight away.
        served("/app-wgb/cruise/dynamic/new/list", before);
        return a;
    }

    /** 现场巡航 shows only with the power; follow toggles, and a level is graded once. */
    @Test
    public void spotCheckAndFollow() {
        // officeTab() runs first only to build office; without the hasPower grant the 现场巡航 card
        // must be absent.
        officeTab();
        assertNull(cardWithText(office, "现场巡航"));
        SpotCruiseActivity a = spotCruise();
        View mine = card(a, "阳光社区/水泵房/水泵房设备巡查");
        // The pump-room record, held in mine, must have its follow button hidden.
        assertEquals(View.GONE, mine.findViewById(R.id.tv_spot_attention).getVisibility());
        TextView follow = card(a, "阳光社区/地下车库/车库照明损坏").findViewById(R.id.tv_spot_attention);
        // The garage record starts out followed, so its button reads 取消关注 and a tap unfollows it.
        assertEquals("取消关注", follow.getText().toString());
        int before = b.log.size();
        // The tap sends the follow request and then reloads the list, so the wait is on the list
        // path and not on the follow path.
        follow.performClick();
        served("/app-wgb/cruise/dynamic/new/list", before);
        assertEquals("103", last("/app-wgb/cruise/dynamic/follow").param("staffId"));
        // The card is looked up again after the reload instead of reusing follow, and its label
        // must now have turned back to "+ 关注".
        assertEquals("+ 关注", ((TextView) card(a, "阳光社区/地下车库/车库照明损坏").findViewById(R.id.tv_spot_attention)).getText().toString());

        card(a, "阳光社区/地下车库/车库照明损坏").findViewById(R.id.bt_check).performClick();
        before = b.log.size();
        SpotCruiseCheckActivity check = open(shadowOf(a).getNextStartedActivity());
        served("/app-wgb/cruise/dynamic/check/query", before);
        // The level's row is the parent of its "主管检查" label, so the remark and qualification views
        // found below belong to that level and not to another one.
        View level = (View) text(check.getWindow().getDecorView(), "主管检查").getParent();
        ((EditText) level.findViewById(R.id.et_remark)).setText("照明已修复");
        before = b.log.size();
        // Grading the level sends the check request and then re-queries the screen; level "1",
        // result "1" and the typed remark must all be in that request.
        level.findViewById(R.id.tv_qualification).performClick();
        served("/app-wgb/cruise/dynamic/check/query", before);
        Backend.Request graded = last("/app-wgb/cruise/dynamic/check");
        assertEquals("1", graded.param("level"));
        assertEquals("1", graded.param("result"));
        assertEquals("照明已修复", graded.param("remark"));
        assertTrue(showsSoon(check, "(李员工:合格)"));
    }

    /** 现场巡航: 查询 tapped twice before the reply: each record is listed once. */
    @Test
    public void searchTappedTwiceListsEachRecordOnce() {
        SpotCruiseActivity a = spotCruise();
        searchTappedTwiceListsOnce(a, "/app-wgb/cruise/dynamic/new/list", 2);
    }

    /** 现场巡航's 我的关注 tab: 查询 tapped twice before the reply: each record is listed once. */
    @Test
    public void followedSearchTappedTwiceListsEachRecordOnce() {
        SpotCruiseActivity a = spotCruise();
        int before = b.log.size();
        // Switching to 我的关注 loads follow/list; that load must finish before the double-tapped
        // search, so the search acts on this tab.
        a.findViewById(R.id.bt_spot_cruise_2).performClick();
        served("/app-wgb/cruise/dynamic/follow/list", before);
        searchTappedTwiceListsOnce(a, "/app-wgb/cruise/dynamic/follow/list", 1);
    }

    /** 现场巡航: 关注 tapped once the second page is in: the reload is page 1, so the next scroll asks for page 2 again. */
    @Test
    public void aFollowAfterTheSecondPageStartsThePagesAgain() {
        // Nine copies of record task 5 are added so the list has more than one page for loadMore
        // to fetch.
        for (int i = 0; i < 9; i++) b.records("cruise_dynamic").add(b.find("cruise_dynamic", "task_id", "5").deepCopy());
        followAfterTheSecondPageAsksItAgain(spotCruise(), "/app-wgb/cruise/dynamic/new/list");
    }

    /** 我的关注: 取消关注 tapped once the second page is in: the next scroll asks for page 2 again. */
    @Test
    public void anUnfollowAfterTheSecondPageStartsThePagesAgain() {
        // Ten copies of task 5 are made as created by staff 104, and a cruise_follows row links
        // staff 101 to 104, so 我的关注 has a second page to load.
        for (int i = 0; i < 10; i++) {
            JsonObject d = b.find("cruise_dynamic", "task_id", "5").deepCopy();
            d.addProperty("create_by", "104");
            b.records("cruise_dynamic").add(d);
        }
        JsonObject follow = new JsonObject();
        follow.addProperty("staff_id", "101");
        follow.addProperty("follow_id", "104");
        b.records("cruise_follows").add(follow);
        SpotCruiseActivity a = spotCruise();
        int before = b.log.size();
        a.findViewById(R.id.bt_spot_cruise_2).performClick();
        served("/app-wgb/cruise/dynamic/follow/list", before);
        followAfterTheSecondPageAsksItAgain(a, "/app-wgb/cruise/dynamic/follow/list");
    }

    /** Loads the second page, taps the garage row's 关注 button, and scrolls to the end again. */
    private void followAfterTheSecondPageAsksItAgain(SpotCruiseActivity a, String path) {
        // The page counter is checked by its effect: loadMore asks for page 2, the follow tap
        // reloads page 1, and the next loadMore must ask for pageIndex "2" again rather than "3".
        XRecyclerView list = a.findViewById(R.id.xrclv);
        int before = b.log.size();
        list.loadMore();
        served(path, before);
        before = b.log.size();
        card(a, "阳光社区/地下车库/车库照明损坏").findViewById(R.id.tv_spot_attention).performClick();
        // The follow tap's reload goes out on the same path as the list, so it is awaited through
        // path.
        served(path, before);
        before = b.log.size();
        list.loadMore();
        served(path, before);
        assertEquals("2", last(path).param("pageIndex"));
    }

    /** Department records open a record's check screen; a device patrol shows its operation log. */
    @Test
    public void departmentRecords() {
        FragmentActivity tab = officeTab();
        int before = b.log.size();
        DepartRecordsActivity a = open(tapGrid(tab, "部门记录"));
        served("/app-wgb/cruise/dynamic/record/list", before);
        // The garage card is looked up only to require that it is listed.
        card(a, "阳光社区/地下车库/车库照明损坏");
        card(a, "阳光社区/水泵房/水泵房设备巡查").performClick();
        // Tapping a record starts the check screen with the record's task id as a string extra;
        // "5" is the pump-room record.
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals("5", open.getStringExtra("taskId"));
        before = b.log.size();
        SpotCruiseCheckActivity check = open(open);
        served("/app-wgb/cruise/dynamic/check/query", before);
        assertTrue(showsSoon(check, "(王经理:合格)"));
        // Only this device-patrol record shows the operation-log row checked here; tapping it
        // opens CheckOperationActivity, which loads device/log/list.
        assertEquals(View.VISIBLE, check.findViewById(R.id.rlay_check_operation).getVisibility());
        check.findViewById(R.id.rlay_check_operation).performClick();
        before = b.log.size();
        CheckOperationActivity log = open(shadowOf(check).getNextStartedActivity());
        served("/app-wgb/cruise/device/log/list", before);
        assertTrue(showsSoon(log, "1号水泵"));
    }

    /** 部门记录: a record with no handling rows yet (an empty detaiList) is listed with the others. */
    @Test
    public void recordWithoutHandlingRows() {
        // Task 3 gets an empty detaiList array, and both records must still be listed.
        b.find("cruise_dynamic", "task_id", "3").add("detaiList", new com.google.gson.JsonArray());
        FragmentActivity tab = officeTab();
        int before = b.log.size();
        DepartRecordsActivity a = open(tapGrid(tab, "部门记录"));
        served("/app-wgb/cruise/dynamic/record/list", before);
        card(a, "阳光社区/地下车库/车库照明损坏");
        card(a, "阳光社区/水泵房/水泵房设备巡查");
    }

    /** The bottom 提交 of a record's check passes the level still waiting, with the remark typed. */
    @Test
    public void theBottomSubmitPassesTheWaitingLevel() {
        FragmentActivity tab = officeTab();
        int before = b.log.size();
        DepartRecordsActivity a = open(tapGrid(tab, "部门记录"));
        served("/app-wgb/cruise/dynamic/record/list", before);
        card(a, "阳光社区/地下车库/车库照明损坏").performClick();
        before = b.log.size();
        SpotCruiseCheckActivity check = open(shadowOf(a).getNextStartedActivity());
        served("/app-wgb/cruise/dynamic/check/query", before);
        // As in spotCheckAndFollow, the remark box is found through the parent of the level's
        // label.
        View level = (View) text(check.getWindow().getDecorView(), "主管检查").getParent();
        ((EditText) level.findViewById(R.id.et_remark)).setText("照明已修复");
        before = b.log.size();
        // No level was graded by hand, so bt_submit must pass the waiting level, "1", and the
        // typed remark goes with it.
        check.findViewById(R.id.bt_submit).performClick();
        served("/app-wgb/cruise/dynamic/check", before);
        assertEquals("1", last("/app-wgb/cruise/dynamic/check").param("level"));
        assertTrue(showsSoon(check, "(李员工:合格)"));
    }

    /** The My tab's 作业标准 → a department's matters → the matter's company standard. */
    @Test
    public void workStandards() {
        FragmentActivity main = officeTab();
        // idle() lets the tab switch settle before the fragments are searched.
        main.findViewById(R.id.rb_tab_my).performClick();
        idle();
        // my stays null if no MainMyFragment is attached, and the click below would then fail the
        // test.
        View my = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainMyFragment) my = f.getView();
        }
        my.findViewById(R.id.rlay_depart_standard).performClick();
        int before = b.log.size();
        // The standard screen is started from main, the activity hosting the My fragment, not from
        // a separate screen.
        WorkStandard_1_Activity one = open(shadowOf(main).getNextStartedActivity());
        served("/app-wgb/cruise/matter/standard/list1", before);
        card(one, "[工程类]工程部").performClick();
        before = b.log.size();
        WorkStandard_2_Activity two = open(shadowOf(one).getNextStartedActivity());
        served("/app-wgb/cruise/matter/standard/list2", before);
        // Tapping the 工程部 card passes its id "1" to list2; the matter card passes "12" on to the
        // detail request.
        assertEquals("1", last("/app-wgb/cruise/matter/standard/list2").param("id"));
        card(two, "2、水泵房设备巡查").performClick();
        before = b.log.size();
        TaskDetailActivity detail = open(shadowOf(two).getNextStartedActivity());
        served("/app-wgb/cruise/matter/detail", before);
        assertEquals("12", last("/app-wgb/cruise/matter/detail").param("id"));
        assertEquals("设备运行正常", ((TextView) detail.findViewById(R.id.tv_standard_rule)).getText().toString());
        // The rule text must load without the 请求失败 message showing.
        assertFalse(shows(detail, "请求失败"));
    }

    /** 现场巡航 left while a follow's reply is on its way: the reply's reload finds the list gone and nothing breaks. */
    @Test
    public void leftBeforeTheFollowReply() {
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putBoolean("hasPower", true).commit();
        b.find("users", "staffToken", "tok-staff").addProperty("hasPower", true);
        CountDownLatch held = new CountDownLatch(1);
        // The follow route blocks its handler for up to 5 seconds until the latch is released, so
        // its reply can be held back until the screen is gone; the timeout keeps a failed run from
        // hanging.
        b.route("/app-wgb/cruise/dynamic/follow", r -> {
            held.await(5, TimeUnit.SECONDS);
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            o.addProperty("message", "关注成功");
            return o;
        });
        FragmentActivity tab = officeTab();
        int before = b.log.size();
        // The activity is built through an ActivityController instead of open, so the test can
        // drive pause, stop and destroy itself.
        ActivityController<SpotCruiseActivity> spot = Robolectric.buildActivity(SpotCruiseActivity.class, tapGrid(tab, "现场巡航")).setup();
        served("/app-wgb/cruise/dynamic/new/list", before);
        before = b.log.size();
        card(spot.get(), "阳光社区/地下车库/车库照明损坏").findViewById(R.id.tv_spot_attention).performClick();
        // The screen is destroyed before the latch is released, so the follow reply and the list
        // reload that follows it reach an activity that no longer exists.
        spot.pause().stop().destroy();
        held.countDown();
        served("/app-wgb/cruise/dynamic/follow", before);
        // The test passes when nothing throws after the reply is served and the activity reports
        // itself destroyed.
        assertTrue(spot.get().isDestroyed());
    }
}
