/*
 * Offers a shared singleton with time helpers: the current wall-clock time, local midnight of a
 * given instant, and a whole-day count between two instants after both are cut to their day
 * starts.
 */
package com.samsung.android.game.gamehome.gmp;

import com.samsung.android.game.gamehome.log.logger.AppLogger2;

import java.util.Calendar;

public final class DateUtils2 {

    public static final DateUtils2 INSTANCE = new DateUtils2();

    public final long now() {
        return System.currentTimeMillis();
    }

    public final long startOfDay(long time) {
        // Calendar.getInstance uses the default time zone and locale, so day boundaries follow the
        // device's zone.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public final int daysBetween(long t1, long t2) {
        // Ordered input needs no change, and swapping the reversed case means the result is never
        // negative.
        if (t1 < t2) {
        } else if (t1 > t2) {
            // Arguments are in the wrong order: log and swap them
            AppLogger2.log("time is wrong. t1 = " + t1 + ", t2 = " + t2);
            long tmp = t1;
            t1 = t2;
            t2 = tmp;
        } else {
            // t1 == t2
            return 0;
        }
        // Cutting both times to midnight counts calendar dates rather than elapsed hours, so 23:00
        // and 01:00 the next day give 1.
        long dayStartT1 = startOfDay(t1);
        long dayStartT2 = startOfDay(t2);
        long diff = dayStartT2 - dayStartT1;
        final long ONE_DAY = 24 * 60 * 60 * 1000L;
        // Rounding absorbs daylight-saving days, for example a 23-hour gap gives 0.958 and rounds
        // to 1.
        return (int) Math.round((double) diff / ONE_DAY);
    }
}
