package com.samsung.android.game.gamehome.dex.utils;

import com.sec.game.gamecast.common.bigdata.BigData;
import com.sec.game.gamecast.common.logger.SLog;

/**
 * Each method logs the event at debug level, then passes the same arguments on to
 * BigData.sendSALog.
 */
public class SAUtilDeX {
    public static void sendSALog(String screenId, String eventId, String detailId) {
        SLog.d("screen: " + screenId + ", event: " + eventId + ", detail: " + detailId);
        BigData.sendSALog(screenId, eventId, detailId);
    }

    public static void sendSALog(String screenId, String eventId) {
        SLog.d("screen: " + screenId + ", event: " + eventId);
        BigData.sendSALog(screenId, eventId);
    }

    public static void sendSALog(String screenId, String eventId, long value) {
        SLog.d("screen: " + screenId + ", event: " + eventId + ", value = " + value);
        BigData.sendSALog(screenId, eventId, value);
    }
}
