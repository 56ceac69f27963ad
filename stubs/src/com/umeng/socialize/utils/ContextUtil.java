// Stand-in for Umeng's com.umeng.socialize.utils.ContextUtil (share SDK helper, not served by any Maven registry):
// the application context and its package name.
package com.umeng.socialize.utils;

import android.content.Context;

public class ContextUtil {

    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getPackageName() {
        return getContext().getPackageName();
    }
}
