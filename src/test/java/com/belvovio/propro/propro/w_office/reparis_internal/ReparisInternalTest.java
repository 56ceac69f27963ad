/*
 * Raises internal repair orders from the office tab and checks both the form's guards and what is
 * posted to /app-wgb/workOrder/add. open and chooseProject are the shared steps: the first reaches
 * the form, the second picks the first project from its list dialog. Any submit meant to pass must
 * come after chooseProject. Other tests cover a double tap on 部门, a photo and a voice note sent
 * under their own file extensions, and a voice note deleted before sending.
 */
package com.belvovio.propro.propro.w_office.reparis_internal;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.backend.Backend;
import com.belvovio.propro.propro.w_office.MainOfficeFragment;
import com.belvovio.propro.propro.w_office.PlainHostOfficeTestBase;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An internal repair (work order) raised from the office tab. */
@RunWith(RobolectricTestRunner.class)
public class ReparisInternalTest extends PlainHostOfficeTestBase {

    /**
     * Each call builds a fresh office tab, so every test starts on a new, empty form.
     */
    private ReparisInternalActivity open() {
        FragmentActivity office = tab(new MainOfficeFragment());
        return tap(office, R.id.bt_reparis_internal);
    }

    private void chooseProject(ReparisInternalActivity a) {
        a.findViewById(R.id.rlay_community).performClick();
        // The wait covers the dialog existing, showing and holding its list view, since any of
        // these can still be missing right after the tap.
        Net.until(() -> dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.xrclv) != null);
        RecyclerView list = (RecyclerView) dialog().findViewById(R.id.xrclv);
        // The tap goes to the first row's cv_item card; that row is the project shown afterwards
        // as 玄武区/阳光社区.
        row(list, 0).findViewById(R.id.cv_item).performClick();
    }

    @Test
    public void raisesAnInternalRepairFromTheOfficeTab() {
        ReparisInternalActivity a = open();
        // The mobile field is already filled before anything is typed.
        assertEquals("13800000002", text(a, R.id.et_mobile));
        chooseProject(a);
        assertEquals("玄武区/阳光社区", text(a, R.id.tv_community));
        ((EditText) a.findViewById(R.id.et_address)).setText("2栋大堂");
        ((EditText) a.findViewById(R.id.et_remark)).setText("大堂门禁坏了");
        a.findViewById(R.id.bt_submit).performClick();
        toasted("添加内部报修成功");
        // A successful submit both shows the success toast and closes the form.
        assertTrue(a.isFinishing());

        // The posted form: type 2 for this internal order, projectId 1 from the picked project,
        // and imageList as an empty JSON array when no photo was added.
        Backend.Request sent = last("/app-wgb/workOrder/add");
        assertEquals("tok-staff", sent.header("token"));
        assertEquals("2", sent.param("type"));
        assertEquals("1", sent.param("projectId"));
        assertEquals("2栋大堂", sent.param("location"));
        assertEquals("大堂门禁坏了", sent.param("content"));
        assertEquals("[]", sent.param("imageList"));
        // The same order must also be stored, found by its location with the typed content.
        assertEquals("大堂门禁坏了", b.find("work_orders", "location", "2栋大堂").get("content").getAsString());
    }

    @Test
    public void refusesAnIncompleteOrder() {
        ReparisInternalActivity a = open();
        ((EditText) a.findViewById(R.id.et_remark)).setText("大堂门禁坏了");
        // With no project chosen the completeness guard fires, even though a remark is filled in.
        a.findViewById(R.id.bt_submit).performClick();
        assertEquals("请检查信息是否填写完整", toast());

        chooseProject(a);
        ((EditText) a.findViewById(R.id.et_address)).setText("2栋大堂");
        ((EditText) a.findViewById(R.id.et_remark)).setText("");
        // Project and address are now set, but the remark is empty and there is no voice note, so
        // the text-or-voice message appears instead.
        a.findViewById(R.id.bt_submit).performClick();
        assertEquals("文字、语音必填一个", toast());

        // The form stays usable after both refusals: the department list dialog still opens.
        a.findViewById(R.id.rlay_depart).performClick();
        Net.until(() -> dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.xrclv) != null);
    }

    /** 部门 tapped again before its reply (a category reply closes the loading dialog) lists each department once. */
    @Test
    public void departmentsListedOnceAfterTwoTaps() {
        ReparisInternalActivity a = open();
        chooseProject(a);
        // Two taps send two requests before either reply; the list must still hold 2 departments,
        // not 4.
        a.findViewById(R.id.rlay_depart).performClick();
        a.findViewById(R.id.rlay_depart).performClick();
        Net.until(Net::answered);
        assertEquals(2, ((RecyclerView) dialog().findViewById(R.id.xrclv)).getAdapter().getItemCount());
    }

    /** Records a short voice note through the 发起工单 recorder dialog. */
    private static void recordVoiceNote(ReparisInternalActivity a) throws Exception {
        a.findViewById(R.id.tv_operation).performClick();
        a.getSupportFragmentManager().executePendingTransactions();
        // The newest dialog is the recorder opened by tv_operation.
        View record = ShadowDialog.getLatestDialog().findViewById(R.id.tv_record_audio);
        // Two taps on the record control: the first starts a recording and the second ends it.
        record.performClick();
        record.performClick();
        // Writes four bytes to the path found under audio_path in the sp_name_audio preferences,
        // so there is a file to upload.
        Files.write(Paths.get(a.getSharedPreferences("sp_name_audio", Context.MODE_PRIVATE).getString("audio_path", "")), new byte[]{0, 0, 0, 24});
    }

    @Test
    public void sendsThePhotoAndTheVoiceNoteEachUnderItsOwnName() throws Exception {
        ReparisInternalActivity a = open();
        chooseProject(a);
        ((EditText) a.findViewById(R.id.et_address)).setText("2栋大堂");
        // Grants camera permission and reports external storage as mounted, so the photo flow runs
        // as on a device.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ((GridView) a.findViewById(R.id.gridView)).performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.choosePhoto).performClick();
        Intent pick = shadowOf(a).getNextStartedActivity();
        // The pick intent is run as its own activity, and its result is handed back by hand, since
        // Robolectric does not deliver results between activities by itself.
        Activity gallery = open(pick);
        shadowOf(a).receiveResult(pick, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
        recordVoiceNote(a);
        a.findViewById(R.id.bt_submit).performClick();
        toasted("添加内部报修成功");

        Backend.Request sent = last("/app-wgb/workOrder/add");
        // imageList is a JSON array; its first name must end in .png while audio ends in .mp4, so
        // neither file goes out under the other's extension.
        String photo = new JSONArray(sent.param("imageList")).getString(0);
        assertTrue(photo, photo.endsWith(".png"));
        assertTrue(sent.param("audio"), sent.param("audio").endsWith(".mp4"));
    }

    @Test
    public void aDeletedVoiceNoteLeavesAnOrderWithoutOne() throws Exception {
        ReparisInternalActivity a = open();
        chooseProject(a);
        ((EditText) a.findViewById(R.id.et_address)).setText("2栋大堂");
        recordVoiceNote(a);
        // With the voice note deleted and no remark, the first submit is refused like an empty
        // form.
        a.findViewById(R.id.tv_operation_delete).performClick();
        a.findViewById(R.id.bt_submit).performClick();
        assertEquals("文字、语音必填一个", toast());

        ((EditText) a.findViewById(R.id.et_remark)).setText("大堂门禁坏了");
        a.findViewById(R.id.bt_submit).performClick();
        toasted("添加内部报修成功");
        // Once a remark is typed the order goes through, and audio is sent as an empty string.
        assertEquals("", last("/app-wgb/workOrder/add").param("audio"));
    }
}
