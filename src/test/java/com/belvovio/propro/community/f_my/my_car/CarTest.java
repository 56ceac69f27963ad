/*
 * Tests the my cars feature: the list, the detail screen, and adding a car with its field and
 * photo checks. It also covers deleting, two deletes confirmed back to back, a refused camera
 * permission and a cancelled photo. cars opens the list from the tab and waits for its first load.
 * The add and photo tests look at both toasts and the backend log to prove that nothing was
 * uploaded.
 */
package com.belvovio.propro.community.f_my.my_car;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.backend.Backend;
import com.belvovio.propro.community.f_my.MyTestBase;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job M9: my cars (list, detail, add with its checks, delete). */
@RunWith(RobolectricTestRunner.class)
public class CarTest extends MyTestBase {

    /**
     * Opens the car list from the tab and returns once the list request has been served.
     */
    private MyCarActivity cars() {
        int before = b.log.size();
        MyCarActivity a = open(myTab(), R.id.tv_my_car);
        await("/api/mycar/getlist", before);
        return a;
    }

    @Test
    public void listDetailAddAndDelete() {
        // The camera permission is granted up front, so the photo dialog opens instead of asking.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MyCarActivity a = cars();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.xrclv);
        View car = row(a, list, 0);
        assertEquals("大众", text(car, R.id.tv_car_brand));
        car.findViewById(R.id.cv_item).performClick();
        // The detail screen is read right away, without waiting for any request.
        MyCarDetailActivity detail = open(shadowOf(a).getNextStartedActivity());
        assertEquals("粤B12345", text(detail, R.id.tv_car_num));
        assertEquals("朗逸", text(detail, R.id.tv_car_model));

        AddMyCarActivity add = open(a, R.id.tv_add_my_car);
        type(add, R.id.et_car_brand, "丰田");
        type(add, R.id.et_car_model, "卡罗拉");
        add.findViewById(R.id.bt_submit).performClick();
        // With the plate empty, the fields check fails before the image check.
        assertEquals("请填写完整车辆信息", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_car_num, "粤B67890");
        add.findViewById(R.id.bt_submit).performClick();
        // Once all fields are filled, the missing picture is the next thing reported.
        assertEquals("请添加车辆图片", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.rlay_add_car_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.choosePhoto).performClick();
        // Choosing a photo starts a picker for a result; runForResult runs it to completion and
        // hands its result back to the add screen.
        runForResult(add);
        int before = b.log.size();
        add.findViewById(R.id.bt_submit).performClick();
        Backend.Request req = await("/api/mycar/add", before);
        assertEquals("粤B67890", req.param("number"));
        // The add request carries the typed plate and an images path that starts with upload/.
        assertTrue(req.param("images").startsWith("upload/"));
        assertEquals("添加车辆成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        // The list behind the add screen refreshes to two cars.
        Net.until(() -> list.getAdapter().getItemCount() == 2);

        before = b.log.size();
        // Long click deletes; the request names car 1, so the seeded car is still at row 0 after
        // the new one was added.
        row(a, list, 0).findViewById(R.id.cv_item).performLongClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("1", await("/api/mycar/delete", before).param("id"));
        assertNull(b.find("my_cars", "id", "1"));
    }

    @Test
    public void twoQuickDeletesRemoveTheCarsTheOwnerChose() {
        for (int i = 2; i <= 3; i++) {
            // Cars 2 and 3 are added for user 1, so the list opens with three rows.
            b.records("my_cars").add(JsonParser.parseString("{id:'" + i + "', userId:'1', number:'粤B0000" + i + "', brand:'品牌" + i + "', model:'', images:''}"));
        }
        MyCarActivity a = cars();
        RecyclerView list = (RecyclerView) a.findViewById(R.id.xrclv);
        // the second delete is confirmed before the first reply comes back
        for (int i = 0; i < 2; i++) {
            // Rows 0 and 1 are confirmed without idling in between; only car 3 may be left, both
            // on screen and as the first backend record.
            row(a, list, i).findViewById(R.id.cv_item).performLongClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        Net.until(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("品牌3", text(row(a, list, 0), R.id.tv_car_brand));
        assertEquals("3", b.records("my_cars").get(0).getAsJsonObject().get("id").getAsString());
    }

    @Test
    public void theCameraPermissionIsNeededForAPicture() {
        AddMyCarActivity add = open(new Intent(app, AddMyCarActivity.class));
        add.findViewById(R.id.rlay_add_car_img).performClick();
        // Tapping the picture area asks for the camera permission first.
        assertEquals(Manifest.permission.CAMERA, shadowOf(add).getLastRequestedPermission().requestedPermissions[0]);
        // -1 is the platform value for a denied permission.
        add.onRequestPermissionsResult(shadowOf(add).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.CAMERA}, new int[]{-1});
        assertEquals("请开启应用拍照权限", ShadowToast.getTextOfLatestToast());
        // A refusal shows a toast, and no upload is ever sent.
        assertFalse(served("/api/upload/file/multiple", 0));
    }

    @Test
    public void aCancelledPhotoIsNoCarPicture() {
        // The permission is granted, so the dialog appears and take photo starts the camera for a
        // result.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        AddMyCarActivity add = open(new Intent(app, AddMyCarActivity.class));
        type(add, R.id.et_car_brand, "丰田");
        type(add, R.id.et_car_model, "卡罗拉");
        type(add, R.id.et_car_num, "粤B67890");
        add.findViewById(R.id.rlay_add_car_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.takePhoto).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(add).getNextStartedActivityForResult();
        // The camera returns cancelled with no data; submit must still report the missing picture
        // and send no upload.
        shadowOf(add).receiveResult(camera.intent, Activity.RESULT_CANCELED, null);
        add.findViewById(R.id.bt_submit).performClick();
        assertEquals("请添加车辆图片", ShadowToast.getTextOfLatestToast());
        assertFalse(served("/api/upload/file/multiple", 0));
    }
}
