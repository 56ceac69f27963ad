package com.belvovio.propro;

import android.content.Context;
import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.belvovio.propro.util.VolleySingleton;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Waits for Volley's replies: idles the main looper until the condition holds (10 s at most). */
public final class Net {

    /** The app's Volley requests queued since watch() whose replies have not been handed on yet. */
    private static final Set<Request<?>> unanswered = ConcurrentHashMap.newKeySet();
    private static RequestQueue watched;

    private Net() {
    }

    /** Starts keeping count of the app's Volley requests afresh (before a test's screens start). */
    public static void watch(Context app) {
        RequestQueue queue = VolleySingleton.getVolleySingleton(app).getRequestQueue();
        if (queue != watched) {
            watched = queue;
            queue.addRequestEventListener((request, event) -> {
                if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) unanswered.add(request);
                if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) unanswered.remove(request);
            });
        }
        unanswered.clear();
    }

    /** Whether every request queued since watch() has had its reply handed to the screen. */
    public static boolean answered() {
        return unanswered.isEmpty();
    }

    public static void until(BooleanSupplier done) {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting for the backend's reply");
    }
}
