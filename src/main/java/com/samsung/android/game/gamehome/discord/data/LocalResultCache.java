/*
 * Keeps one value with a deadline. put stamps the deadline as now plus the time-to-live, get
 * returns the value only while valid() holds and otherwise resets and returns null, and
 * setInvalidPeriod forces a temporary miss. Every method is synchronized on the instance.
 */
package com.samsung.android.game.gamehome.discord.data;

import com.samsung.android.game.gamehome.log.logger.GLog;

public class LocalResultCache<E> {
    private volatile long mTimeTo;
    private E mHolder;
    private volatile long mTimeToLive;
    private volatile long mTimeEmulateInvalid;

    public LocalResultCache(long timeToLive) {
        GLog.d("ttl: " + timeToLive);
        this.mTimeToLive = timeToLive;
    }

    public synchronized void put(E holder) {
        GLog.d("put");
        this.mHolder = holder;
        // Every put restarts the full time-to-live, even when the same value is stored again.
        this.mTimeTo = System.currentTimeMillis() + mTimeToLive;
    }

    public synchronized void reset() {
        GLog.d("reset");
        this.mTimeTo = 0;
        this.mHolder = null;
    }

    public synchronized E get() {
        E result;
        if (valid()) {
            GLog.d("return");
            result = mHolder;
        } else {
            GLog.d("out of date: release");
            // A miss during an invalid period also drops the value, so it stays gone after the
            // period ends.
            reset();
            result = null;
        }

        return result;
    }

    public synchronized boolean valid() {
        // Valid needs a put since the last reset, an unpassed deadline, and a time past the
        // invalid mark. Example: ttl 60000 and put at t=1000 give validity until 61000;
        // setInvalidPeriod(5000) at t=2000 makes it invalid until 7000.
        return (mTimeTo != 0) && (mTimeTo > System.currentTimeMillis() && System.currentTimeMillis() > mTimeEmulateInvalid);
    }

    public synchronized void setInvalidPeriod(long period) {
        this.mTimeEmulateInvalid = System.currentTimeMillis() + period;
    }
}
