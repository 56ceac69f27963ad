/*
 * Exercises the staff My tab, one feature per test. The tests cover loading the profile, uploading
 * an avatar, the password change rules, the version check, the about page, logging out, the switch
 * to the residents' app, and the six tabs of the staff main screen. Most tests start from my(),
 * which waits for the profile header. Results are checked in three places: the screen, the "user"
 * shared preferences, and records read with b.find.
 */
package com.belvovio.propro.propro.w_my;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.propro.StaffTabsTestBase;
import com.belvovio.propro.propro.activity.MainActivity;
import com.belvovio.propro.propro.w_my.about_us.AboutUsActivity;
import com.belvovio.propro.propro.w_my.change_password.ChangePasswordActivity;
import com.belvovio.propro.propro.w_my.personal.PersonalDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My profile and avatar, my password, a new version, about us, log out, the residents' app. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest extends StaffTabsTestBase {

    /**
     * Returns only once the header shows the staff name with user id 101, so later taps act on a
     * loaded profile.
     */
    private FragmentActivity my() {
        FragmentActivity tab = host(new MainMyFragment());
        Net.until(() -> text(tab, R.id.tv_user_name).equals("李员工--101"));
        return tab;
    }

    @Test
    public void profileThenANewAvatar() throws Exception {
        // Removing imObjectId first means the later check for u101 shows that the tab itself
        // stores the value while loading the profile.
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().remove("imObjectId").commit();
        FragmentActivity tab = my();
        assertEquals("阳光物业/工程部", text(tab, R.id.tv_depart));
        // The face-registration row is expected to be shown for this user.
        assertEquals(View.VISIBLE, tab.findViewById(R.id.rlay_afr).getVisibility());
        assertEquals("u101", app.getSharedPreferences("user", Context.MODE_PRIVATE).getString("imObjectId", ""));

        PersonalDetailActivity detail = tap(tab, R.id.llay_user_info);
        Net.until(() -> text(detail, R.id.tv_job).equals("维修工"));
        // Camera permission and mounted external storage are set before the avatar tap. The
        // chooser dialog that follows offers the gallery option clicked below.
        shadowOf(detail.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        detail.findViewById(R.id.iv_face).performClick();
        Dialog choose = ShadowDialog.getLatestDialog();
        choose.findViewById(R.id.choosePhoto).performClick();
        Intent gallery = shadowOf(detail).getNextStartedActivity();
        // A real 16x16 PNG is written so that the path returned as the gallery result names a file
        // that can be decoded and uploaded.
        File photo = File.createTempFile("face", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // The gallery result carries the chosen paths as a string list under select_result.
        // receiveResult delivers it to the activity that started the gallery intent.
        shadowOf(detail).receiveResult(gallery, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", picked));
        detail.findViewById(R.id.tv_save).performClick();
        Net.until(() -> "修改头像成功".equals(ShadowToast.getTextOfLatestToast()));
        // The stored logo must start with the upload prefix, which shows it is the address of an
        // uploaded file.
        assertTrue(b.find("users", "staffToken", "tok-staff").get("logo").getAsString().startsWith("http://files.example/upload/"));
        // Waits until the user info endpoint has been called three times, which counts a further
        // profile request after the save.
        Net.until(() -> requests("/app-wgb/user/info").size() == 3);
    }

    @Test
    public void changeMyPassword() {
        // The checks run in a fixed order, and each step changes only the field the next check
        // depends on. First comes length: three characters fail the 6 to 20 rule. Next, both new
        // entries must match. Last, the server checks the old password.
        ChangePasswordActivity change = tap(my(), R.id.rlay_change_pwd);
        ((EditText) change.findViewById(R.id.et_old_password)).setText("123456");
        ((EditText) change.findViewById(R.id.et_new_password)).setText("abc");
        ((EditText) change.findViewById(R.id.et_new_password_again)).setText("abc");
        change.findViewById(R.id.bt_login).performClick();
        assertEquals("密码须在6-20位之间！", ShadowToast.getTextOfLatestToast());
        ((EditText) change.findViewById(R.id.et_new_password)).setText("abcdef");
        change.findViewById(R.id.bt_login).performClick();
        assertEquals("两次输入的新密码请保持一致", ShadowToast.getTextOfLatestToast());
        ((EditText) change.findViewById(R.id.et_old_password)).setText("654321");
        ((EditText) change.findViewById(R.id.et_new_password_again)).setText("abcdef");
        change.findViewById(R.id.bt_login).performClick();
        // A wrong old password passes the local checks and is refused by the server, so the test
        // waits for the toast rather than reading it straight away.
        Net.until(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) change.findViewById(R.id.et_old_password)).setText("123456");
        change.findViewById(R.id.bt_login).performClick();
        Net.until(change::isFinishing);
        // A password was remembered at login, so the change replaces it in the preferences and in
        // the users record for tok-staff.
        assertEquals("abcdef", app.getSharedPreferences("user", Context.MODE_PRIVATE).getString("password", ""));
        assertEquals("abcdef", b.find("users", "staffToken", "tok-staff").get("pwd").getAsString());
    }

    @Test
    public void aPasswordNotRememberedAtLoginIsNotStoredByAChange() {
        // An empty stored password means none was remembered, and after the change it must still
        // be empty.
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("password", "").commit();
        ChangePasswordActivity change = tap(my(), R.id.rlay_change_pwd);
        ((EditText) change.findViewById(R.id.et_old_password)).setText("123456");
        ((EditText) change.findViewById(R.id.et_new_password)).setText("abcdef");
        ((EditText) change.findViewById(R.id.et_new_password_again)).setText("abcdef");
        change.findViewById(R.id.bt_login).performClick();
        Net.until(change::isFinishing);
        assertEquals("", app.getSharedPreferences("user", Context.MODE_PRIVATE).getString("password", ""));
    }

    @Test
    public void versionAboutUsAndLogOut() {
        FragmentActivity tab = my();
        tab.findViewById(R.id.rlay_updata).performClick();
        // Waits for the no-new-version toast produced by the release check.
        Net.until(() -> "暂无新版本".equals(ShadowToast.getTextOfLatestToast()));

        AboutUsActivity about = tap(tab, R.id.rlay_about_us);
        about.findViewById(R.id.rlay_service).performClick();
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals("服务协议", page.getStringExtra("title"));
        // The service agreement link starts a page screen and passes its title and URL as extras.
        assertEquals("http://service.example:8083/app/regagreement.html", page.getStringExtra("url"));

        tab.findViewById(R.id.rlay_exit).performClick();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定退出到登录界面吗？", shadowOf(exit).getMessage().toString());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the work posted by the positive button run before the started activity is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.belvovio.propro.login.login.LoginActivity", shadowOf(tab).getNextStartedActivity().getComponent().getClassName());
        // Logging out clears the token but keeps the remembered password, 123456, for the login
        // screen.
        assertEquals("", app.getSharedPreferences("user", Context.MODE_PRIVATE).getString("userToken", ""));
        assertEquals("123456", app.getSharedPreferences("user", Context.MODE_PRIVATE).getString("password", ""));
    }

    @Test
    public void aFailedVersionCheckStillAnswers() {
        // The handler given for the release path throws on every call, yet the same no-new-version
        // toast must still appear.
        b.route("/api/appversion/release", r -> {
            throw new IllegalStateException("down");
        });
        FragmentActivity tab = my();
        tab.findViewById(R.id.rlay_updata).performClick();
        Net.until(() -> "暂无新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void switchToTheResidentsApp() {
        // With is_User set to false the residents' app row is hidden. With true, the row is
        // checked again on a full staff main screen.
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putBoolean("is_User", false).commit();
        FragmentActivity other = my();
        assertEquals(View.GONE, other.findViewById(R.id.rlay_to_community).getVisibility());

        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putBoolean("is_User", true).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the six tab fragments to exist before the My tab radio button is tapped.
        Net.until(() -> main.getSupportFragmentManager().getFragments().size() >= 6);
        main.findViewById(R.id.rb_tab_my).performClick();
        View row = main.findViewById(R.id.rlay_to_community);
        assertEquals(View.VISIBLE, row.getVisibility());
        row.performClick();
        Intent residents = shadowOf(main).getNextStartedActivity();
        assertEquals(com.belvovio.propro.community.activity.MainActivity.class.getName(), residents.getComponent().getClassName());
        // The residents' main screen is started with CLEAR_TOP, and the staff main screen
        // finishes.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, residents.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertTrue(main.isFinishing());
    }

    /** Recreated (as after a configuration change), the staff main screen keeps its six tabs instead of adding six more. */
    @Test
    public void theStaffMainScreenKeepsSixTabsWhenRecreated() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        // The test waits for Net.answered and for the six fragments both before and after
        // recreate, so the count is not taken partway through loading.
        Net.until(() -> Net.answered() && screen.get().getSupportFragmentManager().getFragments().size() >= 6);
        screen.recreate();
        MainActivity main = screen.get();
        Net.until(() -> Net.answered() && main.getSupportFragmentManager().getFragments().size() >= 6);
        // Only fragments placed in fl_content count as tabs. Exactly six are expected, where
        // adding a new set on recreate would give twelve.
        int tabs = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fl_content) tabs++;
        }
        assertEquals(6, tabs);
    }
}
