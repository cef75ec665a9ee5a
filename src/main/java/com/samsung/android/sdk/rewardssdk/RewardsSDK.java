/*
 * Static entry point that keeps the app context, a string key-value config map and the
 * AIDL-availability flag, all shared by every caller. init must run first. It records the
 * settings, fills configMap from the cached copy in shared preferences for the chosen environment
 * or else from a bundled raw JSON file, and probes for the ISACallback class. The point and token
 * calls then chain asynchronously: fetchConfig refreshes and re-caches the config, TokenManager
 * supplies a token, and RewardsPointRequester fetches the points. Each stage reports to the
 * caller's listener.
 */
package com.samsung.android.sdk.rewardssdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.solvalor.sa.aidl.ISACallback;
import com.samsung.android.game.common.gos.BindStatusLogger;

import java.io.InputStreamReader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.samsung.android.game.gamehome.R;

public class RewardsSDK {
    private static final String TAG = "RewardsSDK";
    private static Context appContext;
    /**
     * Filled by init and updated key by key on each config refresh; when a key arrives again, the
     * later value replaces the earlier one.
     */
    private static Map<String, String> configMap = new ArrayMap<>();
    /**
     * Set by init only when ISACallback loads; the calls that fetch a token check it before doing
     * any work.
     */
    static boolean aidlAvailable = false;

    /**
     * Static holder for the settings passed to init, with environment normalized to 0, 1 or 2.
     */
    public static class RewardsConfig {
        static int appNameResId;
        static String cpName;
        static int environment;
        static boolean initialized;
        static String defaultValue = "";
    }

    public static Map getConfigMap() {
        return configMap;
    }

    public static String getTag() {
        return TAG;
    }

    public static Context getContext() {
        return appContext;
    }

    private RewardsSDK() {
    }

    @Keep
    public static void cancelAll() {
        // Cancels all calls that are queued or running on the shared client's dispatcher.
        HttpClientHolder.getClient().dispatcher().cancelAll();
    }

    @Keep
    public static void init(Context context, @StringRes int appNameResId, @NonNull String cpName, @NonNull int environment) {
        Logger.info(TAG, "init start");
        // Keeps the application context rather than the context passed in, so a passed activity is
        // not held by the static field.
        appContext = context.getApplicationContext();
        RewardsConfig.appNameResId = appNameResId;
        RewardsConfig.cpName = cpName;
        RewardsConfig.initialized = true;
        // values other than 0 and 1 are stored as 2
        RewardsConfig.environment = environment == 0 ? 0 : environment == 1 ? 1 : 2;
        try {
            // The cache key includes the environment, for example "Config1", so each environment
            // keeps its own copy; mode 0 is MODE_PRIVATE.
            String string = getContext().getSharedPreferences(TAG, 0).getString("Config" + RewardsConfig.environment, "");
            if (!TextUtils.isEmpty(string)) {
                // The cached string must be a JSON object of string values; a non-object or
                // non-string value throws, is caught below, and leaves configMap partly filled.
                Iterator<Map.Entry<String, JsonElement>> it = ((JsonObject) JsonParser.parseReader(new StringReader(string))).entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry next = it.next();
                    configMap.put((String) next.getKey(), ((JsonElement) next.getValue()).getAsString());
                }
            } else {
                // no cached config yet: fall back to the bundled one, staging for environment 1
                try (InputStreamReader inputStreamReader = new InputStreamReader(appContext.getResources().openRawResource(RewardsConfig.environment == 1 ? R.raw.config_stg : R.raw.config_prd), StandardCharsets.UTF_8)) {
                    // Entries go into the same map that the cache path fills, and
                    // try-with-resources closes the reader even if parsing throws.
                    Iterator<Map.Entry<String, JsonElement>> it2 = ((JsonObject) JsonParser.parseReader(inputStreamReader)).entrySet().iterator();
                    while (it2.hasNext()) {
                        Map.Entry next2 = it2.next();
                        configMap.put((String) next2.getKey(), ((JsonElement) next2.getValue()).getAsString());
                    }
                }
            }
        } catch (Exception e) {
            // Config errors are only printed, so init still completes and isInitialized becomes
            // true with whatever was loaded.
            e.printStackTrace();
        }
        try {
            // Loading the class through the caller's class loader shows whether the AIDL interface
            // is packaged; if it fails, aidlAvailable stays false and later token requests fail at
            // once.
            context.getClassLoader().loadClass(ISACallback.class.getName());
            aidlAvailable = true;
        } catch (Throwable unused) {
            Logger.error("no AIDL file");
        }
        Logger.info(TAG, "init end");
    }

    @Keep
    public static boolean isInitialized() {
        return appContext != null;
    }

    @Keep
    public static void setCustomLog(CustomLog customLog) {
        Logger.setCustomLog(customLog);
    }

    @Keep
    public static void getRewardsAccessToken(@NonNull final String cpName, @NonNull final AccountAccessTokenListener listener) {
        Logger.info(TAG, "getCpAccessToken cpName: rewards");
        if (!aidlAvailable) {
            Logger.error(BindStatusLogger.concat(TAG, "no AIDL class, can not get token!"));
            listener.onFail("getCpAccessToken error : no AIDL class, can not get token!", cpName);
            return;
        }
        // The config is refreshed before every token request, and the token is fetched whether the
        // refresh succeeds or fails, so on error the cached or bundled config stays in use.
        RewardsPointRequester.fetchConfig(new RewardsPointRequester.TokenCallback() {
            @Override
            public void onSuccess(String str) {
                try {
                    // Expects a JSON array of objects with configKey and configValue; each pair
                    // overwrites its key in configMap, so {"configKey":"A","configValue":"x"} sets
                    // A to x.
                    java.util.List<JsonElement> arrayList = JsonParser.parseReader(new StringReader(str)).getAsJsonArray().asList();
                    for (int i = 0; i < arrayList.size(); i++) {
                        JsonElement jsonElement = arrayList.get(i);
                        RewardsSDK.getConfigMap().put(jsonElement.getAsJsonObject().get("configKey").getAsString(), jsonElement.getAsJsonObject().get("configValue").getAsString());
                    }
                    // The whole merged map, not just the fetched pairs, is saved under the
                    // environment's key for the next init; apply writes it asynchronously.
                    RewardsSDK.getContext().getSharedPreferences(RewardsSDK.getTag(), 0).edit().putString("Config" + RewardsConfig.environment, new Gson().toJson(RewardsSDK.getConfigMap())).apply();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached even if parsing failed, since the catch above only logs the error.
                TokenManager.getInstance().getAccessToken("rewards", cpName, listener);
            }

            @Override
            public void onError(String str) {
                Logger.error(str);
                TokenManager.getInstance().getAccessToken("rewards", cpName, listener);
            }
        });
    }

    @Keep
    public static void getRewardsPoint(@NonNull final String cpName, @NonNull final RewardsGetPointListener listener) {
        Logger.info(TAG, "getRewardsPoint");
        if (!aidlAvailable) {
            Logger.error(BindStatusLogger.concat(TAG, "no AIDL class, can not get token!"));
            listener.onError("getRewardsPoint error : no AIDL class, can not get token!");
            return;
        }
        // The wrapper sees every error first. A message containing SCR0007 starts one fresh
        // token-and-point request through requestPoint, which passes the caller's listener
        // straight through, so a second SCR0007 reaches the caller instead of repeating.
        requestPointWithToken(cpName, new RewardsGetPointListener() {
            @Override
            public void onError(String str) {
                // retry once on SCR0007
                if (str.contains("SCR0007")) {
                    Logger.info(RewardsSDK.getTag(), "occur SCR0007, retry again!");
                    RewardsSDK.requestPoint(cpName, listener);
                    return;
                }
                listener.onError(str);
            }

            @Override
            public void onGetPoint(int i) {
                listener.onGetPoint(i);
            }
        });
    }

    /**
     * Variant without the retry wrapper, used for the retry; it still goes through
     * getRewardsAccessToken and its AIDL check.
     */
    public static void requestPoint(String cpName, RewardsGetPointListener listener) {
        requestPointWithToken(cpName, listener);
    }

    public static void requestAccumulativePoint(String cpName, RewardsGetPointListener listener) {
        requestAccumulativePointWithToken(cpName, listener);
    }

    @Keep
    public static void getRewardsAccumulativePoint(@NonNull final String cpName, @NonNull final RewardsGetPointListener listener) {
        Logger.info(TAG, "getRewardsAccumulativePoint");
        if (!aidlAvailable) {
            Logger.error(BindStatusLogger.concat(TAG, "no AIDL class, can not get token!"));
            listener.onError("getRewardsAccumulativePoint error : no AIDL class, can not get token!");
            return;
        }
        requestAccumulativePointWithToken(cpName, new RewardsGetPointListener() {
            @Override
            public void onError(String str) {
                // retry once on SCR0007
                if (str.contains("SCR0007")) {
                    Logger.info(RewardsSDK.getTag(), "occur SCR0007, retry again!");
                    RewardsSDK.requestAccumulativePoint(cpName, listener);
                    return;
                }
                listener.onError(str);
            }

            @Override
            public void onGetPoint(int i) {
                listener.onGetPoint(i);
            }
        });
    }

    @Keep
    public static void getRewardsPoint(@NonNull String cpName, @NonNull String cpAccessToken, @NonNull RewardsGetPointListener listener) {
        Logger.info(TAG, "getRewardsPoint by exist token, start get point");
        RewardsPointRequester.getPoint(cpAccessToken, cpName, listener);
    }

    @Keep
    @NonNull
    public static String getRewardsUrl(@NonNull String account) {
        String str;
        // Returns "about:blank" both when the key is absent and when it maps to null, so the
        // result is never null.
        if (!configMap.containsKey(account)) {
            str = "about:blank";
        } else {
            str = configMap.get(account);
            if (str == null) {
                str = "about:blank";
            }
        }
        return str;
    }

    public static String getConfigValue(String key) {
        // A null or empty key gives null; otherwise the result is the map's value, or null when
        // the key is absent.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        return configMap.get(key);
    }

    /**
     * Fetches a token and then the accumulated total; a token failure is reported through the
     * point listener with a "getCpAccessToken error : " prefix.
     */
    private static void requestAccumulativePointWithToken(final String cpName, final RewardsGetPointListener listener) {
        getRewardsAccessToken(cpName, new AccountAccessTokenListener() {
            @Override
            public void onFail(String str, String str2) {
                RewardsGetPointListener rewardsGetPointListener = listener;
                StringBuilder sb = new StringBuilder();
                sb.append("getCpAccessToken error : ");
                sb.append(str);
                rewardsGetPointListener.onError(sb.toString());
            }

            @Override
            public void onSuccess(String cpAccessToken, String cpName) {
                Logger.info(RewardsSDK.getTag(), "getRewardsAccessToken onSuccess, start get point");
                RewardsPointRequester.getAccumulativePoint(cpAccessToken, cpName, listener);
            }
        });
    }

    /**
     * Works like requestAccumulativePointWithToken but asks for the current balance.
     */
    private static void requestPointWithToken(final String cpName, final RewardsGetPointListener listener) {
        getRewardsAccessToken(cpName, new AccountAccessTokenListener() {
            @Override
            public void onFail(String str, String str2) {
                RewardsGetPointListener rewardsGetPointListener = listener;
                StringBuilder sb = new StringBuilder();
                sb.append("getCpAccessToken error : ");
                sb.append(str);
                rewardsGetPointListener.onError(sb.toString());
            }

            @Override
            public void onSuccess(String cpAccessToken, String cpName) {
                Logger.info(RewardsSDK.getTag(), "getRewardsAccessToken onSuccess, start get point");
                RewardsPointRequester.getPoint(cpAccessToken, cpName, listener);
            }
        });
    }
}
