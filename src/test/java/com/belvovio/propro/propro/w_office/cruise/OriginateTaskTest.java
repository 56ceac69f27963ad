package com.belvovio.propro.propro.w_office.cruise;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.backend.Backend;
import com.belvovio.propro.backend.QiniuStandIn;
import com.belvovio.propro.propro.w_office.OfficeTabTestBase;
import com.belvovio.propro.propro.w_office.cruise.originating_task.CirculatedActivity;
import com.belvovio.propro.propro.w_office.cruise.originating_task.FunctionActivity;
import com.belvovio.propro.propro.w_office.cruise.originating_task.OriginatingTaskActivity;
import com.belvovio.propro.propro.w_office.cruise.originating_task.TaskLoctionNewActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import me.shihao.library.XRecyclerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Originate a patrol task from 巡航 → 发起任务 (pictures go to the Qiniu stand-in over the JDK's TLS, not Conscrypt's). */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class OriginateTaskTest extends OfficeTabTestBase {

    /**
     * Every test starts here: the screen is opened from the grid and the wait covers the uptoken
     * request it makes as it opens.
     */
    private OriginatingTaskActivity originate() {
        FragmentActivity tab = officeTab();
        int before = b.log.size();
        OriginatingTaskActivity a = open(tapGrid(tab, "发起任务"));
        served("/app-wgb/middle/qiniu/uptoken", before);
        return a;
    }

    /** Project, location (to the unit), function, remark and one gallery picture uploaded to Qiniu, then the task is built. */
    @Test
    public void originateWithPicture() throws Exception {
        QiniuStandIn qiniu = QiniuStandIn.start(b); // before the screen makes its upload client
        OriginatingTaskActivity a;
        try {
            a = fillAndSubmit();
        } finally {
            qiniu.stop();
        }
        Backend.Request build = last("/app-wgb/cruise/task/build");
        assertEquals("1", build.param("projectId"));
        // The location name joins district, community, building and unit with slashes.
        assertEquals("玄武区/阳光社区/1栋/1单元", build.param("locationName"));
        assertEquals("11", build.param("matterId"));
        assertEquals("1", build.param("normalState"));
        // staffId is sent as 101 although no 传阅人 was picked in this walk.
        assertEquals("101", build.param("staffId"));
        String img = new JSONArray(build.param("imgList")).getString(0);
        // The image URL is the files.example host followed by a name such as <4 digits>-<2>-<2>_<8
        // word characters>.png.
        assertTrue(img, img.matches("http://files.example/\\d{4}-\\d\\d-\\d\\d_\\w{8}\\.png"));
        // The log is looked up under /qiniu/ plus the part after the last slash: for an img ending
        // in /x.png, the path is /qiniu/x.png.
        last("/qiniu/" + img.substring(img.lastIndexOf('/') + 1));
        assertTrue(a.isFinishing());
    }

    /**
     * Fills the form through the same screens a user would and returns after the build request has
     * been served. The caller then reads the build parameters from the log.
     */
    private OriginatingTaskActivity fillAndSubmit() {
        OriginatingTaskActivity a = originate();
        int before = b.log.size();
        a.findViewById(R.id.rlay_task_community).performClick();
        served("/app-wgb/cruise/base/community/list", before);
        card(dialog().getWindow().getDecorView(), "玄武区/阳光社区").performClick();

        a.findViewById(R.id.rlay_function).performClick();
        // A function picked before any location is refused with a toast, even after the community
        // has been chosen.
        assertEquals("请先选择位置", toast());

        a.findViewById(R.id.rlay_task_location).performClick();
        Intent where = shadowOf(a).getNextStartedActivity();
        // The location screen gets projectId 1 from the chosen 阳光社区.
        assertEquals("1", where.getStringExtra("projectId"));
        before = b.log.size();
        TaskLoctionNewActivity loc = open(where);
        served("/app-wgb/cruise/base/property/tree", before);
        before = b.log.size();
        card(loc, "1栋").performClick();
        // Tapping a building asks the tree again, this time for that building's units.
        served("/app-wgb/cruise/base/property/tree", before);
        card(loc, "1单元").performClick();
        loc.findViewById(R.id.tv_location_submit).performClick();
        // Submitting a location down to the unit closes the location screen.
        assertTrue(loc.isFinishing());

        a.findViewById(R.id.rlay_function).performClick();
        before = b.log.size();
        FunctionActivity fn = open(shadowOf(a).getNextStartedActivity());
        served("/app-wgb/cruise/matter/function", before);
        card(fn, "消防通道巡查").performClick();
        fn.findViewById(R.id.tv_function_submit).performClick();
        // Picking a function and submitting closes the function screen.
        assertTrue(fn.isFinishing());

        EditText remark = a.findViewById(R.id.et_task_remark);
        remark.setText("通道畅通");
        allowPictures();
        GridView grid = a.findViewById(R.id.gridView);
        grid.performItemClick(grid, 0, 0);
        pickFromGallery(a);

        before = b.log.size();
        a.findViewById(R.id.bt_submit).performClick();
        served("/app-wgb/cruise/task/build", before);
        return a;
    }

    /** With no location picked the function can't be chosen; with no project the location screen lists no buildings and won't submit an empty location. */
    @Test
    public void noLocationPickedIsRefused() {
        OriginatingTaskActivity a = originate();
        a.findViewById(R.id.rlay_function).performClick();
        assertEquals("请先选择位置", toast());
        // The refusal starts no activity, so the next started intent is null.
        assertNull(shadowOf(a).getNextStartedActivity());

        a.findViewById(R.id.rlay_task_location).performClick();
        int before = b.log.size();
        TaskLoctionNewActivity loc = open(shadowOf(a).getNextStartedActivity());
        served("/app-wgb/cruise/base/property/tree", before);
        // With no community chosen, the tree is asked with an empty communityId, and later(50)
        // lets that reply draw before the list is checked.
        assertEquals("", last("/app-wgb/cruise/base/property/tree").param("communityId"));
        later(50);
        assertFalse(shows(loc, "1栋"));
        loc.findViewById(R.id.tv_location_submit).performClick();
        assertEquals("请先选择位置到楼栋", toast());
        // An empty location is refused with a toast, and the screen stays open.
        assertFalse(loc.isFinishing());
    }

    /** The form is refused while remark, location or function is missing; the sign gate keeps an unsigned staff out. */
    @Test
    public void incompleteFormAndSignGate() {
        OriginatingTaskActivity a = originate();
        ((EditText) a.findViewById(R.id.et_task_remark)).setText("有问题");
        a.findViewById(R.id.bt_submit).performClick();
        // Only a remark is filled in, so the form is refused before any location or function is
        // set.
        assertEquals("请检查信息是否填写完整！", toast());

        login("tok-staff", "0");
        // tapGrid returns null when the sign gate refuses, and each sign state gives its own
        // toast.
        assertNull(tapGrid(officeTab(), "发起任务"));
        assertEquals("您还未签到", toast());
        login("tok-staff", "2");
        assertNull(tapGrid(officeTab(), "任务池"));
        assertEquals("您已经签退，请重新签到", toast());
    }

    /** A location tree refused with an error code closes the loading dialog and says so. */
    @Test
    public void refusedLocationTree() {
        OriginatingTaskActivity a = originate();
        // The route is switched after originate(), so only the tree request fails while the
        // uptoken request was already served.
        b.route("/app-wgb/cruise/base/property/tree", r -> Backend.fail("500", "服务繁忙"));
        a.findViewById(R.id.rlay_task_location).performClick();
        int before = b.log.size();
        open(shadowOf(a).getNextStartedActivity());
        served("/app-wgb/cruise/base/property/tree", before);
        // The loading dialog must be dismissed when the tree is refused, not left open.
        assertFalse(dialog().isShowing());
        assertEquals("请求失败", toast());
    }

    /** A second building tapped before the first one's floors arrive is still read from the shown list. */
    @Test
    public void secondBuildingTappedBeforeTheReply() {
        OriginatingTaskActivity a = originate();
        int before = b.log.size();
        a.findViewById(R.id.rlay_task_community).performClick();
        served("/app-wgb/cruise/base/community/list", before);
        card(dialog().getWindow().getDecorView(), "玄武区/阳光社区").performClick();
        a.findViewById(R.id.rlay_task_location).performClick();
        before = b.log.size();
        TaskLoctionNewActivity loc = open(shadowOf(a).getNextStartedActivity());
        served("/app-wgb/cruise/base/property/tree", before);
        View one = card(loc, "1栋");
        View two = card(loc, "2栋");
        before = b.log.size();
        one.performClick();
        // Both buildings are tapped before any reply arrives, and tv_string1 must end up naming
        // the second one, 2栋.
        two.performClick();
        served("/app-wgb/cruise/base/property/tree", before);
        assertEquals("2栋", ((TextView) loc.findViewById(R.id.tv_string1)).getText().toString());
    }

    /** A pull-to-refresh of the 传阅人 list refused with an error code ends the refresh. */
    @Test
    public void refusedStaffRefreshEnds() {
        OriginatingTaskActivity a = originate();
        a.findViewById(R.id.rlay_staff).performClick();
        int before = b.log.size();
        CirculatedActivity staff = open(shadowOf(a).getNextStartedActivity());
        served("/app-wgb/cruise/matter/staffList", before);
        // The staff list route fails only from here on: the first load was served normally, and it
        // is the refresh that gets the error.
        b.route("/app-wgb/cruise/matter/staffList", r -> Backend.fail("500", "服务繁忙"));
        XRecyclerView list = staff.findViewById(R.id.xrclv);
        before = b.log.size();
        list.refresh();
        served("/app-wgb/cruise/matter/staffList", before);
        // The failed refresh must still end the refresh state of the list.
        assertFalse(list.isRefreshing());
    }
}
