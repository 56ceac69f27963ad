/*
 * Base for staff-side tab tests. Before each test it starts a Backend, watches the application
 * with Net, rewrites the "user" preferences as a logged-in staff session, and registers a listener
 * under "MainActivity" that collects each "redPointNum" payload into redPoints. Subclasses host a
 * tab in a plain FragmentActivity, open screens from captured intents, and lay the window out at
 * 720×1280 so list rows exist. They also read the backend's request log by path.
 */
package com.belvovio.propro.propro;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvovio.propro.Net;
import com.belvovio.propro.backend.Backend;
import com.belvovio.propro.base.AppConstants;
import com.belvovio.propro.listener.IDNotifyListener;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The backend stand-in and a logged-in staff member (李员工: staffId 101, IM id u101), for the IM, contacts,
 * "my" and IoT tabs; the notifications sent to the staff main screen ("MainActivity") are collected.
 */
public abstract class StaffTabsTestBase {

    protected Backend b;
    protected final Context app = RuntimeEnvironment.getApplication();
    /**
     * Payloads of "redPointNum" notifications in arrival order; JUnit makes a new instance for
     * each test, so the list starts empty every time.
     */
    protected final List<Object> redPoints = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        b = Backend.start();
        Net.watch(app);
        // clear() drops leftover keys first, and commit() writes synchronously so screens built
        // right after see the session.
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().clear()
                .putString("userId", "101").putString("userToken", "tok-staff").putString("userName", "李员工")
                .putString("imToken", "im-101").putString("imObjectId", "u101").putString("mobile", "13800000002")
                .putString("password", "123456").putBoolean("is_staff", true).putBoolean("isLogin", true).commit();
        AppConstants.setNotifyListener("MainActivity", new IDNotifyListener() {
            @Override
            public void getDate(String type, Object data) {
                // Other notification types are ignored.
                if (type.equals("redPointNum")) redPoints.add(data);
            }
        });
    }

    @After
    public void stopBackend() {
        b.stop();
    }

    /** A tab fragment hosted in a plain FragmentActivity, as the staff main screen hosts it. */
    protected FragmentActivity host(Fragment tab) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment and creates its view before host returns, so tests can
        // find its views immediately.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        return host;
    }

    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(Intent intent) {
        // A null intent means the tap started no screen.
        assertNotNull("no screen started", intent);
        try {
            // The target class is resolved from the intent's component name; a missing class
            // becomes an AssertionError so the test fails without declaring a checked exception.
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(app, screen)).setup().get();
    }

    /** Taps a view and starts the screen the tap opened. */
    protected <T extends Activity> T tap(Activity from, View v) {
        v.performClick();
        // Consumes the next started activity, so each tap opens only the screen it started.
        return open(shadowOf(from).getNextStartedActivity());
    }

    protected <T extends Activity> T tap(Activity from, int id) {
        return tap(from, from.findViewById(id));
    }

    /**
     * RecyclerView creates rows only during layout, so the decor view is measured and laid out at
     * a fixed 720×1280 before rows are looked up.
     */
    protected static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    /** The row of a list at this position, after laying the window out. */
    protected static View row(Activity a, RecyclerView list, int position) {
        layout(a);
        // Returns null for a position that was not laid out, for example one below the 1280-pixel
        // window.
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, h);
        return h.itemView;
    }

    protected static int count(RecyclerView list) {
        // -1 tells a list with no adapter apart from one with zero rows.
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        // Searches the whole decor view, so views inside hosted fragments are found too.
        return text(a.getWindow().getDecorView(), id);
    }

    /** The requests the backend received on this path. */
    protected List<Backend.Request> requests(String path) {
        List<Backend.Request> out = new ArrayList<>();
        // Holds the lock on b.log while scanning, so the scan does not overlap with other code
        // synchronizing on that list.
        synchronized (b.log) {
            for (Backend.Request r : b.log) if (r.path.equals(path)) out.add(r);
        }
        return out;
    }
}
