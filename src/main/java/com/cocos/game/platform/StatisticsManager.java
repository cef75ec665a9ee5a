/*
 * Forwards play-time reports to the one host listener in a static field;
 * unregistOnHostLoginListener clears it, and reports sent while none is registered are dropped.
 */
package com.cocos.game.platform;

public class StatisticsManager {
    private static StatisticsListener statisticsListener;

    public static void registStatisticsListener(StatisticsListener listener) {
        statisticsListener = listener;
    }

    public static void unregistOnHostLoginListener() {
        statisticsListener = null;
    }

    public static void sendHostStatistics(long time) {
        if (statisticsListener != null) {
            statisticsListener.playGameTime(time);
        }
    }

    public interface StatisticsListener {
        void playGameTime(long time);

    }
}
