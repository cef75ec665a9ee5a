/*
 * Caches per-package JSON data in preferences as one map from package name to JSONObject, stored
 * under a single key. Each put, get or prune loads the whole map, works on it and, for writes,
 * stores the whole map back. The typed getters read one field from a package's entry and fall back
 * to a default when the entry or field is missing or unreadable. A separate timestamp key limits
 * pruning, and one more preference holds a single custom mode id.
 */
package com.samsung.android.game.gamehome.gos.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.reflect.TypeToken;
import com.samsung.android.game.gamehome.gos.define.PerformanceMode;
import com.samsung.android.game.gamehome.log.logger.GLog;
import com.samsung.android.game.gamehome.utility.PreferenceUtil;
import com.samsung.android.game.gamehome.utility.TimeUtil;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GosUtil {

    private static final String PREF_KEY_GOS_PKG_DATA_REFRESH_TIME = "pref_key_gos_pkg_data_refresh_time";
    public static final String PREF_KEY_GOS_PKG_DATA = "pref_key_gos_pkg_data";
    private static final String PREF_KEY_GOS_LAUNCHER_CUSTOM_MODE_ID = "pref_key_gos_launcher_custom_mode_id";

    /**
     * An existing entry for pkgName is replaced. gosPackageData must not be null, because its
     * toString is called before the put.
     */
    public static void putAppInfo(Context context, String pkgName, JSONObject gosPackageData) {
        ConcurrentHashMap<String, JSONObject> packageDataMap = PreferenceUtil.getObject(context, PREF_KEY_GOS_PKG_DATA, new TypeToken<ConcurrentHashMap<String, JSONObject>>() {
        }.getType());

        // A missing stored map starts a new one, so the first put creates the preference.
        if (packageDataMap == null) {
            packageDataMap = new ConcurrentHashMap<>();
        }

        GLog.d("pkgName : " + pkgName + " / data : " + gosPackageData.toString());
        packageDataMap.put(pkgName, gosPackageData);

        PreferenceUtil.putObject(context, PREF_KEY_GOS_PKG_DATA, packageDataMap);
    }

    /**
     * Returns an empty JSONObject rather than null when the map is absent or the package has no
     * entry, so callers can call has() directly.
     */
    public static JSONObject getAppInfo(Context context, String pkgName) {
        ConcurrentHashMap<String, JSONObject> packageDataMap = PreferenceUtil.getObject(context, PREF_KEY_GOS_PKG_DATA, new TypeToken<ConcurrentHashMap<String, JSONObject>>() {
        }.getType());

        if (packageDataMap == null) {
            GLog.e("PackageDataMap is null : " + pkgName);
            return new JSONObject();
        }

        if (packageDataMap.containsKey(pkgName)) {
            return packageDataMap.get(pkgName);
        } else {
            GLog.e("Package data is null : " + pkgName);
            return new JSONObject();
        }
    }

    /**
     * Reads the int "mode" field and maps it through PerformanceModeLookup. A missing field, a
     * non-integer value (JSONException) or a NullPointerException all end in DISABLED.
     */
    public static PerformanceMode getPerformanceModeOfAppInfo(Context context, String pkgName) {

        JSONObject gosPackageData = GosUtil.getAppInfo(context, pkgName);

        try {
            if (gosPackageData.has("mode")) {

                GLog.d("PkgName : " + pkgName + " / mode : " + gosPackageData.getInt("mode"));
                return PerformanceMode.PerformanceModeLookup.fromValue(gosPackageData.getInt("mode"));
            }
        } catch (JSONException | NullPointerException e) {
            GLog.e("Exception : " + e.getMessage());
        }

        return PerformanceMode.DISABLED;
    }

    /**
     * Returns the int "resolution_type" field, or -1 when the field is missing or cannot be read
     * as an int.
     */
    public static int getResolutionType(Context context, String pkgName) {

        JSONObject gosPackageData = GosUtil.getAppInfo(context, pkgName);

        try {
            if (gosPackageData.has("resolution_type")) {

                GLog.d("PkgName : " + pkgName + " / mode : " + gosPackageData.getInt("resolution_type"));
                return gosPackageData.getInt("resolution_type");
            }
        } catch (JSONException | NullPointerException e) {
            GLog.e("Exception : " + e.getMessage());
        }

        return -1;
    }

    /**
     * Drops cached entries whose package is not in packageList. It is throttled by the stored
     * refresh time, which is updated even when no map exists.
     */
    public static void refreshPkgData(Context context, List<String> packageList) {

        // If TimeUtil.isIn7Days accepts the last refresh time, the method returns at once and the
        // timestamp stays as it is.
        if (TimeUtil.isIn7Days(PreferenceUtil.getLong(context, PREF_KEY_GOS_PKG_DATA_REFRESH_TIME)))
            return;

        ConcurrentHashMap<String, JSONObject> packageDataMap = PreferenceUtil.getObject(context, PREF_KEY_GOS_PKG_DATA, new TypeToken<ConcurrentHashMap<String, JSONObject>>() {
        }.getType());

        if (packageDataMap != null) {
            // ConcurrentHashMap key-set iterators are weakly consistent, so removing entries
            // during this loop does not throw ConcurrentModificationException.
            for (String pkg : packageDataMap.keySet()) {
                if (!packageList.contains(pkg)) packageDataMap.remove(pkg);
            }

            PreferenceUtil.putObject(context, PREF_KEY_GOS_PKG_DATA, packageDataMap);
        }

        PreferenceUtil.putLong(context, PREF_KEY_GOS_PKG_DATA_REFRESH_TIME, System.currentTimeMillis());
    }

    public static void putLauncherCustomModeId(Context context, int id) {
        GLog.d(" : " + id);

        PreferenceUtil.putInt(context, PREF_KEY_GOS_LAUNCHER_CUSTOM_MODE_ID, id);
    }

    public static int getLauncherCustomModeId(Context context) {

        // Returns -99 when no id has ever been stored.
        int id = PreferenceUtil.getInt(context, PREF_KEY_GOS_LAUNCHER_CUSTOM_MODE_ID, -99);

        GLog.d(" : " + id);

        return id;
    }

    /**
     * Returns true only when the named package is installed and its versionCode is below the fixed
     * threshold. A missing package is logged and gives false.
     */
    public static boolean checkGosUpdate(Context context) {
        boolean gosUpdate = false;
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo("com.dorlerio.gameservice", 0);
            int preVersion = 1300_00_010;
            if (packageInfo.versionCode < preVersion) {
                gosUpdate = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            GLog.e(e);
        }
        return gosUpdate;
    }

}
