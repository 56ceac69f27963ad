package com.belvovio.propro.community.f_community_service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belvovio.propro.Net;
import com.belvovio.propro.R;
import com.belvovio.propro.backend.Backend;
import com.google.gson.JsonParser;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Backend, a logged-in owner, the service tab hosted in a plain FragmentActivity, and list helpers. */
public abstract class ServiceTestBase {

    protected Backend b;
    protected final android.app.Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        b = Backend.start();
        login("1", "tok-resident");
    }

    @After
    public void stopBackend() {
        b.stop();
    }

    /** What login leaves in the "user" preferences; "0" logs out. */
    protected void login(String userId, String token) {
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().clear()
                .putString("userId_community", userId).putString("userToken_community", token)
                .putString("mobile", "13800000001").putBoolean("isLogin", !userId.equals("0")).commit();
    }

    protected boolean isOwner() {
        return app.getSharedPreferences("user", Context.MODE_PRIVATE).getBoolean("isOwner", false);
    }

    /** The service tab in a plain host, once its grids are built and the owner check has answered. */
    protected FragmentActivity serviceTab() {
        Net.watch(app);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new MainCommunityServiceFragment()).commitNow();
        final int before = b.log.size();
        Net.until(() -> served("/api/user/house/api/is/owner", before) && Net.answered());
        return host;
    }

    /** Taps the service-tab grid item with this name and returns the screen it starts (null if none). */
    protected Intent tapService(FragmentActivity tab, String name) {
        View item = find(tab.getWindow().getDecorView(), name);
        assertNotNull("no grid item " + name, item);
        ((View) item.getParent()).performClick();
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

    /** 处理中 tapped on the records screen before the waiting list arrives: the late reply is let go and the tab shows its own list. */
    protected void tabTappedBeforeTheListArrives(Class<? extends Activity> recordsScreen) throws Exception {
        CountDownLatch held = new CountDownLatch(1);
        b.route("/api/gongdan/list", r -> {
            if (r.param("status").equals("1")) held.await(5, TimeUnit.SECONDS);
            return Backend.ok(JsonParser.parseString("{list:[]}"));
        });
        Net.watch(app);
        Activity records = Robolectric.buildActivity(recordsScreen).setup().get();
        Net.until(() -> served("/api/gongdan/list", 0));
        records.findViewById(R.id.rlay_in_process).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        held.countDown();
        Net.until(() -> b.log.stream().filter(r -> r.path.equals("/api/gongdan/list")).count() == 2 && Net.answered());
        assertTrue(records.findViewById(R.id.loading_layout_empty).isShown());
    }

    /** Whether the backend has served this path since the log held `since` requests. */
    protected boolean served(String path, int since) {
        synchronized (b.log) {
            for (int i = since; i < b.log.size(); i++) {
                if (b.log.get(i).path.equals(path)) return true;
            }
        }
        return false;
    }

    protected Backend.Request last(String path) {
        synchronized (b.log) {
            for (int i = b.log.size() - 1; i >= 0; i--) {
                if (b.log.get(i).path.equals(path)) return b.log.get(i);
            }
        }
        return null;
    }

    /** Lays the window out (as a frame would) and finds the first view showing this text. */
    protected View find(View root, String text) {
        layout(root);
        return search(root, text);
    }

    protected static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    private static View search(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = search(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The row of a list at this position, after laying the window out. */
    protected View row(Activity a, RecyclerView list, int position) {
        layout(a.getWindow().getDecorView());
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, h);
        return h.itemView;
    }

    /** Presses a dialog button (its click arrives through the main looper, as on a device). */
    protected static void press(android.app.AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }


    /** In the open photo dialog: takes a photo, then cancels the crop that follows it. */
    protected static void takeAPhotoAndCancelItsCrop(Activity add) {
        ShadowDialog.getLatestDialog().findViewById(R.id.takePhoto).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(add).getNextStartedActivityForResult();
        shadowOf(add).receiveResult(camera.intent, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(add).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        shadowOf(add).receiveResult(crop.intent, Activity.RESULT_CANCELED, null);
    }
}
