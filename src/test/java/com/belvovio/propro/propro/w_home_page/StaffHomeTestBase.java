package com.belvovio.propro.propro.w_home_page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvovio.propro.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The backend stand-in, a logged-in staff member (李员工, staffId 101) and helpers to follow the screens. */
public abstract class StaffHomeTestBase {

    protected Backend b;
    protected final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        // other test runs on this machine may hold the port for a while
        for (int i = 0; b == null; i++) {
            try {
                b = Backend.start();
            } catch (java.net.BindException e) {
                if (i == 300) throw e;
                Thread.sleep(500);
            }
        }
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().clear()
                .putString("userId", "101").putString("userToken", "tok-staff").putString("userName", "李员工")
                .putString("mobile", "13800000002").putBoolean("is_staff", true).putBoolean("isLogin", true).commit();
    }

    @After
    public void stopBackend() {
        b.stop();
    }

    /** The staff home tab, hosted as the staff main screen hosts it. */
    protected FragmentActivity home() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MainHomePageFragmentNew()).commitNow();
        return host;
    }

    protected static Fragment fragment(FragmentActivity host) {
        return host.getSupportFragmentManager().getFragments().get(0);
    }

    /** Starts the screen an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(Intent intent) {
        assertNotNull("no screen started", intent);
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps a view and starts the screen the tap opened. */
    protected <T extends Activity> T tap(Activity from, View v) {
        v.performClick();
        return open(shadowOf(from).getNextStartedActivity());
    }

    protected <T extends Activity> T tap(Activity from, int id) {
        return tap(from, from.findViewById(id));
    }

    protected static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    /** The row of a list at this position, after laying the window out. */
    protected static View row(Activity a, RecyclerView list, int position) {
        layout(a);
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, h);
        return h.itemView;
    }

    protected static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }
}
