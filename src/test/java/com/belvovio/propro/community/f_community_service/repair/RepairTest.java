/*
 * Robolectric tests drive the repair screens end to end against the test backend.
 * AddRepairActivity is opened from the service tab, filled in, and given a photo through either
 * the album or the camera and crop. It is then submitted, and the request the backend received is
 * inspected field by field. A submission is checked as an upload call followed by the add call;
 * the upload is absent when no photo is kept. The record screens are walked from the add screen's
 * record link, through the waiting and in-process tabs, to a detail page.
 */
package com.belvovio.propro.community.f_community_service.repair;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.backend.Backend;
import com.belvovio.propro.community.f_community_service.ServiceTestBase;
import com.google.gson.JsonParser;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** File a repair request with a photo and track it: waiting, in process, finished, detail. */
@RunWith(RobolectricTestRunner.class)
public class RepairTest extends ServiceTestBase {

    @Test
    public void ownerFilesARepairRequestWithAPhoto() {
        // Camera permission and mounted external storage are set before the screen opens, so the
        // photo steps later on run with both in place.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AddRepairActivity add = open(tapService(serviceTab(), "报事报修"));
        // The test never types the mobile number; the field must already hold it when the screen
        // opens.
        assertEquals("13800000001", ((EditText) add.findViewById(R.id.et_mobile)).getText().toString());
        ((EditText) add.findViewById(R.id.et_address)).setText("1栋1单元101");
        EditText remark = add.findViewById(R.id.et_remark);
        remark.setText("卫生间灯不亮");

        pickPhoto(add);
        // Count 2 is the add tile plus one photo, against 1 when no photo is kept, as the
        // crop-cancel test shows.
        assertEquals(2, ((GridView) add.findViewById(R.id.gridView)).getAdapter().getCount());

        // The log length before the tap is handed to served together with the path, tying the
        // upload check to this submission.
        int before = b.log.size();
        add.findViewById(R.id.bt_submit).performClick();
        // The screen finishing is the condition handed to Net.until, so the toast and the logged
        // requests are read after the submit has run its course.
        Net.until(() -> add.isFinishing());
        assertTrue(served("/api/upload/file/multiple", before));
        assertEquals("添加报事报修成功", ShadowToast.getTextOfLatestToast());
        Backend.Request sent = last("/api/gongdan/add");
        assertEquals("2", sent.param("type"));
        assertEquals("1", sent.param("userId"));
        assertEquals("卫生间灯不亮", sent.param("content"));
        assertEquals("1栋1单元101", sent.param("location"));
        // orderTime must be minute-precision in the form yyyy-MM-dd HH:mm:00, with the seconds
        // always zero.
        assertTrue(sent.param("orderTime").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:00"));
        // imageList is JSON array text; one picked photo gives exactly one entry.
        assertEquals(1, JsonParser.parseString(sent.param("imageList")).getAsJsonArray().size());
    }

    @Test
    public void ownerCancelsTheCropOfAPhotoAndStillFilesTheRequest() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AddRepairActivity add = open(tapService(serviceTab(), "报事报修"));
        ((EditText) add.findViewById(R.id.et_address)).setText("1栋1单元101");
        ((EditText) add.findViewById(R.id.et_remark)).setText("卫生间灯不亮");

        GridView grid = add.findViewById(R.id.gridView);
        // The window is laid out first because an unlaid GridView has no child views, and
        // getChildAt(0) would give nothing to click.
        layout(add.getWindow().getDecorView());
        // Position 0 is the add tile, which opens the photo dialog.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        takeAPhotoAndCancelItsCrop(add);
        // With the crop cancelled no photo is added, so the grid still holds only the add tile.
        assertEquals(1, grid.getAdapter().getCount());

        int before = b.log.size();
        add.findViewById(R.id.bt_submit).performClick();
        Net.until(() -> add.isFinishing());
        // With no photo left there is no upload call after the submit, and the add call carries an
        // empty array.
        assertFalse(served("/api/upload/file/multiple", before));
        assertEquals("[]", last("/api/gongdan/add").param("imageList"));
    }

    @Test
    public void aPhotoWhoseCropEndsWithoutAnIntentIsShown() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AddRepairActivity add = open(tapService(serviceTab(), "报事报修"));
        GridView grid = add.findViewById(R.id.gridView);
        layout(add.getWindow().getDecorView());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // The camera and crop results both come back as RESULT_OK with a null intent, so the photo
        // has to be found without any data from either result.
        ShadowDialog.getLatestDialog().findViewById(R.id.takePhoto).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(add).getNextStartedActivityForResult();
        shadowOf(add).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(add).getNextStartedActivityForResult();
        // A successful camera result must lead straight into a crop request with this action.
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        shadowOf(add).receiveResult(crop.intent, Activity.RESULT_OK, null);
        // Count 2 means the photo was added even though the crop returned no intent.
        assertEquals(2, grid.getAdapter().getCount());
    }

    @Test
    public void incompleteRequestIsNotSent() {
        AddRepairActivity add = open(tapService(serviceTab(), "报事报修"));
        ((EditText) add.findViewById(R.id.et_remark)).setText("卫生间灯不亮");
        // Only the remark is filled and the address stays empty; no add call may appear among
        // requests logged after this point.
        int before = b.log.size();
        add.findViewById(R.id.bt_submit).performClick();
        assertEquals("请检查信息是否填写完整", ShadowToast.getTextOfLatestToast());
        assertFalse(served("/api/gongdan/add", before));
    }

    @Test
    public void ownerTracksRepairRequests() {
        // The seeded record has status '1' and an empty estate_phone; it is expected as the first
        // row of the list the record screen opens with, and its empty phone is what the call icon
        // must refuse.
        b.records("gongdan").add(JsonParser.parseString("{id:'9', type:'2', userId:'1', status:'1', content:'门禁卡失灵',"
                + " apply_code:'GD9', create_time:'2024-05-20 08:00:00', estate_phone:''}"));
        AddRepairActivity add = open(tapService(serviceTab(), "报事报修"));
        add.findViewById(R.id.tv_record).performClick();
        // The record link's intent is used to build MyRepairRecordActivity here.
        MyRepairRecordActivity records = open(shadowOf(add).getNextStartedActivity());

        View row = firstRow(records);
        assertEquals("问题描述：门禁卡失灵", text(row, R.id.tv_repair_tip));
        row.findViewById(R.id.iv_call_mobile).performClick();
        assertEquals("暂无物业联系方式", ShadowToast.getTextOfLatestToast());

        // Switching to the in-process tab replaces the list; its first row is GD1, a record this
        // test does not seed, rather than GD9.
        records.findViewById(R.id.rlay_in_process).performClick();
        row = firstRow(records);
        assertEquals("GD1", text(row, R.id.tv_num));
        row.findViewById(R.id.cv_item).performClick();

        MyRepairRecordDetailActivity detail = open(shadowOf(records).getNextStartedActivity());
        TextView num = detail.findViewById(R.id.tv_repair_num);
        // The detail fields fill in after the backend answers, so the test waits for a non-empty
        // number before reading any of them.
        Net.until(() -> num.getText().length() > 0);
        assertEquals("GD1", num.getText().toString());
        assertEquals("厨房水管漏水", ((TextView) detail.findViewById(R.id.tv_repair_remark)).getText().toString());
        RecyclerView plan = detail.findViewById(R.id.rclv_plan);
        // The progress list holds two steps, and position 0 shows the dispatched status.
        assertEquals(2, plan.getAdapter().getItemCount());
        assertEquals("状态：已派单", text(row(detail, plan, 0), R.id.tv_plan_status));
    }

    /** 处理中 tapped before the waiting requests arrive: the late reply is let go and the tab shows its own list. */
    @Test
    public void aTabTappedBeforeTheListArrives() throws Exception {
        // The shared scenario is run with the record screen class.
        tabTappedBeforeTheListArrives(MyRepairRecordActivity.class);
    }

    /** The first row of the list the current tab shows, once the backend has answered. */
    private View firstRow(MyRepairRecordActivity records) {
        // Idling the main looper first runs work a tab click posted, so the list read next belongs
        // to the tab just chosen.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = records.findViewById(R.id.xrclv);
        // The adapter may be missing or empty until the reply arrives; both cases are waited out
        // before a row is taken.
        Net.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return row(records, list, 0);
    }

    /** The add tile, the photo dialog's "from the album", and the gallery stand-in's answer. */
    private void pickPhoto(Activity add) {
        GridView grid = add.findViewById(R.id.gridView);
        // Laid out first so the grid has a child at position 0 to click.
        layout(add.getWindow().getDecorView());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Dialog choose = ShadowDialog.getLatestDialog();
        choose.findViewById(R.id.choosePhoto).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(add).getNextStartedActivityForResult();
        // The album choice must start MultiImageSelectorActivity for a result.
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The selector is really built and set up with that intent, and the result code and intent
        // it sets are passed back to the add screen as its activity result.
        Activity gallery = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick.intent).setup().get();
        shadowOf(add).receiveResult(pick.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
    }
}
