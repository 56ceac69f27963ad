package com.belvovio.propro.community.f_home_page;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The backend stand-in, a logged-in resident and helpers to follow the screens the home tab opens. */
public abstract class HomeTestBase {

    protected Backend b;
    protected final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        b = Backend.start();
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().clear()
                .putString("userId_community", "1").putString("userToken_community", "tok-resident")
                .putString("mobile", "13800000001").putString("community_name", "阳光社区").putBoolean("isLogin", true).commit();
    }

    @After
    public void stopBackend() {
        b.stop();
    }

    /** The home tab in a plain host, once the feed has loaded. */
    protected FragmentActivity home() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MainHomePageFragment()).commitNow();
        Net.until(() -> count(host.findViewById(R.id.rclv_main_health)) > 0 && ((ViewGroup) host.findViewById(R.id.tb)).getChildCount() > 0
                && last("/api/banner/list") != null && last("/api/user/house/api/is/owner") != null);
        settle();
        return host;
    }

    /** Taps an entry of the home tab and starts the screen it opens. */
    protected <T extends Activity> T fromHome(int id) {
        FragmentActivity home = home();
        return tap(home, id);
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

    /** Taps a view and lets the main looper run (ButterKnife's click listeners take one tap per loop). */
    protected static void click(View v) {
        v.performClick();
        Net.until(() -> true);
    }

    /** Taps a view and starts the screen the tap opened. */
    protected <T extends Activity> T tap(Activity from, View v) {
        click(v);
        return open(shadowOf(from).getNextStartedActivity());
    }

    protected <T extends Activity> T tap(Activity from, int id) {
        return tap(from, from.findViewById(id));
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

    protected static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Lets replies already on their way be handled. */
    protected static void settle() {
        for (int i = 0; i < 6; i++) {
            Net.until(() -> true);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        Net.until(() -> true);
    }

    protected Backend.Request last(String path) {
        synchronized (b.log) {
            for (int i = b.log.size() - 1; i >= 0; i--) {
                if (b.log.get(i).path.equals(path)) return b.log.get(i);
            }
        }
        return null;
    }
}
