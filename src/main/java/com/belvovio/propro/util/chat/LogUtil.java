package com.belvovio.propro.util.chat;

import android.util.Log;

/**
 * Debug log of the chat screens, under one tag.
 */
public class LogUtil {

    private static final String TAG = "chat";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
