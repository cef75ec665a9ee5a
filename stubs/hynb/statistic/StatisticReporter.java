/*
 * Stand-in for the live-streaming partner SDK's statistics reporter (hynb.statistic.StatisticReporter);
 * the SDK and its statistics server are not to be had. Each report is written to logcat and nothing is
 * sent.
 */
package hynb.statistic;

import android.util.Log;

import java.util.Map;

public final class StatisticReporter {
    private static final StatisticReporter INSTANCE = new StatisticReporter();

    private StatisticReporter() {
    }

    public static StatisticReporter getInstance() {
        return INSTANCE;
    }

    public void report(String event, Map<String, String> params) {
        Log.i("StatisticReporter", event + " " + params);
    }
}
