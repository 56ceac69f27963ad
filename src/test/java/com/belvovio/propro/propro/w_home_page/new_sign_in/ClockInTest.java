/*
 * Covers the clock-in screen, its statistics and the office tab's sign gate, all on a faked
 * location. The @Before grants location permissions, enables GPS and gives every media source a
 * 500 ms length. It also writes a point near the project through at(), which later tests may
 * overwrite. record() appends attendance rows dated today to b's staff_attendance array, so a test
 * can start after a morning punch or with colleagues' punches. openClockIn waits until the record
 * list holds the expected rows and the last row's button carries its text. Tests then tap that
 * button and read the dialog title, the toasts and the stored rows.
 */
package com.belvovio.propro.propro.w_home_page.new_sign_in;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.propro.activity.MainActivity;
import com.belvovio.propro.propro.w_home_page.StaffHomeTestBase;
import com.belvovio.propro.propro.w_home_page.new_sign_in.statistics.ClockInParticularsActivity;
import com.belvovio.propro.propro.w_home_page.new_sign_in.statistics.ClockInParticularsOffDutyFragment;
import com.belvovio.propro.propro.w_home_page.new_sign_in.statistics.ClockInParticularsOnDutyFragment;
import com.belvovio.propro.propro.w_office.cruise.originating_task.OriginatingTaskActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.UnsupportedAudioFileException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Clock in and out, and who clocked in on a day. */
@RunWith(RobolectricTestRunner.class)
public class ClockInTest extends StaffHomeTestBase {

    /**
     * Built in the same yyyy-MM-dd form as workDate, so seeded rows count for today's screen.
     */
    private final String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    @Before
    public void deviceWithLocation() {
        shadowOf((Application) app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Every data source is reported as 500 ms long with no preparation delay, so the sign
        // sound can play in tests that do not replace this provider.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // These coordinates are treated as at the project, so the default punch is a normal one,
        // unlike the away test's point.
        at("118.7969", "32.0603", "南京市玄武区阳光社区");
    }

    /** What the location client writes. */
    private void at(String lng, String lat, String address) {
        // commit writes synchronously, so the screen sees the new point as soon as it opens.
        app.getSharedPreferences("location", Context.MODE_PRIVATE).edit().putString("Longitude", lng).putString("Latitude", lat).putString("Address", address).commit();
    }

    private JsonObject record(String staffId, String checkType, String time, String result) {
        JsonObject a = new JsonObject();
        // Ids follow the array size: the first seeded row gets "1" and the next "2".
        a.addProperty("id", String.valueOf(b.records("staff_attendance").size() + 1));
        a.addProperty("staffId", staffId);
        // Only the date part ties a row to today; userCheckTime can carry another date, as the
        // "2020-01-01 08:00:00" row shows, and the screen shows its time.
        a.addProperty("workDate", today);
        a.addProperty("checkType", checkType);
        a.addProperty("sourceType", "App");
        a.addProperty("userCheckTime", time);
        a.addProperty("checkProjectName", "阳光社区");
        a.addProperty("projectId", "1");
        a.addProperty("userAddress", "南京市玄武区阳光社区");
        a.addProperty("locationResult", result);
        a.addProperty("locationResultText", "正常");
        b.records("staff_attendance").add(a);
        return a;
    }

    private ClockinginActivity openClockIn(int rows) {
        return openClockIn(home(), rows);
    }

    /**
     * Opens the clock-in screen from the given activity and returns once the expected number of
     * rows is listed and the last row's button text contains 打卡.
     */
    private ClockinginActivity openClockIn(FragmentActivity home, int rows) {
        ClockinginActivity clock = tap(home, R.id.llay_sign_in);
        RecyclerView list = clock.findViewById(R.id.sign_record);
        // the screen asks for the sign info 100 ms after it opens (the records have come by then), then every 10 s
        Net.until(() -> count(list) == rows);
        // Advancing 150 ms passes the 100 ms delay, so the sign-info request goes out before the
        // second wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        Net.until(() -> count(list) == rows && text(row(clock, list, rows - 1), R.id.tv_sign_type_bt).contains("打卡"));
        return clock;
    }

    private RecyclerView records(ClockinginActivity clock) {
        return clock.findViewById(R.id.sign_record);
    }

    /** What a device's player makes of raw/sign: its length when it decodes as audio, else nothing (MediaPlayer.create gives null). */
    private ShadowMediaPlayer.MediaInfo signSound(DataSource source) {
        // Only the raw/sign resource URI is handled here; any other source gets null.
        if (!source.equals(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + R.raw.sign))) return null;
        try (InputStream in = new BufferedInputStream(app.getResources().openRawResource(R.raw.sign))) {
            AudioInputStream audio = AudioSystem.getAudioInputStream(in);
            // Length in milliseconds is frames × 1000 / frame rate. For example, 22050 frames at
            // 44100 frames per second give 500 ms. The product is taken as long before the
            // division and cast to int afterwards.
            return new ShadowMediaPlayer.MediaInfo((int) (audio.getFrameLength() * 1000 / audio.getFormat().getFrameRate()), 0);
        } catch (UnsupportedAudioFileException | IOException e) {
            // Audio that does not decode is treated as a player would treat it: with no media
            // info.
            return null;
        }
    }

    @Test
    public void clockingInPlaysTheSignSoundAndShowsThePunch() {
        // Swaps in the provider that reads the real resource, so the sign sound plays only if the
        // file decodes.
        ShadowMediaPlayer.setMediaInfoProvider(this::signSound);
        ClockinginActivity clock = openClockIn(1);
        row(clock, records(clock), 0).findViewById(R.id.rlay_sign).performClick();
        // The success dialog and a second row (1 to 2) must both appear.
        Net.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && count(records(clock)) == 2);
        assertEquals("上班打卡成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // No rows were seeded, so the new on-duty punch is the array's first element.
        assertEquals("OnDuty", b.records("staff_attendance").get(0).getAsJsonObject().get("checkType").getAsString());
    }

    @Test
    public void clockingOutAfterTheMorningPunchAndNotTwiceInAQuarterOfAnHour() {
        // A morning punch already exists, so the screen lists it plus the off-duty row with its 打卡
        // button.
        record("101", "OnDuty", "2020-01-01 08:00:00", "Normal");
        ClockinginActivity clock = openClockIn(2);
        assertEquals("打卡时间：08:00:00", text(row(clock, records(clock), 0), R.id.tv_sign_time));
        assertEquals("打卡", text(row(clock, records(clock), 1), R.id.tv_sign_type_bt));
        row(clock, records(clock), 1).findViewById(R.id.rlay_sign).performClick();
        Net.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && count(records(clock)) == 3);
        assertEquals("下班打卡成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        JsonArray all = b.records("staff_attendance");
        // The off-duty punch makes two stored rows: the seeded one and the new one.
        assertEquals(2, all.size());
        assertEquals("OffDuty", all.get(1).getAsJsonObject().get("checkType").getAsString());
        assertEquals("Normal", all.get(1).getAsJsonObject().get("locationResult").getAsString());
        // the last punch was just now; the sign info asked for beside the records may come before them: the next poll sets the button
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        Net.until(() -> count(records(clock)) > 2 && text(row(clock, records(clock), 2), R.id.tv_sign_type_bt).equals("打卡"));
        row(clock, records(clock), 2).findViewById(R.id.rlay_sign).performClick();
        // A second tap right after the punch is refused with the too-frequent toast, and no row is
        // added (still 2).
        assertEquals("请勿频繁打卡", ShadowToast.getTextOfLatestToast());
        assertEquals(2, b.records("staff_attendance").size());
    }

    @Test
    public void awayFromTheProjectThePunchIsOutsideAndNeedsAReason() {
        // A point away from the project turns the button into the outside-punch form, 外勤打卡.
        at("118.9000", "31.9000", "南京市江宁区");
        ClockinginActivity clock = openClockIn(1);
        Net.until(() -> count(records(clock)) > 0 && text(row(clock, records(clock), 0), R.id.tv_sign_type_bt).equals("外勤打卡"));
        row(clock, records(clock), 0).findViewById(R.id.rlay_sign).performClick();
        Dialog outside = ShadowDialog.getLatestDialog();
        outside.findViewById(R.id.tv_sign).performClick();
        // An empty reason is refused before anything is sent.
        assertEquals("请输入外勤事由", ShadowToast.getTextOfLatestToast());
        ((EditText) outside.findViewById(R.id.et_add_content)).setText("客户现场勘查");
        outside.findViewById(R.id.tv_sign).performClick();
        Net.until(() -> count(records(clock)) == 2);
        JsonObject a = b.records("staff_attendance").get(0).getAsJsonObject();
        // The stored punch is marked Outside and carries the typed reason as its remark.
        assertEquals("Outside", a.get("locationResult").getAsString());
        assertEquals("客户现场勘查", a.get("remark").getAsString());
        assertEquals("上班打卡成功", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
    }

    @Test
    public void withLocationOffThePunchOpensTheLocationSettings() {
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // Both providers must be off for the row to show 无法定位; GPS alone was enabled in the
        // @Before.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        FragmentActivity home = home();
        ClockinginActivity clock = tap(home, R.id.llay_sign_in);
        Net.until(() -> count(records(clock)) == 1);
        assertEquals("无法定位", text(row(clock, records(clock), 0), R.id.tv_sign_type_bt));
        row(clock, records(clock), 0).findViewById(R.id.rlay_sign).performClick();
        // The tap opens the system location settings instead of punching, and nothing is stored.
        assertEquals(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf((Application) app).getNextStartedActivity().getAction());
        assertTrue(b.records("staff_attendance").isEmpty());
    }

    @Test
    public void theStatisticsShowWhoClockedInToday() {
        record("102", "OnDuty", today + " 08:01:00", "Normal");
        // One colleague has an on-duty punch and another has only an off-duty one, so the first
        // fragment (the on-duty list) shows exactly one row.
        record("103", "OffDuty", today + " 18:00:00", "Normal");
        ClockinginActivity clock = openClockIn(1);
        ClockInParticularsActivity stats = tap(clock, R.id.tv_statistics);
        Net.until(() -> stats.getSupportFragmentManager().getFragments().size() > 0
                && count(stats.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.xrclv)) == 1);
        RecyclerView list = stats.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.xrclv);
        assertTrue(text(row(stats, list, 0), R.id.tv_name).contains("王经理"));
    }

    /** 打卡统计, 上班 then 下班: the project row tapped twice before the reply lists each project once. */
    private void projectsListedOnceAfterTwoTaps(boolean offDuty) {
        ClockInParticularsActivity stats = tap(openClockIn(1), R.id.tv_statistics);
        if (offDuty) stats.findViewById(R.id.bt_off_duty).performClick();
        // The fragment class expected for the chosen tab; the wait also requires it to be the only
        // fragment.
        Class<?> shown = offDuty ? ClockInParticularsOffDutyFragment.class : ClockInParticularsOnDutyFragment.class;
        Net.until(() -> stats.getSupportFragmentManager().getFragments().size() == 1
                && shown.isInstance(stats.getSupportFragmentManager().getFragments().get(0)));
        // The view is fetched before watching, so that Net.answered covers only the two taps'
        // requests.
        View project = stats.findViewById(R.id.llay_project);
        Net.watch(app);
        project.performClick();
        project.performClick();
        Net.until(Net::answered);
        // Two taps before the reply still leave each of the two projects in the dialog once.
        assertEquals(2, ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.xrclv)).getAdapter().getItemCount());
    }

    @Test
    public void onDutyProjectsListedOnceAfterTwoTaps() {
        projectsListedOnceAfterTwoTaps(false);
    }

    @Test
    public void offDutyProjectsListedOnceAfterTwoTaps() {
        projectsListedOnceAfterTwoTaps(true);
    }

    /** The entry of the staff main screen's office tab that shows this name (its clickable card). */
    private View officeEntry(MainActivity main, String name) {
        // Switches to the office tab, runs pending work and lays out the screen so its entries
        // exist before the text search.
        main.findViewById(R.id.rb_tab_office).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        layout(main);
        View v = shown(main.getWindow().getDecorView(), name);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return v;
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the name exactly, or
     * null.
     */
    private static View shown(View root, String name) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(name)) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = shown(((ViewGroup) root).getChildAt(i), name);
            if (v != null) return v;
        }
        return null;
    }

    @Test
    public void theOfficeSignGateFollowsTheDaysClockIn() {
        // what the staff login also leaves, for the main screen's other tabs
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("imToken", "im-101").putString("compId", "11").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The main screen stores signStatus "0" in the "user" preferences when there is no punch
        // yet today.
        Net.until(() -> "0".equals(app.getSharedPreferences("user", Context.MODE_PRIVATE).getString("signStatus", "")));
        officeEntry(main, "发起任务").performClick();
        // While signStatus is "0", the task entry is refused with the not-signed-in toast.
        assertEquals("您还未签到", ShadowToast.getTextOfLatestToast());

        main.findViewById(R.id.rb_tab_home).performClick();
        // Opens clock-in from the main screen itself, so this activity sees the preference change
        // afterwards.
        ClockinginActivity clock = openClockIn(main, 1);
        row(clock, records(clock), 0).findViewById(R.id.rlay_sign).performClick();
        // The punch turns signStatus into "1", which unlocks the gate.
        Net.until(() -> "1".equals(app.getSharedPreferences("user", Context.MODE_PRIVATE).getString("signStatus", "")));
        officeEntry(main, "发起任务").performClick();
        Intent task = shadowOf(main).getNextStartedActivity();
        assertEquals(OriginatingTaskActivity.class.getName(), task.getComponent().getClassName());
        // the task's project is the one clocked in at, under its district
        assertEquals("玄武区/阳光社区", text(open(task), R.id.tv_task_community));
    }
}
