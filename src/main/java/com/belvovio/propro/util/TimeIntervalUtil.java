package com.belvovio.propro.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** How long ago a "yyyy-MM-dd HH:mm:ss" time was, as list rows show it. */
public class TimeIntervalUtil {

    /**
     * "刚刚" under a minute, "N分钟前" under an hour, "N小时前" under a day, "N天前" under 30 days,
     * else the date "yyyy-MM-dd". A time that does not parse is returned as it is.
     */
    public static String getTimeInterval(String time) {
        Date date;
        try {
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        } catch (ParseException | NullPointerException e) {
            return time;
        }
        long minutes = (System.currentTimeMillis() - date.getTime()) / (60 * 1000);
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        } else if (minutes < 30 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }
}
