/*
 * Runs one maintenance task end to end: it opens the office tab's maintenance list, waits for its
 * single row, opens the submit screen and waits for the device's method to load. A first finish
 * with only an explanation is refused. After a photo is added through the grid's first cell and
 * the popup's photo item, the finish goes through. The stored task is then checked for status "1"
 * and the typed explanation.
 */
package com.belvovio.propro.propro.w_office.maintenance;

import android.os.Environment;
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

/** A device maintenance task carried out from the office tab (维保). */
@RunWith(RobolectricTestRunner.class)
public class MaintenanceTest extends PlainHostOfficeTestBase {

    @Test
    public void maintainsADevice() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        MaintenanceActivity tasks = tap(tab(new MainOfficeFragment()), R.id.bt_maintenance);
        XRecyclerView list = (XRecyclerView) tasks.findViewById(R.id.rclv_maintenance_process);
        Net.until(() -> count(list) == 1);
        assertEquals("低压配电柜", text(row(list, 0), R.id.tv_maintenance_name));
        MaintenanceProcessSubmitActivity submit = tap(tasks, row(list, 0).findViewById(R.id.cv_item));
        // The method text arrives with the task detail, so the test waits for it before typing
        // anything.
        Net.until(() -> "断电后除尘、紧固螺丝".equals(text(submit, R.id.tv_maintenance_method)));

        EditText explain = (EditText) submit.findViewById(R.id.et_maintenance_explain);
        explain.setText("已除尘紧固");
        submit.findViewById(R.id.bt_maintenance_finish).performClick();
        assertEquals("请填写维保说明并拍摄现场照片", toast());

        GridView photos = (GridView) submit.findViewById(R.id.gridView);
        // Laying out the window gives the GridView its first child, the cell tapped to add a
        // photo; the explanation field is then made the focused view, as in the inspection flow.
        layout(submit.getWindow().getDecorView());
        explain.requestFocus();
        shadowOf(submit).setCurrentFocus(explain);
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        dialog().findViewById(R.id.item_popupwindows_Photo).performClick();
        pickImage(submit);
        toasted("上传成功");
        submit.findViewById(R.id.bt_maintenance_finish).performClick();
        // The test waits on isFinishing instead of asserting it at once, since the screen may
        // close some time after the tap.
        Net.until(submit::isFinishing);
        JsonObject task = b.find("device_maintenances", "id", "1");
        assertEquals("1", task.get("status").getAsString());
        assertEquals("已除尘紧固", task.get("maintenanceExplain").getAsString());
    }
}
