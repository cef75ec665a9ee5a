/*
 * Static helpers that write each analytics call to the debug log and then forward it. Calls with
 * string ids go to one BigData class, and calls with a DexEvent go to the sendFBLog methods of
 * another.
 */
package com.samsung.android.game.gamehome.dex.utils;

import com.sec.game.gamecast.common.bigdata.BigData;
import com.sec.game.gamecast.common.logger.SLog;
import com.samsung.android.game.gamehome.dex.utils.DexFirebaseKey.DexEvent;

public class SAUtilDeX {
    /**
     * Screen, event and detail ids pass through unchanged; the string overloads differ only in
     * which extra value goes along.
     */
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

    /** A page view of the event's screen. */
    public static void sendScreenLog(DexEvent event) {
        SLog.d("screen: " + event.getScreenId());
        BigData.sendSALog(event.getScreenId());
    }

    /** The event under its Firebase name and, by its type, its SA screen and event ids. */
    public static void sendSALog(DexEvent event) {
        SLog.d(String.valueOf(event));
        com.samsung.android.game.common.bigdata.BigData.sendFBLog(event);
    }

    /**
     * Like the single-event form, with a detail string passed along as well.
     */
    public static void sendSALog(DexEvent event, String detail) {
        SLog.d(event + ", detail: " + detail);
        com.samsung.android.game.common.bigdata.BigData.sendFBLog(event, detail);
    }
}
