/*
 * Passes a tag and message unchanged to Android's error-level log.
 */
package com.belvovio.propro.util;

import android.util.Log;

/** Error logging. */
public class LogUtils {

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
