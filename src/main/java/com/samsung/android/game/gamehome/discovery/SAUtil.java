/*
 * Sends screen-analytics events through BigData and tags each one with a screen code chosen by the
 * runtime type of the given context. The three overloads differ only in whether they pass an event
 * and a detail. If the context is not one of the recognised discovery activities, the call logs a
 * debug line and sends nothing.
 */
package com.samsung.android.game.gamehome.discovery;

import android.content.Context;

import com.sec.game.gamecast.common.bigdata.BigData;
import com.sec.game.gamecast.common.logger.SLog;

class SAUtil {
    static void sendSALog(Context context) {
        String screen = getScreen(context);
        if (screen == null) {
            SLog.d("Invalid screen detected: " + context);
        } else {
            SLog.d("screen: " + screen);
            BigData.sendSALog(screen);
        }
    }

    static void sendSALog(Context context, String event) {
        String screen = getScreen(context);
        if (screen == null) {
            SLog.d("Invalid screen detected: " + context);
        } else {
            SLog.d("screen: " + screen + ", event: " + event);
            BigData.sendSALog(screen, event);
        }
    }

    static void sendSALog(Context context, String event, String detail) {
        String screen = getScreen(context);
        if (screen == null) {
            SLog.d("Invalid screen detected: " + context);
        } else {
            SLog.d("screen: " + screen + ", event: " + event + ", detail: " + detail);
            BigData.sendSALog(screen, event, detail);
        }
    }

    /**
     * Checks are instanceof, so subclasses of these activities get their parent's code. Any other
     * context yields null.
     */
    private static String getScreen(Context context) {
        if (context instanceof DiscoveryMainActivity) {
            return "120";
        }

        if (context instanceof DiscoveryThemeActivity) {
            return "121";
        }

        if (context instanceof DiscoveryGameDetailsActivity) {
            return "122";
        }

        return null;
    }
}
