/*
 * Drives the settings screen through Robolectric against the backend b: managing delivery
 * addresses, changing the password, checking for an update, logging out, and the logged-out view.
 * Each test first seeds shared preferences. It then opens screens by tapping from the my tab or
 * from a direct intent. Finally it checks the requests the app sent and the records b holds
 * afterward. The log size is read just before each action and handed to await with a path, so each
 * check is tied to the request that action caused rather than an earlier one.
 */
package com.belvovio.propro.community.f_my.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.backend.Backend;
import com.belvovio.propro.community.f_intelligent.gate.open_gate.OpenGateActivity;
import com.belvovio.propro.community.f_my.MyTestBase;
import com.belvovio.propro.community.f_my.setting.address_manage.AddAddressActivity;
import com.belvovio.propro.community.f_my.setting.address_manage.AddressManageActivity;
import com.belvovio.propro.community.f_my.setting.address_manage.AmendAddressActivity;
import com.belvovio.propro.community.f_my.setting.change_pwd.ChangePasswordActivity;
import com.belvovio.propro.login.login.LoginActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs M12 (delivery addresses), M13 (change my password) and M14 (settings: update check, log out). */
@RunWith(RobolectricTestRunner.class)
public class SettingTest extends MyTestBase {

    /**
     * Opens the settings screen by tapping its row on the my tab; the account flows below start
     * from here.
     */
    private SettingActivity settings() {
        return open(myTab(), R.id.rlay_setting);
    }

    @Test
    public void addressesAddEditDefaultAndDelete() {
        // Seeds a location whose full address begins with the province, city and district, so the
        // add form can split off the street part when the current location is used (the detail
        // field later holds the address minus that region prefix).
        app.getSharedPreferences("location", Context.MODE_PRIVATE).edit().putString("Province", "广东省").putString("City", "深圳市")
                .putString("District", "南山区").putString("Address", "广东省深圳市南山区科技园路1号").commit();
        SettingActivity s = settings();
        // The log size before the list opens lets the getlist await match the load this screen
        // starts.
        int before = b.log.size();
        AddressManageActivity m = open(s, R.id.rlay_address_manage);
        await("/api/address/getlist", before);
        RecyclerView list = (RecyclerView) m.findViewById(R.id.xrclv_address);
        // Row 0 is the address b already holds for this resident.
        assertEquals("张居民", text(row(m, list, 0), R.id.tv_address_contacts));

        // add: the region from my location, then from the picker
        AddAddressActivity add = open(m, R.id.bt_add_address);
        // Using the current location fills the region as three comma-joined parts and the detail
        // with the rest of the stored address.
        add.findViewById(R.id.rlay_location).performClick();
        assertEquals("广东省,深圳市,南山区", text(add, R.id.et_amend_location));
        assertEquals("科技园路1号", text(add, R.id.et_amend_location_detail));
        // Saving with no name or phone yet is refused with the incomplete-form toast.
        add.findViewById(R.id.bt_save).performClick();
        assertEquals("请检查信息是否填写完整", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.et_amend_location).performClick();
        // Accepting the region picker's dialog as it opens still gives a region of three
        // comma-separated parts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(3, text(add, R.id.et_amend_location).split(",").length);
        type(add, R.id.et_amend_name, "李四");
        type(add, R.id.et_amend_phone, "13900000031");
        // Ticking the default box is what makes the add request carry isDefaultAddress 1.
        add.findViewById(R.id.iv_is_default).performClick();
        before = b.log.size();
        add.findViewById(R.id.bt_save).performClick();
        Backend.Request req = await("/api/address/add", before);
        assertEquals("李四", req.param("contacts"));
        assertEquals("1", req.param("isDefaultAddress"));
        assertEquals("科技园路1号", req.param("address"));
        // The list grows to two rows, and the earlier default, record 1, now has
        // is_default_address 0, so adding a new default took the flag from it.
        Net.until(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(0, b.find("my_addresses", "id", "1").get("is_default_address").getAsInt());

        // edit the first one
        row(m, list, 0).findViewById(R.id.tv_address_edit).performClick();
        before = b.log.size();
        // The edit tap starts its screen through an intent, so it is opened from the list screen's
        // next started activity; the detail request then fills the form with the stored contact.
        AmendAddressActivity edit = open(shadowOf(m).getNextStartedActivity());
        await("/api/address/detail", before);
        assertEquals("张居民", text(edit, R.id.et_amend_name));
        type(edit, R.id.et_amend_location_detail, "阳光社区2栋");
        before = b.log.size();
        edit.findViewById(R.id.bt_save).performClick();
        // The update request sends the new street detail as address.
        assertEquals("阳光社区2栋", await("/api/address/update", before).param("address"));

        // make it the default again, then delete it
        before = b.log.size();
        // The default toggle of row 0 sends that address's id, 1, and b's record 1 is the default
        // again.
        row(m, list, 0).findViewById(R.id.llay_is_default).performClick();
        assertEquals("1", await("/api/address/is/default", before).param("id"));
        assertEquals(1, b.find("my_addresses", "id", "1").get("is_default_address").getAsInt());
        before = b.log.size();
        row(m, list, 0).findViewById(R.id.tv_address_del).performClick();
        // Deletion asks first; the positive button confirms, and after the delete request record 1
        // is gone from b.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        await("/api/address/delete", before);
        assertNull(b.find("my_addresses", "id", "1"));
    }

    @Test
    public void savingAnAddressWithoutItsRegionAsksForTheForm() {
        // No location is seeded in this test, so the region stays empty and saving is refused both
        // with an empty form and with name, phone and detail typed.
        int before = b.log.size();
        AddressManageActivity m = open(settings(), R.id.rlay_address_manage);
        await("/api/address/getlist", before);
        AddAddressActivity add = open(m, R.id.bt_add_address);
        add.findViewById(R.id.bt_save).performClick();
        assertEquals("请检查信息是否填写完整", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_amend_name, "李四");
        type(add, R.id.et_amend_phone, "13900000031");
        type(add, R.id.et_amend_location_detail, "科技园路1号");
        // Resetting the toast shadow makes the next assertion prove a new toast appeared, not the
        // one left by the first save.
        ShadowToast.reset();
        add.findViewById(R.id.bt_save).performClick();
        assertEquals("请检查信息是否填写完整", ShadowToast.getTextOfLatestToast());

        // 使用当前定位 with no location fix yet
        row(m, (RecyclerView) m.findViewById(R.id.xrclv_address), 0).findViewById(R.id.tv_address_edit).performClick();
        before = b.log.size();
        AmendAddressActivity edit = open(shadowOf(m).getNextStartedActivity());
        await("/api/address/detail", before);
        // Using the current location with no stored fix still leaves a form the save refuses.
        edit.findViewById(R.id.rlay_location).performClick();
        ShadowToast.reset();
        edit.findViewById(R.id.bt_save).performClick();
        assertEquals("请检查信息是否填写完整", ShadowToast.getTextOfLatestToast());
        // Neither add nor update was ever requested, so none of the refused saves reached b.
        assertFalse(served("/api/address/add", 0) || served("/api/address/update", 0));
    }

    @Test
    public void changingThePasswordChecksTheFields() {
        // A stored password stands for one remembered at login; the successful change at the end
        // must replace it.
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("password", "123456").commit();
        ChangePasswordActivity a = open(settings(), R.id.rlay_change_pwd);
        // The checks fire in order: both fields empty, then a new password outside 6 to 20
        // characters (three here), then the two new entries differing (654321 against abc).
        a.findViewById(R.id.bt_login).performClick();
        assertEquals("请填写要修改的新旧密码", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_old_password, "123456");
        type(a, R.id.et_new_password, "abc");
        type(a, R.id.et_new_password_again, "abc");
        a.findViewById(R.id.bt_login).performClick();
        assertEquals("密码须在6-20位之间！", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_new_password, "654321");
        a.findViewById(R.id.bt_login).performClick();
        assertEquals("两次输入的新密码请保持一致", ShadowToast.getTextOfLatestToast());
        // None of these refusals sent an update request.
        assertFalse(served("/api/user/password/update", 0));

        // A wrong old password passes the local checks, so the request is sent and the reply shows
        // the wrong-old-password toast.
        type(a, R.id.et_old_password, "111111");
        type(a, R.id.et_new_password_again, "654321");
        a.findViewById(R.id.bt_login).performClick();
        await("/api/user/password/update", 0);
        assertEquals("原密码错误", ShadowToast.getTextOfLatestToast());

        type(a, R.id.et_old_password, "123456");
        int before = b.log.size();
        a.findViewById(R.id.bt_login).performClick();
        // With the right old password, the request carries user id 1 and the new password; the
        // stored preference and b's users record both take it, and the screen finishes.
        Backend.Request req = await("/api/user/password/update", before);
        assertEquals("1", req.param("id"));
        assertEquals("654321", req.param("newPassWord"));
        assertEquals("654321", app.getSharedPreferences("user", Context.MODE_PRIVATE).getString("password", ""));
        assertEquals("654321", b.find("users", "id", "1").get("pwd").getAsString());
        assertTrue(a.isFinishing());
    }

    @Test
    public void aPasswordNotRememberedAtLoginIsNotStoredByAChange() {
        // No password is stored here; after a successful change, waiting for the screen to finish
        // means the reply was handled before the still-empty preference is read.
        ChangePasswordActivity a = open(settings(), R.id.rlay_change_pwd);
        type(a, R.id.et_old_password, "123456");
        type(a, R.id.et_new_password, "654321");
        type(a, R.id.et_new_password_again, "654321");
        a.findViewById(R.id.bt_login).performClick();
        await("/api/user/password/update", 0);
        Net.until(a::isFinishing);
        assertEquals("", app.getSharedPreferences("user", Context.MODE_PRIVATE).getString("password", ""));
    }

    @Test
    public void theUpdateCheckAndLoggingOut() {
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("password", "123456").commit();
        // the gate hub left this resident's gate login (gate_persons P1)
        app.getSharedPreferences("gate", Context.MODE_PRIVATE).edit().putString("token", "gate-token").putString("guid", "P1").commit();
        // The full main activity is built so that logging out can be seen finishing it.
        com.belvovio.propro.community.activity.MainActivity main =
                Robolectric.buildActivity(com.belvovio.propro.community.activity.MainActivity.class).setup().get();
        main.findViewById(R.id.rb_tab_my).performClick();
        // Waiting for base_info means the my tab has loaded before its settings icon is tapped.
        Net.until(() -> served("/api/my/base_info", 0));
        SettingActivity s = open(main, R.id.iv_setting);
        // the served version (1) is the app's own
        s.findViewById(R.id.rlay_updata).performClick();
        await("/api/appversion/release", 0);
        assertEquals("暂无新版本", ShadowToast.getTextOfLatestToast());
        // a newer one offers the update
        b.records("appversion").get(0).getAsJsonObject().addProperty("version_num", 2);
        int before = b.log.size();
        s.findViewById(R.id.rlay_updata).performClick();
        await("/api/appversion/release", before);
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("首个版本", shadowOf(update).getMessage().toString());

        s.findViewById(R.id.rlay_exit).performClick();
        // Confirming the exit dialog starts the login screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        android.content.SharedPreferences user = app.getSharedPreferences("user", Context.MODE_PRIVATE);
        // Logging out sets isLogin to false and empties the token but keeps the mobile number, and
        // it finishes the main activity.
        assertFalse(user.getBoolean("isLogin", true));
        assertEquals("13800000001", user.getString("mobile", ""));
        assertEquals("", user.getString("userToken_community", ""));
        assertTrue(main.isFinishing());
        // the next resident's gate pass is not this one's
        OpenGateActivity pass = open(new Intent(app, OpenGateActivity.class));
        // The pass screen shows its no-pass hint, so the gate token and guid seeded above did not
        // outlive the logout.
        assertEquals("未获取到通行信息，请返回重试", text(pass, R.id.tv_hint));
    }

    @Test
    public void loggedOutSettingsHideTheAccountRows() {
        // A user id of 0 with an empty token makes a guest; for a guest, the exit, address and
        // password rows are all gone.
        login("0", "");
        SettingActivity s = open(new Intent(app, SettingActivity.class));
        assertEquals(View.GONE, s.findViewById(R.id.rlay_exit).getVisibility());
        assertEquals(View.GONE, s.findViewById(R.id.rlay_address_manage).getVisibility());
        assertEquals(View.GONE, s.findViewById(R.id.rlay_change_pwd).getVisibility());
    }
}
