package app.util8;

/**
 * Defaults to a 500 ms interval. lastTimeMillis starts at 0, so the first call is never throttled.
 */
public final class ClickThrottle {
    public final long intervalMillis;
    public long lastTimeMillis;

    public ClickThrottle() {
        this(500L);
    }

    public ClickThrottle(long j) {
        this.intervalMillis = j;
    }

    // Records this call and reports whether it came within the interval of the previous one.
    public final boolean isThrottled() {
        boolean mCurrentTimeMs = false;
        long currentTimeMillis = System.currentTimeMillis();
        long j = currentTimeMillis - this.lastTimeMillis;
        // Updated even on throttled calls: at 500 ms, calls at 1000, 1300 and 1700 give gaps 300
        // and 400, both throttled.
        this.lastTimeMillis = currentTimeMillis;
        if (j < this.intervalMillis) {
            mCurrentTimeMs = true;
        }
        return mCurrentTimeMs;
    }
}
