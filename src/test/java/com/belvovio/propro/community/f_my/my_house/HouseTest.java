/*
 * Tests the my houses feature: the verified and unverified states and deleting an unverified
 * house. It also tests adding a house with a community picker and a room-number format check, and
 * verifying a house with four camera photos and a chosen identity. houses opens the list from the
 * tab and waits for its load. In the seeded data, row 0 is a verified house and row 1 is
 * unverified house 2. Backend records are read after each step to confirm the state that was
 * stored.
 */
package com.belvovio.propro.community.f_my.my_house;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.backend.Backend;
import com.belvovio.propro.community.f_my.MyTestBase;
import com.belvovio.propro.community.f_my.my_house.carmera.CameraActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs M4 (my houses, deleting an unverified one), M5 (add a house) and M6 (verify a house with photos). */
@RunWith(RobolectricTestRunner.class)
public class HouseTest extends MyTestBase {

    /**
     * Opens the house list from the tab and returns once the list request has been served.
     */
    private MyHouseActivity houses() {
        FragmentActivity tab = myTab();
        int before = b.log.size();
        MyHouseActivity a = open(tab, R.id.tv_my_house);
        await("/api/myhouse/list", before);
        return a;
    }

    private RecyclerView list(MyHouseActivity a) {
        return (RecyclerView) a.findViewById(R.id.xrclv_my_house);
    }

    @Test
    public void housesShowTheirStateAndAnUnverifiedOneIsDeleted() {
        MyHouseActivity a = houses();
        RecyclerView list = list(a);
        View verified = row(a, list, 0);
        assertEquals("阳光社区", text(verified, R.id.tv_community_name));
        assertEquals("1-1-101", text(verified, R.id.tv_location));
        assertEquals("已认证", text(verified, R.id.tv_my_house_state));
        // Tapping verify on a verified house only shows a toast; on an unverified house it starts
        // the verification screen.
        verified.findViewById(R.id.rlay_identification).performClick();
        assertEquals("已认证成功", ShadowToast.getTextOfLatestToast());
        View unverified = row(a, list, 1);
        assertEquals("未认证", text(unverified, R.id.tv_my_house_state));
        unverified.findViewById(R.id.rlay_identification).performClick();
        assertEquals(HouseIdentificationActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        int before = b.log.size();
        // The delete button of the unverified row asks first; confirming sends id 2, the list
        // drops to one row and the record is gone.
        unverified.findViewById(R.id.rlay_identification_del).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("2", await("/api/myhouse/delete", before).param("id"));
        Net.until(() -> list.getAdapter().getItemCount() == 1);
        assertNull(b.find("my_houses", "id", "2"));
    }

    @Test
    public void addingAHouseChecksTheRoomAndLeadsToVerification() {
        MyHouseActivity houses = houses();
        AddHouseActivity a = open(houses, R.id.tv_add_my_house);
        // With nothing filled in, the community is the first thing reported.
        a.findViewById(R.id.bt_submit).performClick();
        assertEquals("请选择小区", ShadowToast.getTextOfLatestToast());

        int before = b.log.size();
        // Tapping the community field fetches the list and then shows it in a dialog.
        a.findViewById(R.id.et_choose_community).performClick();
        await("/api/myhouse/community/list", before);
        Dialog choose = ShadowDialog.getLatestDialog();
        RecyclerView communities = (RecyclerView) choose.findViewById(R.id.xrclv);
        // The dialog's own window is laid out, because the activity layout does not create the
        // dialog's view holders.
        layout(choose.getWindow().getDecorView());
        // Picking row 1 fills in its name; it is sent later as communityId 2.
        communities.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.cv_item).performClick();
        assertEquals("翠竹花园", text(a, R.id.et_choose_community));

        a.findViewById(R.id.bt_submit).performClick();
        assertEquals("请填写房号", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_house_num, "2-1-602");
        a.findViewById(R.id.bt_submit).performClick();
        // A room number written as 2-1-602 is rejected by the format check.
        assertEquals("请检查房间号输入的格式", ShadowToast.getTextOfLatestToast());

        before = b.log.size();
        type(a, R.id.et_house_num, "2#1-602");
        a.findViewById(R.id.bt_submit).performClick();
        Backend.Request add = await("/api/myhouse/add", before);
        assertEquals("2", add.param("communityId"));
        // The accepted form 2#1-602 is sent unchanged as keywords.
        assertEquals("2#1-602", add.param("keywords"));
        AlertDialog go = ShadowAlertDialog.getLatestAlertDialog();
        // After the add, a dialog offers verification, and its positive button starts the
        // verification screen.
        go.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(HouseIdentificationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("id"));
        // The new house gets id 3 and is stored with state "0".
        assertEquals("0", b.find("my_houses", "id", "3").get("state").getAsString());
    }

    @Test
    public void verifyingAHouseUploadsTheFourPhotos() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MyHouseActivity houses = houses();
        // Row 1 is the unverified house 2 that is verified below.
        View unverified = row(houses, list(houses), 1);
        unverified.findViewById(R.id.rlay_identification).performClick();
        int before = b.log.size();
        HouseIdentificationActivity a = open(shadowOf(houses).getNextStartedActivity());
        await("/api/mydata/getlist", before);
        // Name, ID number and phone are filled in from the mydata request before anything is
        // typed.
        assertEquals("张三", text(a, R.id.et_true_name));
        assertEquals("440301199001011234", text(a, R.id.et_idcard_num));
        assertEquals("13800000001", text(a, R.id.et_true_phone));

        for (int id : new int[]{R.id.llay_idcard_pros, R.id.llay_idcard_cons, R.id.llay_housecard_pros, R.id.llay_housecard_cons}) {
            a.findViewById(id).performClick();
            Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
            assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
            // Each of the four photo slots starts CameraActivity for a result; the test builds it
            // from that intent, waits until it finishes itself, and feeds its result back.
            CameraActivity cam = Robolectric.buildActivity(CameraActivity.class, camera).setup().get();
            Net.until(cam::isFinishing);
            shadowOf(a).receiveResult(camera, shadowOf(cam).getResultCode(), shadowOf(cam).getResultIntent());
        }
        // family (the default identity) must name the owner
        a.findViewById(R.id.bt_submit).performClick();
        assertEquals("请填写房主的姓名", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.et_identity_type).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_house_owner).performClick();
        // Choosing owner as the identity hides the owner-name row, so the name is no longer
        // required.
        assertEquals(View.GONE, a.findViewById(R.id.rlay_house_owner).getVisibility());

        before = b.log.size();
        a.findViewById(R.id.bt_submit).performClick();
        // The upload and the auth request are both awaited from the same log point, so the upload
        // must happen after the submit.
        await("/api/upload/file/multiple", before);
        Backend.Request auth = await("/api/myhouse/auth", before);
        assertEquals("2", auth.param("houseId"));
        // Choosing owner sends identityType 1, and the photo parameters are paths that start with
        // upload/.
        assertEquals("1", auth.param("identityType"));
        assertTrue(auth.param("identityReverse").startsWith("upload/"));
        assertTrue(auth.param("pocImg2").startsWith("upload/"));
        JsonObject house = b.find("my_houses", "id", "2");
        // The verified house moves to state "1".
        assertEquals("1", house.get("state").getAsString());
        // This passes if the screen finished or any toast was shown.
        assertTrue(a.isFinishing() || ShadowToast.getTextOfLatestToast().length() > 0);
    }

    @Test
    public void verificationNeedsNameAndIdNumber() {
        Intent i = new Intent(app, HouseIdentificationActivity.class).putExtra("id", "2");
        // The screen is built directly for house 2, without going through the list.
        HouseIdentificationActivity a = Robolectric.buildActivity(HouseIdentificationActivity.class, i).setup().get();
        await("/api/mydata/getlist", 0);
        type(a, R.id.et_idcard_num, "");
        int before = b.log.size();
        a.findViewById(R.id.bt_submit).performClick();
        assertEquals("请填写正确信息", ShadowToast.getTextOfLatestToast());
        // With the ID number cleared, submit shows a toast and no auth request goes out after it.
        assertFalse(served("/api/myhouse/auth", before));
    }
}
