/*
 * Handles the 巡航任务 screens under Robolectric: the task list with its keyword search, the dispose
 * screen, the device checklist screen, and the camera-then-crop path for adding a picture. The
 * main test follows one task from the search, through each refused submit, to the final submit,
 * whose parameters it checks, and then back to the list, which no longer shows the task. The
 * dispose screen refuses in a fixed order: missing remark, then missing picture, then an
 * unfinished device checklist. Checklist answers are found through question, which scopes a label
 * lookup to one question's row.
 */
package com.belvovio.propro.propro.w_office.cruise;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.belvovio.propro.R;
import com.belvovio.propro.backend.Backend;
import com.belvovio.propro.propro.w_office.OfficeTabTestBase;
import com.belvovio.propro.propro.w_office.cruise.cruise_task.CruiseTaskActivity;
import com.belvovio.propro.propro.w_office.cruise.cruise_task.OperationPatrolActivity;
import com.belvovio.propro.propro.w_office.cruise.cruise_task.TaskDisposeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Handle my cruise tasks (巡航 → 巡航任务): search, then a device-patrol task with its checklist. */
@RunWith(RobolectricTestRunner.class)
public class CruiseTaskTest extends OfficeTabTestBase {

    /** The row of a checklist question (its title ends with the item's name). */
    private View question(View root, String title) {
        // Returns the title text's parent, so an answer label such as 正常 is searched only inside
        // that question's row and not matched first under another question.
        return (View) text(root, title).getParent();
    }

    /**
     * The search for 水泵 narrows the list, the 水泵房 task is opened, and submit is refused for each
     * missing part in turn before it succeeds.
     */
    @Test
    public void handleDevicePatrolTask() {
        FragmentActivity tab = officeTab();
        int before = b.log.size();
        CruiseTaskActivity list = open(tapGrid(tab, "巡航任务"));
        served("/app-wgb/cruise/task/xunhang/list", before);
        card(list, "阳光社区/1栋/1栋消防通道巡查");
        before = b.log.size();
        ((SearchView) list.findViewById(R.id.sv_search)).setQuery("水泵", true);
        served("/app-wgb/cruise/task/xunhang/list", before);
        assertEquals("水泵", last("/app-wgb/cruise/task/xunhang/list").param("keywords"));
        assertFalse(shows(list, "阳光社区/1栋/1栋消防通道巡查"));
        card(list, "阳光社区/水泵房/水泵房设备巡查").findViewById(R.id.tv_task_cruise_dispose).performClick();
        before = b.log.size();
        TaskDisposeActivity dispose = open(shadowOf(list).getNextStartedActivity());
        served("/app-wgb/cruise/task/xunhang/detail", before);
        assertEquals("2", last("/app-wgb/cruise/task/xunhang/detail").param("detailId"));

        dispose.findViewById(R.id.bt_submit).performClick();
        // A first submit with nothing filled in is refused with the completeness toast.
        assertEquals("请检查信息是否填写完整！", toast());
        EditText remark = dispose.findViewById(R.id.et_dispose_remark);
        remark.setText("水泵运行正常");
        dispose.findViewById(R.id.bt_submit).performClick();
        // With a remark present, the next refusal is for the missing picture.
        assertEquals("请先选择图片", toast());
        remark.requestFocus();
        // The focus is set on the shadow as well as on the view, because the shadow is what
        // answers getCurrentFocus() under Robolectric.
        shadowOf(dispose).setCurrentFocus(remark);
        allowPictures();
        GridView grid = dispose.findViewById(R.id.gridView);
        // A tap on grid position 0 starts the picture pick.
        grid.performItemClick(grid, 0, 0);
        pickFromGallery(dispose);
        dispose.findViewById(R.id.bt_submit).performClick();
        // With a remark and a picture, the last refusal is for the unfinished device operation.
        assertEquals("请先完成设备操作！", toast());

        dispose.findViewById(R.id.rlay_operation).performClick();
        before = b.log.size();
        OperationPatrolActivity ops = open(shadowOf(dispose).getNextStartedActivity());
        served("/app-wgb/cruise/device/xuncha/itemList", before);
        // The checklist is fetched for the task's device, whose object code is DEV-1.
        assertEquals("DEV-1", last("/app-wgb/cruise/device/xuncha/itemList").param("objectCode"));
        assertTrue(showsSoon(ops, "1号水泵"));
        text(question(ops.getWindow().getDecorView(), "1、运行声音"), "正常").performClick();
        // idle runs the work posted by the answer click before the next step reads the state.
        idle();
        ops.findViewById(R.id.bt_submit).performClick();
        // With only one of the two questions answered, the checklist refuses to submit.
        assertEquals("操作结果填写完整", toast());
        text(question(ops.getWindow().getDecorView(), "2、压力读数"), "偏高").performClick();
        idle();
        ops.findViewById(R.id.bt_submit).performClick();
        assertTrue(ops.isFinishing());
        // Finishing the checklist sets the dispose screen's operation status to 已完成.
        assertEquals("已完成", ((TextView) dispose.findViewById(R.id.tv_operation_status)).getText().toString());

        before = b.log.size();
        dispose.findViewById(R.id.bt_submit).performClick();
        // The wait is on the list reload that follows the submit, and the submit request is then
        // read from the log.
        served("/app-wgb/cruise/task/xunhang/list", before);
        Backend.Request submit = last("/app-wgb/cruise/task/xunhang/submit");
        assertEquals("1", submit.param("handleResult"));
        assertEquals("0", submit.param("assignStaffId"));
        // The answers go out in question order as a JSON array of id and result_value pairs.
        assertEquals("[{\"id\":\"1\",\"result_value\":\"正常\"},{\"id\":\"2\",\"result_value\":\"偏高\"}]", submit.param("itemList"));
        // imgList is a JSON array holding one URL whose slashes are escaped as \/, for example
        // http:\/\/files.example\/upload\/<digits>.png. The regex doubles each backslash to match
        // this, and the actual value is the failure message.
        assertTrue(submit.param("imgList"), submit.param("imgList").matches("\\[\"http:\\\\/\\\\/files.example\\\\/upload\\\\/\\d+\\.png\"]"));
        assertTrue(dispose.isFinishing());
        later(50);
        // After later(50) the submitted task is gone from the list.
        assertFalse(shows(list, "阳光社区/水泵房/水泵房设备巡查"));
    }

    /** 搜索 tapped twice before the reply: each task is listed once. */
    @Test
    public void searchTappedTwiceListsEachTaskOnce() {
        FragmentActivity tab = officeTab();
        int before = b.log.size();
        CruiseTaskActivity list = open(tapGrid(tab, "巡航任务"));
        served("/app-wgb/cruise/task/xunhang/list", before);
        searchTappedTwiceListsOnce(list, "/app-wgb/cruise/task/xunhang/list", 2);
    }

    /** The checklist's 提交 tapped when the checklist could not load (no network) leaves the screen as it is. */
    @Test
    public void submitWithoutChecklist() {
        // Called before the screen opens, so the checklist's first load already meets the stopped
        // state.
        b.stop();
        OperationPatrolActivity ops = open(new Intent(app, OperationPatrolActivity.class)
                .putExtra("taskId", "2").putExtra("objectCode", "DEV-1").putExtra("taskTitle", "水泵房设备巡查"));
        TextView state = ops.findViewById(R.id.loading_layout_state);
        // Polls until the state text shows, bounded at 250 pauses so the test can't hang.
        for (int i = 0; i < 250 && state.getVisibility() != View.VISIBLE; i++) pause();
        assertEquals("请检查网络连接", state.getText().toString());
        ops.findViewById(R.id.bt_submit).performClick();
        // 提交 with no checklist loaded neither finishes the screen nor changes it.
        assertFalse(ops.isFinishing());
    }

    /** A photo whose crop ends without an Intent (the picture is in the crop's output file) joins the pictures. */
    @Test
    public void cropEndingWithoutIntent() {
        FragmentActivity tab = officeTab();
        int before = b.log.size();
        CruiseTaskActivity list = open(tapGrid(tab, "巡航任务"));
        served("/app-wgb/cruise/task/xunhang/list", before);
        card(list, "阳光社区/水泵房/水泵房设备巡查").findViewById(R.id.tv_task_cruise_dispose).performClick();
        before = b.log.size();
        TaskDisposeActivity dispose = open(shadowOf(list).getNextStartedActivity());
        served("/app-wgb/cruise/task/xunhang/detail", before);
        // External storage is reported mounted before the picture cell is tapped.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        GridView grid = dispose.findViewById(R.id.gridView);
        grid.performItemClick(grid, 0, 0);
        allowPictures();
        // The permission result is delivered by hand with the request code of the last permission
        // request, CAMERA granted.
        dispose.onRequestPermissionsResult(shadowOf(dispose).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        dialog().findViewById(R.id.takePhoto).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(dispose).getNextStartedActivityForResult();
        // The camera returns RESULT_OK with a null Intent, and the screen goes on to start a crop.
        shadowOf(dispose).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(dispose).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop also ends with a null Intent. A grid count of 2 shows the picture was taken
        // from the crop's output file and added beside the cell tapped at position 0.
        shadowOf(dispose).receiveResult(crop.intent, Activity.RESULT_OK, null);
        assertEquals(2, grid.getAdapter().getCount());
    }
}
