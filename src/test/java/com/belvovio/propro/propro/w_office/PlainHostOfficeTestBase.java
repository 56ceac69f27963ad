package com.belvovio.propro.propro.w_office;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvovio.propro.Net;
import com.belvovio.propro.backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Backend stand-in, the staff member 李员工 (101, a department head) logged in, and the staff tabs and screen helpers. */
public abstract class PlainHostOfficeTestBase {

    protected Backend b;
    protected final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        b = Backend.start();
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().clear()
                .putString("userId", "101").putString("userToken", "tok-staff").putString("userName", "李员工")
                .putString("mobile", "13800000002").putString("staffDeptHeader", "1").putString("signStatus", "1")
                .putBoolean("is_staff", true).commit();
        Net.watch(app);
    }

    @After
    public void stopBackend() {
        b.stop();
    }

    /** A staff tab (MainOfficeFragment, MainHomePageFragmentNew) in a plain host, as the staff main screen holds it. */
    protected FragmentActivity tab(Fragment tab) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        idle();
        return host;
    }

    /** Taps a view of a screen and starts the screen the tap opened. */
    protected <T extends Activity> T tap(Activity from, View v) {
        v.performClick();
        return open(shadowOf(from).getNextStartedActivity());
    }

    protected <T extends Activity> T tap(Activity from, int id) {
        return tap(from, from.findViewById(id));
    }

    /** Taps the entry showing this text (its nearest clickable holder) and starts the screen it opened. */
    protected <T extends Activity> T tap(Activity from, String text) {
        layout(from.getWindow().getDecorView());
        View v = find(from.getWindow().getDecorView(), text);
        assertNotNull("nothing shows " + text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        return tap(from, v);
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

    /** Lets the gallery stand-in that a screen started pick its image, and hands the pick back to the screen. */
    protected void pickImage(Activity screen) {
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertNotNull("no gallery started", pick);
        Activity gallery = open(pick);
        shadowOf(screen).receiveResult(pick, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for the backend's reply until a toast with this text shows. */
    protected void toasted(String text) {
        Net.until(() -> text.equals(toast()));
    }

    /** Types into the comment or reply popup (DailyWorkDetailCommentPop/ReplyPop) and taps its add button. */
    protected void popup(String text) {
        android.widget.PopupWindow pop = shadowOf((android.app.Application) app).getLatestPopupWindow();
        ((android.widget.EditText) pop.getContentView().findViewById(com.belvovio.propro.R.id.et_remark)).setText(text);
        pop.getContentView().findViewById(com.belvovio.propro.R.id.tv_add).performClick();
    }

    /** What a contact picker (ContactsChatActivity) leaves when it hands back these people (id, name). */
    protected String picked(String... idAndNames) {
        org.json.JSONArray out = new org.json.JSONArray();
        com.belvovio.propro.base.MyApplication application = (com.belvovio.propro.base.MyApplication) app;
        application.clearList();
        try {
            for (int i = 0; i < idAndNames.length; i += 2) {
                application.addData(new com.belvovio.propro.propro.bean.AZAddressBook(idAndNames[i + 1], idAndNames[i], "", "", "", "", ""));
                out.put(new org.json.JSONObject().put("id", idAndNames[i]).put("name", idAndNames[i + 1]).put("logo", ""));
            }
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
        return out.toString();
    }

    protected Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Waits until the backend has answered a request to this path and the reply has been handled. */
    protected void served(String path) {
        Net.until(() -> {
            synchronized (b.log) {
                for (Backend.Request r : b.log) if (r.path.equals(path)) return Net.answered();
            }
            return false;
        });
    }

    /** The last request to a path. */
    protected Backend.Request last(String path) {
        synchronized (b.log) {
            for (int i = b.log.size() - 1; i >= 0; i--) if (b.log.get(i).path.equals(path)) return b.log.get(i);
        }
        throw new AssertionError("no request to " + path);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The first view under root showing exactly this text (null if none). */
    protected static TextView find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView t = find(((ViewGroup) root).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    protected static boolean shows(Activity a, String text) {
        layout(a.getWindow().getDecorView());
        return find(a.getWindow().getDecorView(), text) != null;
    }

    protected static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        root.getViewTreeObserver().dispatchOnGlobalLayout();
    }

    /** The row of a list at this position, after laying the list's window out. */
    protected static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        layout(list.getRootView());
        list.scrollToPosition(position);
        layout(list.getRootView());
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, h);
        return h.itemView;
    }

    protected static int count(RecyclerView list) {
        return list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }

    /** All visible texts under a view. */
    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        texts(v, out);
        return out;
    }

    private static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
