/*
 * Drives the complaint screens end to end, each test reaching AddComplainActivity by tapping its
 * grid item on the service tab and then checking toasts, screen changes and the parameters the
 * backend logged. The base class starts a fresh backend and logs user 1 in before every test, so
 * all paths run as that user with the mobile number login() stored. A rejected submit is checked
 * with served() against the log size taken just before it, and a sent one with last(), which reads
 * the newest logged request for a path.
 */
package com.belvovio.propro.community.f_community_service.complain;

import android.Manifest;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.backend.Backend;
import com.belvovio.propro.community.f_community_service.ServiceTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** File a complaint and track complaints by state. */
@RunWith(RobolectricTestRunner.class)
public class ComplainTest extends ServiceTestBase {

    @Test
    public void ownerFilesAComplaintAndTheMobileIsChecked() {
        AddComplainActivity add = open(tapService(serviceTab(), "投诉建议"));
        // Camera permission and mounted storage are set before the add tile (position 0) is
        // clicked; that click is expected to open the photo chooser dialog.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ((GridView) add.findViewById(R.id.gridView)).performItemClick(null, 0, 0);
        assertNotNull("the add tile opens the photo chooser", ShadowDialog.getLatestDialog().findViewById(R.id.choosePhoto));
        EditText mobile = add.findViewById(R.id.et_mobile);
        // The field starts filled with the number login() stored under "mobile".
        assertEquals("13800000001", mobile.getText().toString());
        ((EditText) add.findViewById(R.id.et_remark)).setText("楼道堆放杂物");

        // Taken before the bad submit so served() only looks at requests made after it: a
        // seven-digit number must be refused locally with a toast and send no add request.
        int before = b.log.size();
        mobile.setText("1380000");
        add.findViewById(R.id.bt_submit).performClick();
        assertEquals("手机号格式错误！", ShadowToast.getTextOfLatestToast());
        assertFalse(served("/api/gongdan/add", before));

        mobile.setText("13800000001");
        add.findViewById(R.id.bt_submit).performClick();
        // The submit reply arrives asynchronously; the screen finishing marks it as handled.
        Net.until(() -> add.isFinishing());
        assertEquals("添加投诉举报成功", ShadowToast.getTextOfLatestToast());
        Backend.Request sent = last("/api/gongdan/add");
        // The form sends type 1, the remark as content, the mobile as typed, and an empty JSON
        // array for images since none were attached.
        assertEquals("1", sent.param("type"));
        assertEquals("楼道堆放杂物", sent.param("content"));
        assertEquals("13800000001", sent.param("mobile"));
        assertEquals("[]", sent.param("imageList"));
    }

    @Test
    public void aPhotoWhoseCropIsCancelledIsNotSent() {
        AddComplainActivity add = open(tapService(serviceTab(), "投诉建议"));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ((GridView) add.findViewById(R.id.gridView)).performItemClick(null, 0, 0);
        // The camera returns OK but the crop is cancelled, so the photo must not reach imageList,
        // which stays "[]".
        takeAPhotoAndCancelItsCrop(add);

        ((EditText) add.findViewById(R.id.et_remark)).setText("电梯异响");
        add.findViewById(R.id.bt_submit).performClick();
        Net.until(() -> add.isFinishing());
        assertEquals("电梯异响", last("/api/gongdan/add").param("content"));
        assertEquals("[]", last("/api/gongdan/add").param("imageList"));
    }

    @Test
    public void ownerTracksComplaintsByState() {
        AddComplainActivity add = open(tapService(serviceTab(), "投诉建议"));
        add.findViewById(R.id.tv_record).performClick();
        // The waiting tab loads first and, with no waiting complaints in the data, shows the empty
        // layout and no rows.
        MyComplainRecordActivity records = open(shadowOf(add).getNextStartedActivity());
        RecyclerView waiting = records.findViewById(R.id.xrclv);
        Net.until(() -> records.findViewById(R.id.loading_layout_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, waiting.getAdapter().getItemCount());

        records.findViewById(R.id.rlay_finished).performClick();
        // Idling runs the work the tab click posts before the list view is looked up again.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView finished = records.findViewById(R.id.xrclv);
        Net.until(() -> finished.getAdapter() != null && finished.getAdapter().getItemCount() == 1);
        assertEquals("问题描述：夜间施工噪音", text(row(records, finished, 0), R.id.tv_repair_tip));
        Backend.Request asked = last("/api/gongdan/list");
        // The finished tab asks for type 1 with status 3.
        assertEquals("1", asked.param("type"));
        assertEquals("3", asked.param("status"));
    }

    /** 处理中 tapped before the waiting complaints arrive: the late reply is let go and the tab shows its own list. */
    @Test
    public void aTabTappedBeforeTheListArrives() throws Exception {
        // The helper holds the status 1 reply on a latch until after the tab click, then expects
        // two list requests and the empty layout shown.
        tabTappedBeforeTheListArrives(MyComplainRecordActivity.class);
    }
}
