package com.belvovio.propro.community.f_intelligent;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.belvovio.propro.Net;
import com.belvovio.propro.backend.Backend;
import com.belvovio.propro.backend.StaffStandIns;
import com.belvovio.propro.util.VolleySingleton;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The backend stand-in with its https hosts and door websocket (StaffStandIns), and the resident 张居民 (user 1)
 * logged in, with the door ticket that the main screen fetches at start.
 */
public abstract class IntelligentTestBase {

    /** The requests of the app's Volley queue that are not finished yet (their replies not handed on). */
    private static final AtomicInteger pending = new AtomicInteger();
    private static RequestQueue watched;

    protected Backend b;
    protected StaffStandIns standIns;
    protected final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        b = Backend.start();
        standIns = StaffStandIns.start(b);
        login("1", "tok-resident", "13800000001");
        pending.set(0);
        RequestQueue queue = VolleySingleton.getVolleySingleton(app).getRequestQueue();
        if (queue != watched) {
            watched = queue;
            queue.addRequestEventListener((request, event) -> {
                if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) pending.incrementAndGet();
                if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) pending.decrementAndGet();
            });
        }
        // FileProvider keeps the folders of the first test that used it; each test has folders of its own
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void stopBackend() throws Exception {
        standIns.stop();
        b.stop();
    }

    /** What login and the main screen leave in the "user" and "door" preferences. */
    protected void login(String userId, String token, String mobile) {
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().clear()
                .putString("userId_community", userId).putString("userToken_community", token)
                .putString("mobile", mobile).putBoolean("isLogin", true).commit();
        app.getSharedPreferences("door", Context.MODE_PRIVATE).edit().clear()
                .putString("ticket", "ticket-" + userId).putString("uMac", "mac-" + userId)
                .putString("companyId", "company-1").putString("serviceId", "service-1").commit();
        app.getSharedPreferences("gate", Context.MODE_PRIVATE).edit().clear().commit();
        app.getSharedPreferences("ladder", Context.MODE_PRIVATE).edit().clear().commit();
    }

    protected <T extends Activity> T open(Class<T> screen) {
        return open(new Intent(app, screen));
    }

    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(Intent intent) {
        assertNotNull("no screen started", intent);
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen an activity started last (null if none), consumed. */
    protected static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    protected static String started(Activity from) {
        Intent i = next(from);
        return i == null ? null : i.getComponent().getClassName();
    }

    /** Waits until the backend has had a request for this path made after mark, and Volley has handed on every reply. */
    protected void served(String path, int mark) {
        Net.until(() -> {
            synchronized (b.log) {
                for (int i = mark; i < b.log.size(); i++) if (b.log.get(i).path.equals(path)) return pending.get() <= 0;
            }
            return false;
        });
    }

    protected Backend.Request last(String path) {
        synchronized (b.log) {
            for (int i = b.log.size() - 1; i >= 0; i--) if (b.log.get(i).path.equals(path)) return b.log.get(i);
        }
        throw new AssertionError("no request for " + path);
    }

    /** Presses a button of an alert dialog (its listener runs from the main looper). */
    protected static void press(android.app.AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        Net.until(() -> true);
    }

    protected static void toast(String text) {
        Net.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The rows a RecyclerView shows, laid out. */
    protected static List<View> rows(RecyclerView list) {
        list.setItemAnimator(null);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 10000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(list.getChildAt(i));
        return out;
    }

    /** The texts of the TextViews under a view, in order, joined by "|". */
    protected static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) sb.append(sb.length() > 0 ? "|" : "").append(((TextView) v).getText());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }
}
