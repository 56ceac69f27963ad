/*
 * Sets up each neighbourhood test: b is started before it and stopped after, a resident with id 1
 * is logged in, and a location is stored. The helpers host MainNeighbourhoodFragment in a plain
 * FragmentActivity, pick sub-tab pages, and start the activity an intent names. They also lay
 * windows out at a fixed size so that RecyclerView rows exist, and find text inside dialogs.
 * Before reading views, the helpers wait for replies through Net.until and settle.
 */
package com.belvovio.propro.community.f_neighbourhood;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.backend.Backend;
import com.belvovio.propro.community.f_neighbourhood.activities.ActivitiesFragment;
import com.belvovio.propro.community.f_neighbourhood.car_pooling.CarPoolingFragment;
import com.belvovio.propro.community.f_neighbourhood.commutation.CommutationFragment;
import com.belvovio.propro.community.f_neighbourhood.exchange.ExchangeFragment;
import com.belvovio.propro.community.f_neighbourhood.tribe.TribeFragment;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The backend stand-in, a logged-in resident (张居民, id 1) standing at 31.2304 N 121.4737 E, and helpers to
 * follow the screens the neighbourhood tab opens.
 */
public abstract class NeighbourhoodTestBase {

    protected Backend b;
    protected final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        b = Backend.start();
        login("1", "tok-resident");
        // The location preferences are cleared, then given latitude, longitude and a full address,
        // so no earlier test's location remains.
        app.getSharedPreferences("location", Context.MODE_PRIVATE).edit().clear()
                .putString("Latitude", "31.2304").putString("Longitude", "121.4737")
                .putString("Address", "上海市黄浦区人民大道200号").commit();
    }

    @After
    public void stopBackend() {
        b.stop();
    }

    protected void login(String userId, String token) {
        // clear() drops any earlier session. Passing user id 0 with an empty token is how tests
        // make a guest; isLogin is set true either way.
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().clear()
                .putString("userId_community", userId).putString("userToken_community", token)
                .putString("mobile", "13800000001").putBoolean("isLogin", true).commit();
    }

    /** The neighbourhood tab in a plain host, once its header and first page have loaded. */
    protected FragmentActivity tab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MainNeighbourhoodFragment()).commitNow();
        // Waits until the ranking list has rows and the pager has an adapter, meaning the header
        // and pages have loaded; settle then lets remaining replies in.
        Net.until(() -> count(host.findViewById(R.id.rclv_ranking)) > 0 && ((ViewPager) host.findViewById(R.id.viewpager)).getAdapter() != null);
        settle();
        return host;
    }

    /** The list of a sub-tab page (0 talk, 1 carpool, 2 exchange, 3 activities, 4 tribe), once it has rows. */
    protected RecyclerView page(FragmentActivity tab, int index) {
        ((ViewPager) tab.findViewById(R.id.viewpager)).setCurrentItem(index, false);
        settle();
        // The window is laid out so the chosen page has views before it is looked up.
        layout(tab.getWindow().getDecorView());
        Fragment page = null;
        for (Fragment f : tab.getSupportFragmentManager().findFragmentById(android.R.id.content).getChildFragmentManager().getFragments()) {
            // The expected class comes from PAGES by index, and the hosted fragment's child of
            // that class is the page.
            if (f.getClass() == PAGES[index]) page = f;
        }
        assertNotNull("page " + index + " not shown", page);
        RecyclerView list = page.getView().findViewById(R.id.xrclv);
        Net.until(() -> count(list) > 0);
        layout(tab.getWindow().getDecorView());
        return list;
    }

    /**
     * Indexed by pager position: the class at each index must be the one the pager shows there, or
     * page() fails its not-null check.
     */
    private static final Class<?>[] PAGES = {ExchangeFragment.class, CarPoolingFragment.class, CommutationFragment.class,
            ActivitiesFragment.class, TribeFragment.class};

    /** Starts the screen an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T open(Intent intent) {
        assertNotNull("no screen started", intent);
        try {
            // The class is loaded from the intent's component name and built with that same
            // intent, so the screen starts with the intent it was given; an unknown class becomes
            // an assertion failure.
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static void click(View v) {
        v.performClick();
        // An always-true condition gives Net.until a single pass, the same step settle repeats.
        Net.until(() -> true);
    }

    /** Taps a view and starts the screen the tap opened (from is the activity that starts it). */
    protected <T extends Activity> T tap(Activity from, View v) {
        click(v);
        return open(shadowOf(from).getNextStartedActivity());
    }

    protected static void layout(View root) {
        // Measures exactly 720 by 4000 pixels and lays out at that size. The tall height lets a
        // RecyclerView bind many rows, so findViewHolderForAdapterPosition can find them.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 4000);
    }

    /** The row of a list at this position, after laying the window out. */
    protected static View row(Activity a, RecyclerView list, int position) {
        layout(a.getWindow().getDecorView());
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, h);
        return h.itemView;
    }

    protected static int count(RecyclerView list) {
        // -1 marks a list that is missing or has no adapter yet, so waits on count > 0 keep
        // waiting instead of throwing.
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The view showing this text in the latest dialog (its buttons, its entries). */
    protected static View inDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        // Searched depth first through the dialog's decor view; the first TextView whose full text
        // equals the string wins, buttons included since Button extends TextView.
        View v = find(d.getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" in the dialog", v);
        return v;
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Lets replies already on their way be handled. */
    protected static void settle() {
        // Six rounds of a pass plus a 50 ms sleep give roughly 300 ms for replies from other
        // threads; the final pass handles what arrived during the last sleep.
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
        // Holds b.log's lock while scanning from the end, so the newest request with this path is
        // returned, or null when none has it.
        synchronized (b.log) {
            for (int i = b.log.size() - 1; i >= 0; i--) {
                if (b.log.get(i).path.equals(path)) return b.log.get(i);
            }
        }
        return null;
    }
}
