/*
 * Keeps game-service data in app preferences through PreferenceUtil: a per-package map of JSON
 * objects under one key, a launcher custom mode id, a clear-background flag and the time of the
 * last package-data prune. Every access to the package data reads the full map through
 * PreferenceUtil.getObject, and each write stores the full map back. getResolutionType and
 * getPerformanceModeOfAppInfo read single fields from one package's object with fallback values.
 * refreshPkgData drops entries for packages outside a given list.
 */
package com.samsung.android.game.common.gos;

import android.content.Context;
import android.util.Log;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.utility.PreferenceUtil;
import com.samsung.android.game.common.utility.TimeUtil;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import com.samsung.android.game.common.gos.BindStatusLogger;
import com.google.gson.reflect.TypeToken;

public class GOSUtil {
    private static final String PREF_KEY_GOS_PKG_DATA = "pref_key_gos_pkg_data";
    private static final String PREF_KEY_GOS_LAUNCHER_CUSTOM_MODE_ID = "pref_key_gos_launcher_custom_mode_id";
    private static final String PREF_KEY_GOS_CLEAR_BG_ENABLED = "pref_key_gos_clear_bg_enabled";
    private static final String PREF_KEY_GOS_PKG_DATA_REFRESH_TIME = "pref_key_gos_pkg_data_refresh_time";

    public static JSONObject getAppInfo(Context context, String pkgName) {
        // The Gson TypeToken subclass captures the generic ConcurrentHashMap<String, JSONObject>
        // type, so deserialisation gets the concrete map and value types instead of an erased Map.
        Type type = new TypeToken<ConcurrentHashMap<String, JSONObject>>() {}.getType();
        ConcurrentHashMap<String, JSONObject> packageDataMap = (ConcurrentHashMap<String, JSONObject>) PreferenceUtil.getObject(context,
                PREF_KEY_GOS_PKG_DATA, type);

        // The no-map case and the unknown-package case both return a fresh empty JSONObject, so
        // callers can call has() without a null check; changes to that object are not stored.
        if(packageDataMap == null) {
            LogUtil.e("PackageDataMap is null : " + pkgName);
            return new JSONObject();
        }

        // ConcurrentHashMap cannot hold null values, so a contained key always yields a non-null
        // object here.
        if(packageDataMap.containsKey(pkgName)) {
            return packageDataMap.get(pkgName);
        } else {
            LogUtil.e("Package data is null : " + pkgName);
            return new JSONObject();
        }
    }

    /**
     * Replaces the package's whole entry with obj rather than merging fields, then writes the full
     * map back. obj must be non-null because its toString is logged before the put.
     */
    public static void putAppInfo(Context context, String pkgName, JSONObject obj) {
        Type type = new TypeToken<ConcurrentHashMap<String, JSONObject>>() {}.getType();
        ConcurrentHashMap<String, JSONObject> packageDataMap = (ConcurrentHashMap<String, JSONObject>) PreferenceUtil.getObject(context,
                PREF_KEY_GOS_PKG_DATA, type);

        if (packageDataMap == null) {
            packageDataMap = new ConcurrentHashMap<>();
        }

        LogUtil.d("pkgName : " + pkgName + " / data : " + obj.toString());
        packageDataMap.put(pkgName, obj);

        PreferenceUtil.putObject(context, PREF_KEY_GOS_PKG_DATA, packageDataMap);
    }

    public static int getLauncherCustomModeId(Context context) {
        // -99 is returned when no id has been stored.
        int id = PreferenceUtil.getInt(context, PREF_KEY_GOS_LAUNCHER_CUSTOM_MODE_ID, -99);
        BindStatusLogger.logStatus(" : ", id);

        return id;
    }

    public static void putLauncherCustomModeId(Context context, int id) {
        LogUtil.d(" : " + id);
        PreferenceUtil.putInt(context, PREF_KEY_GOS_LAUNCHER_CUSTOM_MODE_ID, id);
    }

    public static boolean isClearBGEnabled(Context context) {
        // Defaults to false when nothing has been stored.
        boolean result = PreferenceUtil.getBoolean(context, PREF_KEY_GOS_CLEAR_BG_ENABLED, false);

        LogUtil.d(" : " + result);
        return result;
    }

    public static void setClearBGEnabled(Context context, boolean clearBGEnabled) {
        LogUtil.d(" : " + clearBGEnabled);
        PreferenceUtil.putBoolean(context, PREF_KEY_GOS_CLEAR_BG_ENABLED, clearBGEnabled);
    }

    /**
     * Returns -1 both when the key is absent and when its value cannot be read as an int. org.json
     * coerces numbers and numeric strings, so 2.7 gives 2 and "3" gives 3, while "high" throws and
     * falls to -1.
     */
    public static int getResolutionType(Context context, String pkgName) {
        JSONObject pkgInfo = getAppInfo(context, pkgName);

        try {
            if(pkgInfo.has("resolution_type")) {
                LogUtil.d("PkgName : " + pkgName + " / mode : " + pkgInfo.getInt("resolution_type"));

                return pkgInfo.getInt("resolution_type");
            } else {
                return -1;
            }
        } catch (JSONException e) {
            LogUtil.e(Log.getStackTraceString(e));
            return -1;
        }
    }

    /**
     * A missing mode key or an unreadable value maps to PerformanceMode.DISABLED; otherwise the
     * int is passed to PerformanceMode.getValue.
     */
    public static PerformanceMode getPerformanceModeOfAppInfo(Context context, String pkgName) {
        JSONObject pkgInfo = getAppInfo(context, pkgName);

        try {
            if(pkgInfo.has("mode")) {
                LogUtil.d("PkgName : " + pkgName + " / mode : " + pkgInfo.getInt("mode"));

                return PerformanceMode.getValue(pkgInfo.getInt("mode"));
            } else {
                return PerformanceMode.DISABLED;
            }
        } catch (JSONException e) {
            LogUtil.e(Log.getStackTraceString(e));
            return PerformanceMode.DISABLED;
        }
    }

    public static void refreshPkgData(Context context, List<String> packageList) {
        // Pruning is gated on the stored refresh time: when TimeUtil.isIn7days reports it as
        // recent, the method returns without loading the map.
        boolean isWithin7Days = TimeUtil.isIn7days(PreferenceUtil.getLong(context, PREF_KEY_GOS_PKG_DATA_REFRESH_TIME));

        if(!isWithin7Days) {
            Type type = new TypeToken<ConcurrentHashMap<String, JSONObject>>() {}.getType();
            ConcurrentHashMap<String, JSONObject> packageDataMap = (ConcurrentHashMap<String, JSONObject>) PreferenceUtil.getObject(context,
                    PREF_KEY_GOS_PKG_DATA, type);

            if(packageDataMap != null) {
                // Drop stored data of packages that are no longer in the list
                for(String pkgName : packageDataMap.keySet()) {
                    // packageList must be non-null whenever a map is stored; List.contains scans
                    // linearly, so the cost grows with map size times list size.
                    if(!packageList.contains(pkgName)) {
                        // Removing during keySet iteration is allowed because ConcurrentHashMap
                        // iterators are weakly consistent and do not throw
                        // ConcurrentModificationException, as a HashMap iterator would.
                        packageDataMap.remove(pkgName);
                    }
                }
                PreferenceUtil.putObject(context, PREF_KEY_GOS_PKG_DATA, packageDataMap);
            }

            // The refresh time is written even when no map was stored, so the next prune waits for
            // a new window.
            PreferenceUtil.putLong(context, PREF_KEY_GOS_PKG_DATA_REFRESH_TIME, System.currentTimeMillis());
        }
    }
}
