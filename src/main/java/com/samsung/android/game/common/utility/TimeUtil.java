/*
 * Day and month boundaries, formatted dates and freshness checks on epoch milliseconds. The
 * Calendar-based methods use the default time zone and locale. Each isInN method calls isInTime
 * with a fixed window in milliseconds; for example, isIn2min uses 120000 ms and isIn48Hour uses
 * 172800000 ms.
 */
package com.samsung.android.game.common.utility;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {
    public static long getDayEndTime(long start) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(start);
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        // The start of the next day minus 1 ms is the last millisecond of the day that contains
        // start.
        long dayStartNextDayTime = getDayStartTime(calendar.getTimeInMillis());
        return dayStartNextDayTime - 1;
    }

    public static long getDayStartTime(long time) {
        Calendar calendar = Calendar.getInstance();
        // Dropping the sub-second part zeroes the milliseconds, which the three set calls below
        // leave untouched. Example: 1234567 becomes 1234000.
        long timeInMillis = time - (time % 1000);
        calendar.setTimeInMillis(timeInMillis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar.getTimeInMillis();
    }

    public static String getCurDay() {
        SimpleDateFormat formatter =
                new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        String date = formatter.format(new Date(System.currentTimeMillis()));
        return date;
    }

    public static int getCurMonth() {
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so this returns 1 to 12.
        return cal.get(Calendar.MONTH) + 1;
    }

    public static String getMonthEnd() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, 1);
        // Day 0 rolls back to the last day of the previous month, which gives the current month's
        // end. Example: on the 31st, before a 30-day month, adding a month clamps to the 30th, and
        // day 0 then returns the 31st.
        calendar.set(Calendar.DAY_OF_MONTH, 0);

        DateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd", Locale.getDefault());
        return dateFormat.format(calendar.getTime());
    }

    public static boolean isInTime(long checkTime, long additionTime) {
        long currTime = System.currentTimeMillis();
        // A checkTime in the future gives a negative difference, so it counts as within the
        // window.
        return (currTime - checkTime) < additionTime;
    }

    public static boolean isIn2min(long checkTime) {
        return isInTime(checkTime, 120000L);
    }

    public static boolean isIn1Hour(long checkTime) {
        return isInTime(checkTime, 3600000L);
    }

    public static boolean isIn6Hour(long checkTime) {
        return isInTime(checkTime, 21600000L);
    }

    public static boolean isIn7days(long checkTime) {
        return isInTime(checkTime, 604800000L);
    }

    public static boolean isIn24Hour(long checkTime) {
        return isInTime(checkTime, 86400000L);
    }

    public static boolean isIn72Hour(long checkTime) {
        return isInTime(checkTime, 72 * 3600000L);
    }

    public static boolean isInSettingDays(long checkTime, int days) {
        // The 24L makes the whole product long, so large day counts don't overflow int. Example:
        // days = 3 gives 259200000 ms.
        long settingTime = 24L * 3600 * days * 1000L;
        return isInTime(checkTime, settingTime);
    }

    public static boolean isIn2Hour(long checkTime) {
        return isInTime(checkTime, 7200000L);
    }

    public static boolean isIn48Hour(long checkTime) {
        return isInTime(checkTime, 172800000L);
    }
}
