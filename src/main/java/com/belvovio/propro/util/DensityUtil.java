/*
 * Converts dp values to pixels with the display density and reads the screen height in pixels.
 */
package com.belvovio.propro.util;

import android.content.Context;

/** dp to px, and the screen height. */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 rounds to the nearest pixel for positive values, e.g. 10 dp at density 2.75
        // gives 28.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, int dpValue) {
        return dip2px(context, dpValue);
    }

    public static int mGetScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
