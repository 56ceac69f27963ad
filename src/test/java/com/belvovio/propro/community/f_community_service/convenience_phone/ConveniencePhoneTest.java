/*
 * Tests the convenience-phone flow, starting from locksmiths(), which opens the category grid from
 * the service tab, checks it holds two categories with 开锁换锁 first, and opens that category's list
 * screen. Calling a number goes through a confirm dialog whose negative button places the call;
 * when CALL_PHONE is missing the screen asks for it and places the call only once
 * onRequestPermissionsResult reports it granted. Adding a listing goes through a dialog that
 * refuses incomplete fields, and the add button is refused with a limit toast once more applies
 * for this user and category are seeded into the backend records.
 */
package com.belvovio.propro.community.f_community_service.convenience_phone;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.backend.Backend;
import com.belvovio.propro.community.f_community_service.ServiceTestBase;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Find and call a convenience number, and submit a new listing (at most 3 per category). */
@RunWith(RobolectricTestRunner.class)
public class ConveniencePhoneTest extends ServiceTestBase {

    /**
     * Shared path into the first category; the returned screen is the one the card click starts.
     */
    private ConveniencePhoneListActivity locksmiths() {
        ConveniencePhoneActivity types = open(tapService(serviceTab(), "便民电话"));
        RecyclerView grid = types.findViewById(R.id.xrclv_convenience_phone);
        Net.until(() -> grid.getAdapter() != null);
        // row() lays the window out first so the view holder for position 0 exists before it is
        // read.
        assertEquals(2, grid.getAdapter().getItemCount());
        View first = row(types, grid, 0);
        assertEquals("开锁换锁", text(first, R.id.tv_phone_type));
        first.findViewById(R.id.cv_item).performClick();
        return open(shadowOf(types).getNextStartedActivity());
    }

    @Test
    public void ownerFindsAndCallsALocksmith() {
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        ConveniencePhoneListActivity list = locksmiths();
        assertEquals("开锁换锁", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView phones = list.findViewById(R.id.xrclv_convenience_phone);
        Net.until(() -> phones.getAdapter() != null);
        assertEquals(2, phones.getAdapter().getItemCount());
        View first = row(list, phones, 0);
        assertEquals("平安开锁", text(first, R.id.tv_phone_name));
        assertEquals("13900000001", text(first, R.id.tv_phone_num));
        first.findViewById(R.id.cv_item).performClick();
        // The prompt comes straight from the card click, so it is read without waiting on the
        // network.
        AlertDialog dial = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否拨打电话？", shadowOf(dial).getTitle().toString());
        // The negative button is the one that dials here; press() idles the main looper so the
        // click's effect lands before the started intent is read.
        press(dial, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("tel:13900000001", shadowOf(list).getNextStartedActivity().getData().toString());
    }

    @Test
    public void aCallConfirmedBeforeThePermissionIsPlacedOnceGranted() {
        // No permission is granted in this test, so the confirmed call turns into a permission
        // request instead of a dial intent.
        ConveniencePhoneListActivity list = locksmiths();
        RecyclerView phones = list.findViewById(R.id.xrclv_convenience_phone);
        Net.until(() -> phones.getAdapter() != null);
        row(list, phones, 0).findViewById(R.id.cv_item).performClick();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        ShadowActivity.PermissionsRequest asked = shadowOf(list).getLastRequestedPermission();
        assertEquals(Manifest.permission.CALL_PHONE, asked.requestedPermissions[0]);
        // Drains the permission screen's intent so the next getNextStartedActivity() returns the
        // dial.
        shadowOf(list).getNextStartedActivity(); // the system's permission screen

        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        // Delivers the grant by hand with the same request code the screen used, which is what
        // makes it place the pending call.
        list.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("tel:13900000001", shadowOf(list).getNextStartedActivity().getDataString());
    }

    @Test
    public void ownerSubmitsListingsUntilTheLimit() {
        ConveniencePhoneListActivity list = locksmiths();
        list.findViewById(R.id.iv_add_phone).performClick();
        // The dialog is awaited because it need not exist right after the click; the condition
        // holds once the latest dialog has a confirm button.
        Net.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm) != null);
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.et_add_address_name)).setText("幸福路9号");
        // Only the address is filled, so confirm must refuse with the incomplete-info toast and
        // send nothing.
        add.findViewById(R.id.bt_confirm).performClick();
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.et_add_shop_name)).setText("安心开锁");
        ((EditText) add.findViewById(R.id.et_add_name)).setText("郑师傅");
        ((EditText) add.findViewById(R.id.et_add_mobile)).setText("13900000003");
        add.findViewById(R.id.bt_confirm).performClick();
        Net.until(() -> !add.isShowing());
        assertEquals("添加成功，待审核", ShadowToast.getTextOfLatestToast());
        Backend.Request sent = last("/api/ambitus/phone/api/add");
        assertEquals("安心开锁", sent.param("name"));
        assertEquals("郑师傅", sent.param("contact"));
        assertEquals("1", sent.param("type"));
        // communityId 0 and an empty token header are what this screen sends with the login set up
        // in the base class.
        assertEquals("0", sent.param("communityId"));
        assertEquals("", sent.header("token"));

        for (int i = 0; i < 2; i++) {
            // Seeds two more applies for user 1 in category 1 so the next add click reaches the
            // limit of 3.
            b.records("phone_applies").add(JsonParser.parseString("{userId:'1', type:'1', name:'店" + i + "'}"));
        }
        list.findViewById(R.id.iv_add_phone).performClick();
        Net.until(() -> "最多只能添加3条".equals(ShadowToast.getTextOfLatestToast()));
        // The limit toast comes without a new dialog: the latest dialog is still the one from the
        // first add.
        assertEquals(add, ShadowDialog.getLatestDialog());
    }
}
