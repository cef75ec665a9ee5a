/*
 * Part of the stand-in for the Samsung Marketing Platform (SMP) push SDK, whose implementation the
 * tree lacks (only its facade Smp, SmpFeature, SmpFcmService and some pieces stand there). SMP is a
 * marketing push service: it is not rebuilt. This stand-in keeps the SDK's local state (GUID, SMP id,
 * opt-in, push type and token) in shared preferences and answers from it; nothing reaches an SMP
 * server, so no marketing message comes from one, and push registration fails: there is no push
 * token here.
 */
package com.samsung.android.sdk.smp.interfaceimpl;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.samsung.android.sdk.smp.SmpCallback;
import com.samsung.android.sdk.smp.SmpConstants;
import com.samsung.android.sdk.smp.SmpInitOptions;
import com.samsung.android.sdk.smp.SmpListeners;
import com.samsung.android.sdk.smp.SmpResult;
import com.samsung.android.sdk.smp.common.preference.PrefManager;
import com.samsung.android.sdk.smp.common.util.SmpLog;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public final class SmpInterfaceImpl {
    private static final String TAG = "SmpInterfaceImpl";
    private static SmpListeners.SmpInitResultListener initResultListener;
    private static SmpListeners.SmpPushResultListener pushResultListener;

    private SmpInterfaceImpl() {
    }

    public static void init(Context context, String appId, SmpConstants.PushModeForHkAndMo pushMode, SmpInitOptions options) {
        SmpLog.init(options.isEnableDebugLog());
        PrefManager prefs = PrefManager.getInstance(context);
        prefs.putString("app_id", appId);
        prefs.putString("opt_in_policy", SmpConstants.OptInPolicy.getName(options.getOptInPolicy()));
        String pushType = pushMode == SmpConstants.PushModeForHkAndMo.SPP_ONLY_MODE
                ? SmpConstants.PUSH_TYPE_SPP : SmpConstants.PUSH_TYPE_FCM;
        prefs.putString("push_type", pushType);
        if (prefs.getString("smp_id") == null) {
            prefs.putString("smp_id", UUID.randomUUID().toString());
        }
        SmpLog.hi(TAG, "initialized on the device; no SMP server to register with");
        if (initResultListener != null) {
            initResultListener.onSuccess();
        }
        if (pushResultListener != null) {
            pushResultListener.onFail(pushType, "-1", "no push service on this device");
        }
    }

    public static String getGuid(Context context) {
        return PrefManager.getInstance(context).getString("guid");
    }

    public static void getGuid(Context context, SmpCallback.Success<String> callback) {
        callback.onSuccess(getGuid(context));
    }

    public static void setGuid(Context context, String guid) {
        PrefManager.getInstance(context).putString("guid", guid);
    }

    public static void setGuid(Context context, String guid, SmpCallback.Success<Void> callback) {
        setGuid(context, guid);
        callback.onSuccess(null);
    }

    /**
     * The timeout is ignored. The value comes straight from local preferences, false if it was
     * never set, with no server round trip.
     */
    public static SmpResult getOptIn(Context context, int timeout) {
        return SmpResult.success(PrefManager.getInstance(context).getBoolean(SmpConstants.OPTIN));
    }

    /**
     * The timeout is ignored and nothing reaches a server. The opt-in and its time are only stored
     * locally, and the result always succeeds.
     */
    public static SmpResult setOptIn(Context context, boolean optIn, long doiTime, int timeout) {
        PrefManager prefs = PrefManager.getInstance(context);
        prefs.putBoolean(SmpConstants.OPTIN, optIn);
        prefs.putLong(SmpConstants.OPTIN_TIME, doiTime);
        return SmpResult.success(optIn);
    }

    public static String getSmpID(Context context) {
        return PrefManager.getInstance(context).getString("smp_id");
    }

    public static void getSmpId(Context context, SmpCallback.Success<String> callback) {
        callback.onSuccess(getSmpID(context));
    }

    public static String getPushToken(Context context) {
        return PrefManager.getInstance(context).getString("push_token");
    }

    public static void getPushToken(Context context, SmpCallback.Success<String> callback) {
        callback.onSuccess(getPushToken(context));
    }

    public static String getPushType(Context context) {
        return PrefManager.getInstance(context).getPushType();
    }

    public static void getPushType(Context context, SmpCallback.Success<String> callback) {
        callback.onSuccess(getPushType(context));
    }

    public static SmpResult clearData(Context context, int timeout) {
        PrefManager.getInstance(context).clear();
        return SmpResult.success(null);
    }

    public static void setSmpInitResultListener(SmpListeners.SmpInitResultListener listener) {
        initResultListener = listener;
    }

    public static void setSmpPushResultListener(SmpListeners.SmpPushResultListener listener) {
        pushResultListener = listener;
    }

    public static void removeSmpInitResultListener() {
        initResultListener = null;
    }

    public static void removeSmpPushResultListener() {
        pushResultListener = null;
    }

    public static void appUpdated(Context context) {
        SmpLog.i(TAG, "app updated");
    }

    public static void bootCompleted(Context context) {
        SmpLog.i(TAG, "boot completed");
    }

    public static void feedback(Context context, String marketingId, String event) {
        SmpLog.w(TAG, "no SMP server: feedback " + event + " for " + marketingId + " is not sent");
    }

    // App filters and app referrers: key/value pairs the app hands the SDK for targeting, kept
    // in their own preference files (no server to send them to).
    private static SharedPreferences store(Context context, String name) {
        return context.getSharedPreferences("smp_stand_in_" + name, Context.MODE_PRIVATE);
    }

    private static void put(Context context, String name, Map<String, String> data) {
        SharedPreferences.Editor editor = store(context, name).edit();
        for (Map.Entry<String, String> entry : data.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        editor.apply();
    }

    public static void setAppFilter(Context context, String key, String value) {
        store(context, "app_filter").edit().putString(key, value).apply();
    }

    public static void setAppFilter(Context context, Map<String, String> data) {
        put(context, "app_filter", data);
    }

    public static void clearAppFilter(Context context, String key) {
        store(context, "app_filter").edit().remove(key).apply();
    }

    public static void clearAllAppFilter(Context context) {
        store(context, "app_filter").edit().clear().apply();
    }

    public static String getAppFilter(Context context, String key) {
        return store(context, "app_filter").getString(key, null);
    }

    public static Set<String> getAppFilterKeySet(Context context) {
        return new HashSet<>(store(context, "app_filter").getAll().keySet());
    }

    public static void setAppReferrer(Context context, String key, String value) {
        store(context, "app_referrer").edit().putString(key, value).apply();
    }

    public static void setAppReferrer(Context context, Map<String, String> data) {
        put(context, "app_referrer", data);
    }

    public static void clearAppReferrer(Context context, String key) {
        store(context, "app_referrer").edit().remove(key).apply();
    }

    public static void clearAllAppReferrer(Context context) {
        store(context, "app_referrer").edit().clear().apply();
    }

    public static String getAppReferrer(Context context, String key) {
        return store(context, "app_referrer").getString(key, null);
    }

    public static Set<String> getAppReferrerKeySet(Context context) {
        return new HashSet<>(store(context, "app_referrer").getAll().keySet());
    }

    /** The referrer parameters of a landing deep link: the query parameters of its data URI. */
    public static Map<String, String> getParsedReferrerMap(Intent landingIntent) {
        Map<String, String> map = new HashMap<>();
        Uri uri = landingIntent.getData();
        if (uri != null && uri.isHierarchical()) {
            for (String name : uri.getQueryParameterNames()) {
                map.put(name, uri.getQueryParameter(name));
            }
        }
        return map;
    }
}
