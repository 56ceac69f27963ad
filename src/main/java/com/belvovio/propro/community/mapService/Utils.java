/*
 * Formats millisecond timestamps as text for the location screens.
 */
package com.belvovio.propro.community.mapService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 定位辅助工具
 */
public class Utils {

    /**
     * A single formatter is reused, with its pattern swapped on each call. SimpleDateFormat is not
     * thread-safe, which is why formatUTC is synchronized.
     */
    private static SimpleDateFormat sdf = null;

    public static synchronized String formatUTC(long time, String strPattern) {
        // A null or empty pattern falls back to "yyyy-MM-dd HH:mm:ss".
        if (strPattern == null || strPattern.isEmpty()) {
            strPattern = "yyyy-MM-dd HH:mm:ss";
        }
        if (sdf == null) {
            sdf = new SimpleDateFormat(strPattern, Locale.CHINA);
        } else {
            sdf.applyPattern(strPattern);
        }
        return sdf.format(new Date(time));
    }
}
