/*
 * Stand-in for the device's game optimizer service (Samsung's Game Optimizing Service, the system app
 * com.samsung.android.game.gos that only Samsung firmware runs); the start binds it for the action
 * com.samsung.android.game.gos.IGosService. It answers the JSON commands the app sends, worked out
 * from the device and from what the app set: get_package_names gives the installed packages of the
 * asked category ("game": those whose application category is game, unless the app set another
 * category_code for one), set_global_data/get_global_data and set_package_data/get_package_data keep
 * what the app set and give it back, set_monitored_apps keeps the list, subscribe_events keeps the
 * subscription (no event is sent: nothing is installed or played while the start runs) and
 * force_update_packages looks the named packages up again. Game optimization itself (modes, frame
 * rates, resolutions, stopping games) is not rebuilt: other commands fail.
 */
package com.samsung.android.game.gos;

import android.app.Service;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GameOptimizingService extends Service {

    private final JSONObject globalData = new JSONObject();
    private final Map<String, JSONObject> packageData = new HashMap<>();
    private String monitoredApps = "";
    private String subscribedEvents = "";

    @Override
    public IBinder onBind(Intent intent) {
        return new IGosService.Stub() {
            @Override
            public String requestWithJson(String command, String json) {
                try {
                    return answer(command, TextUtils.isEmpty(json) ? new JSONObject() : new JSONObject(json)).toString();
                } catch (JSONException e) {
                    return "{\"successful\":false,\"comment\":" + JSONObject.quote(e.getMessage()) + "}";
                }
            }
        };
    }

    private synchronized JSONObject answer(String command, JSONObject request) throws JSONException {
        JSONObject reply = new JSONObject();
        String packageName = request.optString("package_name");
        switch (command) {
            case "get_package_names":
                String names = TextUtils.join(",", packagesOf(request.optString("category_code")));
                return names.isEmpty() ? reply : reply.put("package_names", names);
            case "subscribe_events":
                subscribedEvents = request.optString("events");
                return reply.put("successful", true).put("events", subscribedEvents);
            case "set_global_data":
                return reply.put("successful", true).put("successful_items", copy(request, globalData));
            case "get_global_data":
                return new JSONObject(globalData.toString());
            case "set_package_data":
                if (category(packageName) == null) {
                    return reply.put("successful", false).put("comment", "not installed: " + packageName);
                }
                request.remove("package_name");
                if (!packageData.containsKey(packageName)) {
                    packageData.put(packageName, new JSONObject());
                }
                return reply.put("successful", true).put("successful_items", copy(request, packageData.get(packageName)));
            case "get_package_data":
                String category = category(packageName);
                if (category == null) {
                    return reply.put("successful", false).put("comment", "not installed: " + packageName);
                }
                JSONObject data = packageData.containsKey(packageName) ? new JSONObject(packageData.get(packageName).toString()) : reply;
                return data.put("package_name", packageName).put("category_code", category);
            case "set_monitored_apps":
                monitoredApps = request.optString("package_names");
                return reply.put("successful", true).put("package_names", monitoredApps);
            case "force_update_packages":
                List<String> missing = new ArrayList<>();
                for (String name : request.optString("package_names").split(",")) {
                    if (!name.isEmpty() && category(name) == null) {
                        missing.add(name);
                    }
                }
                return reply.put("successful", missing.isEmpty())
                        .put("comment", missing.isEmpty() ? "updated" : "not installed: " + TextUtils.join(",", missing));
            default:
                return reply.put("successful", false).put("comment", "not supported: " + command);
        }
    }

    /** The installed packages of a category, in the package manager's order. */
    private List<String> packagesOf(String categoryCode) {
        List<String> names = new ArrayList<>();
        for (ApplicationInfo app : getPackageManager().getInstalledApplications(0)) {
            if (categoryCode.equals(category(app.packageName))) {
                names.add(app.packageName);
            }
        }
        return names;
    }

    /** The category the app set for an installed package, else the device's ("game" or "non-game"); null when not installed. */
    private String category(String packageName) {
        try {
            ApplicationInfo app = getPackageManager().getApplicationInfo(packageName, 0);
            JSONObject set = packageData.get(packageName);
            if (set != null && set.has("category_code")) {
                return set.optString("category_code");
            }
            return app.category == ApplicationInfo.CATEGORY_GAME ? "game" : "non-game";
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Puts each value of the request into the kept data; the names it took, comma-separated. */
    private static String copy(JSONObject request, JSONObject kept) throws JSONException {
        List<String> items = new ArrayList<>();
        for (Iterator<String> keys = request.keys(); keys.hasNext(); ) {
            String key = keys.next();
            kept.put(key, request.get(key));
            items.add(key);
        }
        return TextUtils.join(",", items);
    }
}
