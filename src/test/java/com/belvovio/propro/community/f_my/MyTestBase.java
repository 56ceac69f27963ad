package com.belvovio.propro.community.f_my;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvovio.propro.Net;
import com.belvovio.propro.backend.Backend;
import com.belvovio.propro.backend.StaffStandIns;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The backend stand-in (with its https hosts), the resident (user 1) logged in, and the my tab in a plain host. */
public abstract class MyTestBase {

    protected Backend b;
    protected StaffStandIns standIns;
    protected final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        for (int i = 0; b == null; i++) {
            try {
                b = Backend.start();
            } catch (java.net.BindException e) {
                if (i == 60) throw e;
                Thread.sleep(1000);
            }
        }
        standIns = StaffStandIns.start(b);
        login("1", "tok-resident");
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // ButterKnife's click debounce is static and re-armed by a posted runnable: a test that ended before it ran
        // would leave every @OnClick view dead for the next one
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void stopBackend() throws Exception {
        standIns.stop();
        b.stop();
    }

    protected void login(String userId, String token) {
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().clear()
                .putBoolean("isLogin", !userId.equals("0")).putString("userId_community", userId)
                .putString("userToken_community", token).putString("mobile", "13800000001").commit();
    }

    /** The my tab in a plain host, once its header and streak have loaded (when logged in). */
    protected FragmentActivity myTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MainMyFragment()).commitNow();
        if (!app.getSharedPreferences("user", Context.MODE_PRIVATE).getString("userId_community", "0").equals("0")) {
            Net.until(() -> text(host, com.belvovio.propro.R.id.tv_experience).startsWith("总经验值")
                    && text(host, com.belvovio.propro.R.id.tv_continuous_sign).endsWith("天"));
        }
        return host;
    }

    /** Clicks a view of a screen and returns the screen it starts, opened as the system would. */
    protected <T extends Activity> T open(Activity from, int id) {
        from.findViewById(id).performClick();
        idle();
        return open(shadowOf(from).getNextStartedActivity());
    }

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

    /** Runs the screen this one started for a result (a device stand-in: gallery, camera) and hands its result back. */
    protected void runForResult(Activity a) {
        Intent intent = shadowOf(a).getNextStartedActivityForResult().intent;
        Activity picker = open(intent);
        Net.until(picker::isFinishing);
        shadowOf(a).receiveResult(intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    protected boolean served(String path, int since) {
        synchronized (b.log) {
            for (int i = since; i < b.log.size(); i++) {
                if (b.log.get(i).path.equals(path)) return true;
            }
        }
        return false;
    }

    /** Waits until the backend has served this path (since the log held `since` requests) and its reply was handled. */
    protected Backend.Request await(String path, int since) {
        Net.until(() -> served(path, since));
        // the request is logged before its reply goes out: give Volley a moment to deliver it
        long end = System.currentTimeMillis() + 300;
        Net.until(() -> System.currentTimeMillis() > end);
        return last(path);
    }

    protected Backend.Request last(String path) {
        synchronized (b.log) {
            for (int i = b.log.size() - 1; i >= 0; i--) {
                if (b.log.get(i).path.equals(path)) return b.log.get(i);
            }
        }
        return null;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    /** The row of a list at this position, after laying the window out. */
    protected static View row(Activity a, RecyclerView list, int position) {
        layout(a.getWindow().getDecorView());
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, h);
        return h.itemView;
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    protected static void type(Activity a, int id, String s) {
        ((TextView) a.findViewById(id)).setText(s);
    }

    /** Whether some view under root shows exactly this text. */
    protected static boolean shows(View root, String s) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(s)) return true;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (shows(((ViewGroup) root).getChildAt(i), s)) return true;
            }
        }
        return false;
    }
}
