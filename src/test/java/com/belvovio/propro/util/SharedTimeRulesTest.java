package com.belvovio.propro.util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The time rules list rows, sign-in, meeting booking and publishing rest on. */
@RunWith(RobolectricTestRunner.class)
public class SharedTimeRulesTest {

    private static String ago(long ms) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(System.currentTimeMillis() - ms));
    }

    @Test
    public void postTimesReadAsHowLongAgo() {
        assertEquals("刚刚", TimeIntervalUtil.getTimeInterval(ago(20 * 1000)));
        assertEquals("5分钟前", TimeIntervalUtil.getTimeInterval(ago(5 * 60 * 1000 + 10 * 1000)));
        assertEquals("3小时前", TimeIntervalUtil.getTimeInterval(ago(3 * 3600 * 1000 + 60 * 1000)));
        assertEquals("2天前", TimeIntervalUtil.getTimeInterval(ago(2 * 24 * 3600 * 1000L + 60 * 1000)));
        assertEquals("2019-03-04", TimeIntervalUtil.getTimeInterval("2019-03-04 10:20:30"));
        assertEquals("昨天", TimeIntervalUtil.getTimeInterval("昨天"));
    }

    @Test
    public void timeDifferenceIsMinutesFromFirstToSecond() {
        // sign-in refuses a new record within 15 minutes of the last one
        assertEquals(15, TimeNowUtil.getTimeDifference("2024-05-01 08:00:00", "2024-05-01 08:15:59"));
        // a meeting slot that started already has a positive difference to now
        assertTrue(TimeNowUtil.getTimeDifference("2020-01-01 00:00:00", TimeNowUtil.getCurrentTime()) > 0);
        // rent months: a start after the end gives a negative difference
        assertTrue(TimeNowUtil.getTimeDifference("2024-06-01 00:00:00", "2024-05-01 00:00:00") < 0);
    }

    @Test
    public void todayAndThisWeekHaveTheFormsTheScreensCut() {
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()), TimeNowUtil.getNowDay());
        String week = TimeNowUtil.getWeek().replace("/", "-");
        String monday = week.substring(0, 10);
        String sunday = week.substring(11, 21);
        assertEquals(6 * 24 * 60, TimeNowUtil.getTimeDifference(monday + " 00:00:00", sunday + " 00:00:00"));
        assertTrue(TimeNowUtil.getNowDay().compareTo(monday) >= 0 && TimeNowUtil.getNowDay().compareTo(sunday) <= 0);
    }

    @Test
    public void dateComparisonsAndStamps() {
        // an activity's end before its start is refused
        assertTrue(DateUtils.isDateOneBigger("2024-05-01 10:00:00", "2024-05-01 09:59:00"));
        assertFalse(DateUtils.isDateOneBigger("2024-05-01 10:00:00", "2024-05-01 10:00:00"));
        // sign-in resets its state on a new day; the stored day may be unpadded
        assertTrue(DateUtils.isDate2Bigger("2018-1-1", "2024-05-01"));
        assertFalse(DateUtils.isDate2Bigger("2024-05-01", "2024-05-01"));
        String stamp = String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse("2024-05-01 10:20:30", new java.text.ParsePosition(0)).getTime());
        assertEquals("2024-05-01 10:20:30", DateUtils.stampToDate(stamp));
    }
}
