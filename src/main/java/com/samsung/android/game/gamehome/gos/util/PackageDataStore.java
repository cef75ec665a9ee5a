/*
 * Keeps one JSONObject per package name inside a single map, stored as one preference object under
 * pref_key_gos_pkg_data through PrefsHelper. PackageDataMapType supplies the generic type for
 * reading it back. getPackageData loads the whole map and returns one entry. getResolutionType
 * reads an int field from that entry. savePackageData loads the map, replaces one entry and writes
 * the whole map back.
 */
package com.samsung.android.game.gamehome.gos.util;

import android.content.Context;

import com.samsung.android.game.gamehome.log.logger.AppLogger2;
import com.samsung.android.game.gamehome.utility.PrefsHelper;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class PackageDataStore {

    public static JSONObject getPackageData(Context context, String pkgName) {
        // Get as {@code Map<String, JSONObject>}

        PackageDataMapType type = new PackageDataMapType();

        ConcurrentHashMap<String, JSONObject> packageDataMap = (ConcurrentHashMap<String, JSONObject>)
                PrefsHelper.getObject(context, "pref_key_gos_pkg_data", type.getType());

        if (packageDataMap == null) {
            AppLogger2.warn("PackageDataMap is null : " + pkgName);
            // A missing map and a missing key both yield a fresh empty JSONObject rather than
            // null, so callers can call has() on the result directly.
            return new JSONObject();
        }

        if (packageDataMap.containsKey(pkgName)) {
            return packageDataMap.get(pkgName);
        } else {
            AppLogger2.warn("Package data is null : " + pkgName);
            return new JSONObject();
        }
    }

    public static int getResolutionType(Context context, String pkgName) {
        int resolution_type;
        JSONObject data = getPackageData(context, pkgName);
        try {
            if (data.has("resolution_type")) {
                resolution_type = data.getInt("resolution_type");
                AppLogger2.debug("PkgName : " + pkgName + " / mode : " + resolution_type);
            }
            else {
                // -1 marks an absent or unreadable resolution_type; for example a value "abc"
                // makes getInt throw JSONException and also ends here as -1.
                resolution_type = -1;
            }
        } catch (JSONException | NullPointerException e) {
            AppLogger2.warn("Exception : "+e.getMessage());
            resolution_type = -1;
        }
        return resolution_type;
    }

    public static void savePackageData(Context context, String pkgName, JSONObject data) {

        // Get as {@code Map<String, JSONObject>}

        PackageDataMapType type = new PackageDataMapType();

        ConcurrentHashMap<String, JSONObject> packageDataMap = (ConcurrentHashMap<String, JSONObject>)
                PrefsHelper.getObject(context, "pref_key_gos_pkg_data", type.getType());

        if (packageDataMap == null) {
            // With nothing stored yet, the first save starts a new map holding just this package.
            packageDataMap = new ConcurrentHashMap<>();
        }

        AppLogger2.debug("pkgName : " + pkgName + " / data : " + data.toString());
        // put replaces any earlier entry for pkgName, and other packages' entries survive because
        // the whole map was loaded first.
        packageDataMap.put(pkgName, data);

        // Writes the full map back under the same key that getPackageData reads.
        PrefsHelper.putObject(context, "pref_key_gos_pkg_data", packageDataMap);

    }

}
