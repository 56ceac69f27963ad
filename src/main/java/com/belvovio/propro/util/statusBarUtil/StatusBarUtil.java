/*
 * Three helpers that set an activity's status bar: transparent with content drawn under it, a
 * solid colour from a resource, or only the text shade and layout flags.
 */
package com.belvovio.propro.util.statusBarUtil;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色与文字颜色
 */
public class StatusBarUtil {

    public static void transparencyBar(Activity activity) {
        Window window = activity.getWindow();
        // The translucent flag would override the colour set below, and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is what lets setStatusBarColor take effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setStatusBarColor(Activity activity, int colorId) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // colorId is a colour resource id, resolved to a colour value through ContextCompat.
        window.setStatusBarColor(ContextCompat.getColor(activity, colorId));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Replaces the whole flag set, so layout flags set earlier by transparencyBar are
            // cleared.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    /** dark: dark text on a light bar; isFullscreen: content under the bar */
    public static void setLightStatusBar(Activity activity, boolean dark, boolean isFullscreen) {
        int flags = isFullscreen ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE : 0;
        if (dark && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // Also replaces all flags: with dark and isFullscreen both false it sets 0 and clears
        // everything.
        activity.getWindow().getDecorView().setSystemUiVisibility(flags);
    }
}
