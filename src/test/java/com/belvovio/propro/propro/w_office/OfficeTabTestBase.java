package com.belvovio.propro.propro.w_office;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.propro.activity.MainActivity;
import com.belvovio.propro.backend.Backend;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import me.shihao.library.XRecyclerView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Backend, a staff member logged in (and signed in for the day), the office tab, and screen helpers (on a tall screen, so lists lay out several rows). */
@Config(qualifiers = "w400dp-h1600dp")
public abstract class OfficeTabTestBase {

    protected Backend b;
    protected final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        b = Backend.start();
        login("tok-staff", "1");
        Net.watch(app);
    }

    @After
    public void stopBackend() {
        b.stop();
    }

    /**
     * What the staff login (LoginPresenter, users.json's staff 13800000002) leaves in the "user" preferences, plus the day's
     * sign status and the punches that the sign query answers it from ("1" clocked in, "2" clocked out, "0" none).
     */
    protected void login(String token, String signStatus) {
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().clear()
                .putBoolean("isLogin", true).putBoolean("is_User", false).putBoolean("is_staff", true)
                .putString("mobile", "13800000002").putString("userId", "101").putString("userName", "李员工")
                .putString("userFaceImg", "").putString("userToken", token).putString("compId", "11")
                .putString("compName", "阳光物业").putString("imToken", "im-101").putString("projectName", "阳光社区项目")
                .putString("staffDeptHeader", "0").putString("signStatus", signStatus).commit();
        JsonArray punches = b.records("staff_attendance");
        while (punches.size() > 0) punches.remove(0);
        for (int i = 0; i < Integer.parseInt(signStatus); i++) {
            JsonObject punch = new JsonObject();
            punch.addProperty("staffId", "101");
            punch.addProperty("workDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            punch.addProperty("checkType", i == 0 ? "OnDuty" : "OffDuty");
            punches.add(punch);
        }
    }

    /** The office tab's view, once officeTab() has opened it. */
    protected View office;

    /** The staff main screen (propro.activity.MainActivity) with its office tab (MainOfficeFragment) chosen. */
    protected FragmentActivity officeTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Net.until(() -> main.getSupportFragmentManager().getFragments().size() >= 6);
        settle();
        main.findViewById(R.id.rb_tab_office).performClick();
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainOfficeFragment) office = f.getView();
        }
        assertNotNull("no office tab", office);
        return main;
    }

    /** Taps the office-grid entry with this name and returns the screen it starts (null if none). */
    protected Intent tapGrid(FragmentActivity tab, String name) {
        card(office, name).performClick();
        return shadowOf(tab).getNextStartedActivity();
    }

    /** Starts the screen an intent names, as the system would. */
    protected <T extends Activity> T open(Intent intent) {
        assertNotNull("no screen started", intent);
        try {
            @SuppressWarnings("unchecked")
            Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(c, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the backend has answered a request to path made after the log had before entries. */
    protected void served(String path, int before) {
        Net.until(() -> count(path, before) > 0 && Net.answered());
    }

    /** Taps the list screen's 搜索 twice before the reply; the rows it listed are listed once after both replies. */
    protected void searchTappedTwiceListsOnce(Activity list, String path, int rows) {
        XRecyclerView shown = list.findViewById(R.id.xrclv);
        assertEquals(rows, shown.getAdapter().getItemCount());
        int before = b.log.size();
        list.findViewById(R.id.bt_search).performClick();
        list.findViewById(R.id.bt_search).performClick();
        served(path, before);
        assertEquals(rows, shown.getAdapter().getItemCount());
    }

    /** Lets replies already on their way arrive and be handled (the backend logs a request before it answers). */
    protected void settle() {
        for (int i = 0; i < 6; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    protected int count(String path, int from) {
        synchronized (b.log) {
            int n = 0;
            for (int i = from; i < b.log.size(); i++) if (b.log.get(i).path.equals(path)) n++;
            return n;
        }
    }

    /** The last request to path. */
    protected Backend.Request last(String path) {
        synchronized (b.log) {
            for (int i = b.log.size() - 1; i >= 0; i--) if (b.log.get(i).path.equals(path)) return b.log.get(i);
        }
        throw new AssertionError("no request to " + path);
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits 20 ms of real time (for replies) and of main-thread time (for layout). */
    protected void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        later(20);
    }

    /** Lets main-thread time pass (delayed posts run). */
    protected void later(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The first view under root showing exactly this text. */
    protected TextView text(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = text(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    protected boolean shows(Activity a, String text) {
        return text(a.getWindow().getDecorView(), text) != null;
    }

    /** The row (CardView) of a screen that shows this text, once it is laid out (2 s at most). */
    protected View card(Activity a, String text) {
        return card(a.getWindow().getDecorView(), text);
    }

    protected View card(View root, String text) {
        for (int i = 0; i < 100; i++) {
            View v = cardWithText(root, text);
            if (v != null) return v;
            pause();
        }
        throw new AssertionError("no row showing " + text);
    }

    /** Answers the gallery picker the screen just started with the gallery stand-in's picture. */
    protected void pickFromGallery(Activity a) {
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertNotNull("no picker started", pick);
        Activity gallery = Robolectric.buildActivity(MultiImageSelectorActivity.class, pick.intent).create().get();
        shadowOf(a).receiveResult(pick.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
    }

    /** What a screen would need for the picture grids: the camera permission and a mounted card. */
    protected void allowPictures() {
        shadowOf((Application) app).grantPermissions(Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Whether the screen shows this text once laid out (waits 1 s at most). */
    protected boolean showsSoon(Activity a, String text) {
        for (int i = 0; i < 50; i++) {
            if (shows(a, text)) return true;
            pause();
        }
        return false;
    }

    /** The CardView (row) holding a view with this text. */
    protected View cardWithText(View root, String text) {
        View v = text(root, text);
        while (v != null && !(v instanceof CardView)) v = v.getParent() instanceof View ? (View) v.getParent() : null;
        return v;
    }
}
