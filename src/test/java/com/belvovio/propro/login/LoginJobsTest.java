/*
 * Drives the login, registration, password reset, splash routing and logout screens under
 * Robolectric against a Backend started fresh for each test. Tests assert on started intents,
 * error texts, dialogs, the "user" shared preferences and the backend's stored records. Each test
 * builds a screen directly, types into fields by view id, clicks, and then drains the main looper.
 * Replies that arrive asynchronously are awaited by polling with Net.until before any assertion. A
 * screen reached through an intent is rebuilt from that captured intent so its extras carry over,
 * and setUp marks the privacy terms as accepted so the consent dialog appears only in the test
 * that clears that flag.
 */
package com.belvovio.propro.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.backend.Backend;
import com.belvovio.propro.community.activity.MainActivity;
import com.belvovio.propro.community.activity.splash.SplashActivity;
import com.belvovio.propro.login.login.ForcedPwdChangeActivity;
import com.belvovio.propro.login.login.LoginActivity;
import com.belvovio.propro.login.login.LoginAgainActivity;
import com.belvovio.propro.login.login.LoginVerifyActivity;
import com.belvovio.propro.login.register.RegisterActivity;
import com.belvovio.propro.login.register.RegisterSendCodeActivity;
import com.belvovio.propro.login.reset.ResetCodeActivity;
import com.belvovio.propro.login.reset.ResetPasswordActivity;
import com.belvovio.propro.util.ExitUtil;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * Tests edit its records (users, sms) to set up cases and read them back to check what the app
     * sent.
     */
    private Backend backend;
    /**
     * The same "user" preference file the screens read and write, so state written by one activity
     * is visible to the next within a test.
     */
    private SharedPreferences user;

    @Before
    public void setUp() throws Exception {
        // Started here and stopped in tearDown, so records changed by one test do not carry into
        // the next.
        backend = Backend.start();
        user = RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE);
        // With isPrivacy already true, LoginActivity opens without the first-run dialog over it;
        // privacyTermsAreAskedOnceOnFirstRun sets it back to false.
        user.edit().putBoolean("isPrivacy", true).apply();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Idling runs work the click handler posted, so local validation messages are already on
        // screen when this returns; replies from the backend may still be pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Polls until the activity has queued a start, then takes it off the queue, so a later call
     * only sees starts made after this one.
     */
    private static Intent waitForStart(Activity a) {
        Net.until(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    private String code(String mobile) {
        // Polls until the backend has recorded an SMS for this mobile, so it must follow a tap on
        // a send-code button; the code is then read from that record.
        Net.until(() -> backend.find("sms", "mobile", mobile) != null);
        return backend.find("sms", "mobile", mobile).get("code").getAsString();
    }

    /**
     * Builds a fresh LoginActivity in its default password mode and submits; callers wait for the
     * outcome themselves because the login reply is asynchronous.
     */
    private LoginActivity login(String mobile, String password) {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(a, R.id.et_user_phone_num, mobile);
        type(a, R.id.et_user_password, password);
        click(a, R.id.bt_login);
        return a;
    }

    @Test
    public void splashRoutesByStoredLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advancing the main looper by one second of simulated time lets the splash screen's
        // delayed routing run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // With isLogin set, a second splash launch routes to MainActivity instead of
        // LoginActivity.
        user.edit().putBoolean("isLogin", true).apply();
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privacyTermsAreAskedOnceOnFirstRun() {
        user.edit().putBoolean("isPrivacy", false).apply();
        Robolectric.buildActivity(LoginActivity.class).setup();
        // Accepting through the dialog's bt_submit is what writes isPrivacy back to true.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_submit).performClick();
        assertTrue(user.getBoolean("isPrivacy", false));
        // Clearing the dialog record means the null check below only sees dialogs shown by the
        // second launch.
        ShadowDialog.reset();
        Robolectric.buildActivity(LoginActivity.class).setup();
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void passwordLoginOpensEachRolesMainScreen() {
        // Each mobile logs into a different role's main screen: the community MainActivity, the
        // propro MainActivity and the leader MainActivity.
        String[][] cases = {{"13800000001", MainActivity.class.getName()},
                {"13800000002", com.belvovio.propro.propro.activity.MainActivity.class.getName()},
                {"13800000003", com.belvovio.propro.leader.MainActivity.class.getName()}};
        for (String[] c : cases) {
            LoginActivity a = login(c[0], "123456");
            assertEquals(c[0], c[1], waitForStart(a).getComponent().getClassName());
        }
        // Checked after the loop, so the stored token comes from the last case, 13800000003, which
        // is why "tok-leader" is expected.
        assertTrue(user.getBoolean("isLogin", false));
        assertEquals("tok-leader", user.getString("userToken_community", ""));
    }

    @Test
    public void loginRulesShowTheirMessages() {
        // A seven-digit mobile and a five-character password both fail local checks, so their
        // messages are readable right after the click with no wait.
        LoginActivity a = login("1380000", "123456");
        assertEquals("手机号格式错误！", text(a, R.id.tv_mobile_error));
        a = login("13800000001", "12345");
        assertEquals("密码须在6-20位之间！", text(a, R.id.tv_psd_error));
        LoginActivity wrong = login("13800000001", "wrong-password");
        // A wrong password needs the backend's reply, so this polls until the error text arrives.
        Net.until(() -> text(wrong, R.id.tv_psd_error).length() > 0);
        assertEquals("账号或密码错误", text(wrong, R.id.tv_psd_error));
        LoginActivity b = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Switches to SMS-code mode; submitting with the code field left empty gives the
        // empty-code error.
        click(b, R.id.bt_tologin_mobile);
        type(b, R.id.et_user_phone_num, "13800000001");
        click(b, R.id.bt_login);
        assertEquals("验证码不能为空！", text(b, R.id.tv_code_error));
    }

    @Test
    public void smsCodeLogin() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(a, R.id.bt_tologin_mobile);
        type(a, R.id.et_user_phone_num, "13800000001");
        click(a, R.id.tv_send_code);
        type(a, R.id.et_code, code("13800000001"));
        click(a, R.id.bt_login);
        assertEquals(MainActivity.class.getName(), waitForStart(a).getComponent().getClassName());
    }

    @Test
    public void securityCheckOnANewDevice() {
        // Setting verifyDevice on the user record makes the login answer with a device check: an
        // alert appears and isLogin stays false until verification.
        backend.find("users", "mobile", "13800000001").addProperty("verifyDevice", true);
        LoginActivity a = login("13800000001", "123456");
        Net.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertFalse(user.getBoolean("isLogin", true));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent verify = shadowOf(a).getNextStartedActivity();
        assertEquals(LoginVerifyActivity.class.getName(), verify.getComponent().getClassName());
        LoginVerifyActivity v = Robolectric.buildActivity(LoginVerifyActivity.class, verify).setup().get();
        // pc_1 is a group whose first child is the EditText that receives the whole code.
        EditText digits = (EditText) ((android.view.ViewGroup) v.findViewById(R.id.pc_1)).getChildAt(0);
        digits.setText(code("13800000001"));
        click(v, R.id.bt_login);
        assertEquals(MainActivity.class.getName(), waitForStart(v).getComponent().getClassName());
        // After verification the device id stored as onlyCode is the first entry of the user's
        // devices list on the backend.
        assertEquals(user.getString("onlyCode", ""), backend.find("users", "mobile", "13800000001").getAsJsonArray("devices").get(0).getAsString());
        assertTrue(user.getBoolean("isLogin", false));
    }

    @Test
    public void forcedPasswordChange() {
        // forcePwd on the user record makes a correct login end in an alert that leads to
        // ForcedPwdChangeActivity.
        backend.find("users", "mobile", "13800000002").addProperty("forcePwd", true);
        LoginActivity a = login("13800000002", "123456");
        Net.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent change = shadowOf(a).getNextStartedActivity();
        assertEquals(ForcedPwdChangeActivity.class.getName(), change.getComponent().getClassName());
        ForcedPwdChangeActivity f = Robolectric.buildActivity(ForcedPwdChangeActivity.class, change).setup().get();
        click(f, R.id.tv_send_code);
        type(f, R.id.et_code, code("13800000002"));
        type(f, R.id.et_new_password, "654321");
        type(f, R.id.et_new_password_again, "654321");
        click(f, R.id.bt_login);
        // The change screen finishes once the backend accepts the new password.
        Net.until(f::isFinishing);
        assertEquals("654321", backend.find("users", "mobile", "13800000002").get("pwd").getAsString());
        // The new password is written back into the login screen's password field, while the saved
        // password preference stays empty.
        assertEquals("654321", text(a, R.id.et_user_password));
        assertEquals("", user.getString("password", ""));
    }

    @Test
    public void registerAnAccount() {
        Robolectric.buildActivity(LoginActivity.class).setup();
        RegisterSendCodeActivity s = Robolectric.buildActivity(RegisterSendCodeActivity.class,
                new Intent().putExtra("type", "1")).setup().get();
        ((android.widget.CheckBox) s.findViewById(R.id.cb_is_aggrement)).setChecked(true);
        type(s, R.id.et_user_phone_num, "13900000009");
        click(s, R.id.tv_send_code);
        type(s, R.id.et_code, code("13900000009"));
        click(s, R.id.bt_regist_next);
        assertEquals(RegisterActivity.class.getName(), waitForStart(s).getComponent().getClassName());
        RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(r, R.id.et_user_nickname, "新邻居");
        type(r, R.id.et_user_password, "abcdef");
        // The confirmation differs in its last character, so the mismatch error shows locally and
        // no account is created yet.
        type(r, R.id.et_user_password_again, "abcdeg");
        click(r, R.id.bt_regist);
        assertEquals("两次密码输入不一致！", text(r, R.id.tv_psd_error_2));
        type(r, R.id.et_user_password_again, "abcdef");
        click(r, R.id.bt_regist);
        assertEquals(LoginActivity.class.getName(), waitForStart(r).getComponent().getClassName());
        JsonObject added = backend.find("users", "mobile", "13900000009");
        assertEquals("新邻居", added.get("nick_name").getAsString());
        assertEquals("abcdef", added.get("pwd").getAsString());
    }

    @Test
    public void resetAForgottenPassword() {
        ResetCodeActivity c = Robolectric.buildActivity(ResetCodeActivity.class).setup().get();
        type(c, R.id.et_user_phone_num, "13800000001");
        click(c, R.id.tv_send_code);
        type(c, R.id.et_code, code("13800000001"));
        click(c, R.id.bt_reset_next);
        Intent next = waitForStart(c);
        assertEquals(ResetPasswordActivity.class.getName(), next.getComponent().getClassName());
        ResetPasswordActivity p = Robolectric.buildActivity(ResetPasswordActivity.class, next).setup().get();
        // "1234" has four characters, below the 6 to 20 range; on this screen the message comes as
        // a toast rather than a field error.
        type(p, R.id.et_new_password, "1234");
        type(p, R.id.et_new_password_again, "1234");
        click(p, R.id.bt_confirm);
        assertEquals("密码须在6-20位之间！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        type(p, R.id.et_new_password, "777777");
        type(p, R.id.et_new_password_again, "777777");
        click(p, R.id.bt_confirm);
        Net.until(p::isFinishing);
        assertEquals("777777", backend.find("users", "mobile", "13800000001").get("pwd").getAsString());
    }

    @Test
    public void resetForANumberTypedWithATrailingSpace() {
        ResetCodeActivity c = Robolectric.buildActivity(ResetCodeActivity.class).setup().get();
        // The trailing space is trimmed: the SMS is recorded under the bare number and the next
        // screen's mobile extra carries it without the space.
        type(c, R.id.et_user_phone_num, "13800000001 ");
        click(c, R.id.tv_send_code);
        type(c, R.id.et_code, code("13800000001"));
        click(c, R.id.bt_reset_next);
        Intent next = waitForStart(c);
        assertEquals(ResetPasswordActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("13800000001", next.getStringExtra("mobile"));
    }

    @Test
    public void guestBrowsesThenLogsInFromInside() {
        // Called before any screen opens, so the later Net.answered check covers every request
        // made in this test.
        Net.watch(RuntimeEnvironment.getApplication());
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // bt_to_main enters the community main screen as a guest without logging in.
        click(a, R.id.bt_to_main);
        Intent main = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity m = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Kept so the test can later check that logging in replaces the guest's home fragment.
        Fragment guestHome = m.getSupportFragmentManager().findFragmentByTag("mFragmentHomePage");
        LoginAgainActivity again = Robolectric.buildActivity(LoginAgainActivity.class).setup().get();
        type(again, R.id.et_user_phone_num, "13800000001");
        click(again, R.id.bt_tologin_mobile);
        click(again, R.id.bt_login);
        assertEquals("验证码不能为空！", text(again, R.id.tv_code_error));
        // The empty-code error must also dismiss the progress dialog.
        assertFalse("the spinner is closed", ShadowDialog.getLatestDialog().isShowing());
        click(again, R.id.bt_tologin_password);
        type(again, R.id.et_user_password, "123456");
        click(again, R.id.bt_login);
        // LoginAgainActivity finishes on success after storing the user id and the is_User flag.
        Net.until(again::isFinishing);
        assertEquals("1", user.getString("userId_community", "0"));
        assertTrue(user.getBoolean("is_User", false));
        Fragment home = m.getSupportFragmentManager().findFragmentByTag("mFragmentHomePage");
        assertFalse("the guest's home page is gone", guestHome.isAdded());
        assertTrue("a new home page shows", home != guestHome && home.isVisible());
        // After the rebuild the fragment root holds five children.
        assertEquals(5, ((ViewGroup) m.findViewById(R.id.ll_fragmentRoot)).getChildCount());
        m.findViewById(R.id.rb_tab_neighbourhood).performClick();
        View near = m.getSupportFragmentManager().findFragmentByTag("mFragmentNeighbourhood").getView();
        // Waits until the pending requests are answered and the pager has an adapter; the ranking
        // then lists four rows, one per neighbour.
        Net.until(() -> Net.answered() && ((ViewPager) near.findViewById(R.id.viewpager)).getAdapter() != null);
        assertEquals(3, ((ViewPager) near.findViewById(R.id.viewpager)).getChildCount());
        assertEquals("each neighbour once", 4, ((RecyclerView) near.findViewById(R.id.rclv_ranking)).getAdapter().getItemCount());
    }

    @Test
    public void logoutClearsTheLoginButKeepsTheDevice() {
        // Seeds a full resident login, including a saved password and the device id onlyCode.
        user.edit().putBoolean("isLogin", true).putString("userToken_community", "tok-resident")
                .putString("mobile", "13800000001").putString("password", "123456").putString("onlyCode", "dev-1").apply();
        // A ticket in the separate "door" preference file, which logout is expected to clear as
        // well.
        RuntimeEnvironment.getApplication().getSharedPreferences("door", Context.MODE_PRIVATE).edit().putString("ticket", "t").apply();
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        // The same activity is passed as both arguments.
        ExitUtil.exit(main, main);
        assertFalse(user.getBoolean("isLogin", true));
        assertEquals("", user.getString("userToken_community", ""));
        // Logout drops the login flag and token but keeps the saved password and the device id.
        assertEquals("123456", user.getString("password", ""));
        assertEquals("dev-1", user.getString("onlyCode", ""));
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("door", Context.MODE_PRIVATE).getString("ticket", ""));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
