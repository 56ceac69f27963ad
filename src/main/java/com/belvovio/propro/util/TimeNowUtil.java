package com.belvovio.propro.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/** The current date in the forms the screens show, and the minutes between two times. */
public class TimeNowUtil {

    private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    /** 1 to 12. */
    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /** Today as "yyyy-MM-dd". */
    public static String getNowDay() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Calendar.getInstance().getTime());
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    public static String getCurrentTime() {
        return new SimpleDateFormat(FORMAT, Locale.CHINA).format(Calendar.getInstance().getTime());
    }

    /** This week, Monday to Sunday, as "yyyy/MM/dd-yyyy/MM/dd". */
    public static String getWeek() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd", Locale.CHINA);
        String monday = sdf.format(c.getTime());
        c.add(Calendar.DAY_OF_MONTH, 6);
        return monday + "-" + sdf.format(c.getTime());
    }

    /** Whole minutes from startTime to endTime (both "yyyy-MM-dd HH:mm:ss"); negative if end is earlier, 0 if either does not parse. */
    public static long getTimeDifference(String startTime, String endTime) {
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT, Locale.CHINA);
        try {
            return (sdf.parse(endTime).getTime() - sdf.parse(startTime).getTime()) / (60 * 1000);
        } catch (ParseException e) {
            return 0;
        }
    }
}
