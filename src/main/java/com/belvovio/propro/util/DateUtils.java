package com.belvovio.propro.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Date comparisons and timestamp formatting. */
public class DateUtils {

    /** A millisecond timestamp as "yyyy-MM-dd HH:mm:ss"; the text itself if it is not a number. */
    public static String stampToDate(String stamp) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(Long.parseLong(stamp.trim())));
        } catch (NumberFormatException | NullPointerException e) {
            return stamp;
        }
    }

    /** True if time1 is later than time2 (both "yyyy-MM-dd HH:mm:ss"); false if either does not parse. */
    public static boolean isDateOneBigger(String time1, String time2) {
        return compare(time1, time2, "yyyy-MM-dd HH:mm:ss") > 0;
    }

    /** True if date2 is later than date1 (both "yyyy-MM-dd"); false if either does not parse. */
    public static boolean isDate2Bigger(String date1, String date2) {
        return compare(date2, date1, "yyyy-MM-dd") > 0;
    }

    private static int compare(String a, String b, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
        try {
            return sdf.parse(a).compareTo(sdf.parse(b));
        } catch (ParseException e) {
            return 0;
        }
    }
}
