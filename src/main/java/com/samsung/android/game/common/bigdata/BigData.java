package com.samsung.android.game.common.bigdata;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.samsung.android.game.common.utility.LogUtil;

import java.util.Map;

/**
 * The old common library's event logging: each FirebaseKey event goes to Firebase Analytics under
 * its Firebase name (getFb), and, where the key has a Samsung Analytics name, to Samsung Analytics
 * in the form its type (FirebaseKey.EVENT_*) gives: a page view, an event, or an event with a
 * detail, a value or dimensions.
 */
public final class BigData {

    private static final String PARAM_DETAIL = "det";
    private static final String PARAM_VALUE = "ev";

    private BigData() {
    }

    public static void sendFBLog(FirebaseKey.Pair key) {
        log(key, null, null, null);
    }

    public static void sendFBLog(FirebaseKey.Pair key, String detail) {
        log(key, detail, null, null);
    }

    public static void sendFBLog(FirebaseKey.Pair key, long value) {
        log(key, null, value, null);
    }

    public static void sendFBLog(FirebaseKey.Pair key, String detail, long value) {
        log(key, detail, value, null);
    }

    public static void sendFBLog(FirebaseKey.Pair key, Map<String, String> dimensions) {
        log(key, null, null, dimensions);
    }

    /** An item of a content list (a theme of the discovery page) shown to the user, under key. */
    public static void sendFBLogItemImpression(FirebaseKey.Pair key, String selectContent, String channel, int themeIndex,
                                               String bannerType, int position, String deeplink, String packageName) {
        Bundle bundle = itemBundle(channel, themeIndex, bannerType, position, packageName);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, selectContent);
        bundle.putString(FirebaseAnalytics.Param.DESTINATION, deeplink);
        logFirebase(key.getFb(), bundle);
    }

    /** An item (an ad or banner of the main page) shown to the user, under key, with its dimensions. */
    public static void sendFBLogItemImpression(FirebaseKey.Pair key, Map<String, String> dimensions, String channel, int themeIndex,
                                               String bannerType, int position, String deeplink, String packageName) {
        Bundle bundle = itemBundle(channel, themeIndex, bannerType, position, packageName);
        for (Map.Entry<String, String> entry : dimensions.entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        bundle.putString(FirebaseAnalytics.Param.DESTINATION, deeplink);
        logFirebase(key.getFb(), bundle);
    }

    /** An item of a content list shown to the user, with no event key of its own. */
    public static void sendFBLogItemImpression(String channel, int themeIndex, String bannerType, int position,
                                               String deeplink, String packageName) {
        Bundle bundle = itemBundle(channel, themeIndex, bannerType, position, packageName);
        bundle.putString(FirebaseAnalytics.Param.DESTINATION, deeplink);
        logFirebase(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
    }

    /** An item of a content list whose app is already installed, shown to the user, under key. */
    public static void sendFBLogShowEvent(FirebaseKey.Pair key, String selectContent, String channel, int themeIndex,
                                          String bannerType, int position, String packageName) {
        Bundle bundle = itemBundle(channel, themeIndex, bannerType, position, packageName);
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, selectContent);
        logFirebase(key.getFb(), bundle);
    }

    public static void setFBUserProperty(FirebaseKey.UserProperty property) {
        FirebaseAnalytics analytics = analytics();
        if (analytics != null) {
            analytics.setUserProperty(property.getGroupName(), property.getPropertyName());
        }
    }

    private static void log(FirebaseKey.Pair key, String detail, Long value, Map<String, String> dimensions) {
        Bundle bundle = new Bundle();
        if (detail != null) bundle.putString(PARAM_DETAIL, detail);
        if (value != null) bundle.putLong(PARAM_VALUE, value);
        if (dimensions != null) {
            for (Map.Entry<String, String> entry : dimensions.entrySet()) {
                bundle.putString(entry.getKey(), entry.getValue());
            }
        }
        logFirebase(key.getFb(), bundle);

        if (key.getType() == FirebaseKey.EVENT_SCREEN) {
            SALogging.sendSamsungAnalyticsPageLog(key.getScreenId());
            return;
        }
        String sa = key.getSa();
        if (sa == null) {
            return;
        }
        String screen = key.getScreenId();
        if (dimensions != null) {
            SALogging.sendSamsungAnalyticsDimensionLog(screen, sa, dimensions);
        } else if (detail != null && value != null) {
            SALogging.sendSamsungAnalyticsDetailValueLog(screen, sa, detail, value);
        } else if (detail != null) {
            SALogging.sendSamsungAnalyticsDetailLog(screen, sa, detail);
        } else if (value != null) {
            SALogging.sendSamsungAnalyticsValueLog(screen, sa, value);
        } else {
            SALogging.sendSamsungAnalyticsEventLog(screen, sa);
        }
    }

    private static Bundle itemBundle(String channel, int themeIndex, String bannerType, int position, String packageName) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, channel);
        bundle.putLong(FirebaseAnalytics.Param.ITEM_LIST_ID, themeIndex);
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, bannerType);
        bundle.putLong(FirebaseAnalytics.Param.INDEX, position);
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, packageName);
        return bundle;
    }

    private static void logFirebase(String event, Bundle bundle) {
        FirebaseAnalytics analytics = analytics();
        if (analytics != null) {
            analytics.logEvent(event, bundle);
        }
    }

    /** Null until the app's Firebase is initialized; the event is then only written to the log. */
    private static FirebaseAnalytics analytics() {
        try {
            Context context = FirebaseApp.getInstance().getApplicationContext();
            return FirebaseAnalytics.getInstance(context);
        } catch (IllegalStateException e) {
            LogUtil.d("Firebase is not initialized");
            return null;
        }
    }
}
