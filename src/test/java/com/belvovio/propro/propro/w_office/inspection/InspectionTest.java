/*
 * Drives the inspection screens reached from the office tab under Robolectric. Each test opens the
 * task list, waits for its rows and taps through to a submit or detail screen. The submit tests
 * fill in the explanation, add a photo through the grid's first cell and the popup's photo item,
 * and check the toast shown at each step. The fault test then checks the stored inspection and the
 * work order filed for it. The photo test checks that deleting the only photo makes submitting
 * fail again.
 */
package com.belvovio.propro.propro.w_office.inspection;

import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.propro.w_office.MainOfficeFragment;
import com.belvovio.propro.propro.w_office.PlainHostOfficeTestBase;
import com.google.gson.JsonObject;

import me.shihao.library.XRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

/** A device inspection task carried out from the office tab (巡检), a fault filing a repair order. */
@RunWith(RobolectricTestRunner.class)
public class InspectionTest extends PlainHostOfficeTestBase {

    @Test
    public void inspectsADeviceAndReportsItsFault() {
        // Both tests that add a photo mark external storage as mounted before opening any screen;
        // the finished-task test, which adds no photo, does not.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        InspectionActivity tasks = tap(tab(new MainOfficeFragment()), R.id.bt_inspection);
        XRecyclerView list = (XRecyclerView) tasks.findViewById(R.id.rclv_inspection_process);
        // The list fills from a reply, so the row is tapped only once exactly one task is shown.
        Net.until(() -> count(list) == 1);
        InspectionProcessSubmitActivity submit = tap(tasks, row(list, 0).findViewById(R.id.cv_item));
        Net.until(() -> "消防水泵".equals(text(submit, R.id.tv_device_name)));
        assertEquals("压力表读数正常，无漏水", text(submit, R.id.tv_inspection_standard));

        EditText explain = (EditText) submit.findViewById(R.id.et_explan);
        explain.setText("泵体漏水");
        submit.findViewById(R.id.bt_submit).performClick();
        // With an explanation but no photo, submitting is refused with the prompt to write the
        // explanation and take an on-site photo.
        assertEquals("请填写巡检说明并拍摄现场照片", toast());

        // Selects the fault result, which the later checks expect as result "1" plus a work order
        // carrying the explanation as its content.
        submit.findViewById(R.id.rb_inspection_malfunction).performClick();
        GridView photos = (GridView) submit.findViewById(R.id.gridView);
        // A GridView creates no child views until it is laid out, so without this pass
        // getChildAt(0) would return null.
        layout(submit.getWindow().getDecorView());
        explain.requestFocus();
        // requestFocus alone does not set what the shadow reports as the activity's focused view,
        // so the explanation field is also made the current focus.
        shadowOf(submit).setCurrentFocus(explain);
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        dialog().findViewById(R.id.item_popupwindows_Photo).performClick();
        pickImage(submit);
        toasted("上传成功");
        submit.findViewById(R.id.bt_submit).performClick();
        // The second submit, now with a fault, an explanation and a photo, ends with the combined
        // finish-and-repair toast and the screen finishing.
        toasted("巡检完成并提价报事报修成功");
        assertTrue(submit.isFinishing());

        JsonObject task = b.find("device_inspections", "id", "1");
        assertEquals("1", task.get("result").getAsString());
        assertEquals("泵体漏水", task.get("inspectionExplain").getAsString());
        // The images field holds a JSON array as a string, and its first entry must be a name
        // starting with "device_".
        assertTrue(task.get("images").getAsString().startsWith("[\"device_"));
        JsonObject repair = b.find("work_orders", "content", "泵体漏水");
        assertEquals("1栋地下泵房", repair.get("location").getAsString());
    }

    @Test
    public void showsAFinishedInspection() {
        InspectionActivity tasks = tap(tab(new MainOfficeFragment()), R.id.bt_inspection);
        Net.until(() -> count((XRecyclerView) tasks.findViewById(R.id.rclv_inspection_process)) == 1);
        // Switches to the finished tab; idle() is called before the finished list is looked up, so
        // that its view is in place.
        tasks.findViewById(R.id.bt_inspection_2).performClick();
        idle();
        XRecyclerView list = (XRecyclerView) tasks.findViewById(R.id.rclv_inspection_finish);
        Net.until(() -> count(list) == 1);
        InspectionFinishDetailActivity detail = tap(tasks, row(list, 0).findViewById(R.id.cv_item));
        Net.until(() -> "3号电梯".equals(text(detail, R.id.tv_device_name)));
    }

    @Test
    public void removesAnAddedPhoto() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        InspectionActivity tasks = tap(tab(new MainOfficeFragment()), R.id.bt_inspection);
        XRecyclerView list = (XRecyclerView) tasks.findViewById(R.id.rclv_inspection_process);
        Net.until(() -> count(list) == 1);
        InspectionProcessSubmitActivity submit = tap(tasks, row(list, 0).findViewById(R.id.cv_item));
        Net.until(() -> "消防水泵".equals(text(submit, R.id.tv_device_name)));

        GridView photos = (GridView) submit.findViewById(R.id.gridView);
        layout(submit.getWindow().getDecorView());
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        dialog().findViewById(R.id.item_popupwindows_Photo).performClick();
        pickImage(submit);
        toasted("上传成功");
        // The grid is laid out again so that its first child now shows the added photo together
        // with its delete button.
        layout(submit.getWindow().getDecorView());
        View delete = photos.getChildAt(0).findViewById(R.id.bt_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        delete.performClick();
        // Removing the only photo leaves one cell, the one tapped at position 0 to add a photo.
        assertEquals(1, photos.getAdapter().getCount());

        ((EditText) submit.findViewById(R.id.et_explan)).setText("运行正常");
        submit.findViewById(R.id.bt_submit).performClick();
        // The explanation alone is refused again, so a deleted photo no longer counts toward
        // submitting.
        assertEquals("请填写巡检说明并拍摄现场照片", toast());
    }
}
