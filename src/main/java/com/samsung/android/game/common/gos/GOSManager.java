/*
 * Wraps the game optimizing service's binder. bindService connects, and most operations then send
 * a named command with a JSON parameter through request and read fields from the JSON answer. The
 * shared state is bindStatus and gosBinder, set in onServiceConnected and reset to NONE on
 * disconnect, so callers must bind and wait for onBindSuccess before the other calls reach the
 * service. On connect it also refreshes the stored UUID and the FeatureFlag masks from the
 * service's global data. Performance calls go through a custom mode named after the launcher
 * package, which isLauncherCustomMode looks up, records through GOSUtil, and creates when absent.
 */
package com.samsung.android.game.common.gos;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.samsung.android.game.SemGameManager;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.utility.PreferenceUtil;
import com.samsung.android.game.common.utility.TimeUtil;
import com.samsung.android.game.gos.IGosService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Talks to the Game Optimizing Service of Pie and later over its binder (IGosService), every call
 * a JSON request. While the connection is not BOUND, a call answers with the same neutral values
 * as GOSLegacyManager (false, null, DISABLED or UNMANAGED) without calling the binder.
 */
class GOSManager implements GOSManagerInterface {

    /**
     * Only NONE and BOUND are ever assigned here; request treats any value other than BOUND as
     * unavailable.
     */
    private static final int NONE = 0;
    private static final int BOUND = 2;
    private static final String LAUNCHER_PACKAGE = "com.samsung.android.game.gamehome";
    /**
     * Preference keys for the UUID taken from the service and for the time it was stored; getUUID
     * reads the stored copy, not the service.
     */
    private static final String PREF_KEY_UUID_SAVE_TIME = "gos_uuid_save_time";
    private static final String PREF_KEY_UUID = "gos_uuid";
    private int bindStatus = NONE;
    private IGosService gosBinder;

    GOSManager() {
        LogUtil.d("GOSManager is created");
    }

    /** The service's answer, or null when not bound or the call fails. */
    private String request(String command, JSONObject param) {
        // Checked before each binder call, so nothing reaches gosBinder before the first connect
        // has set it.
        if (bindStatus != BOUND) {
            BindStatusLogger.log(new StringBuilder("bind status : "), bindStatus);
            return null;
        }
        try {
            // A null param sends null rather than the text "null"; in this class, get_custom_modes
            // is the one command sent with a null param.
            String response = gosBinder.requestWithJson(command, param == null ? null : param.toString());
            LogUtil.d(command + " response : " + response);
            return response;
        } catch (RemoteException e) {
            LogUtil.e(command + " : exception is occurred.");
            LogUtil.e(Log.getStackTraceString(e));
            return null;
        }
    }

    /** The answer as JSON, or an empty object when there is none or it does not parse. */
    private JSONObject requestJson(String command, JSONObject param) {
        String response = request(command, param);
        if (response != null) {
            try {
                return new JSONObject(response);
            } catch (JSONException e) {
                LogUtil.e(command + " : response is not JSON.");
            }
        }
        // Callers chain opt* reads on this object, which is never null, so the opt defaults apply
        // when the service did not answer; for example, optBoolean gives false.
        return new JSONObject();
    }

    private JSONObject globalData() {
        return requestJson("get_global_data", new JSONObject());
    }

    /**
     * Builds a one-key object; a failed put is logged, and the object comes back without that key.
     */
    private static JSONObject param(String key, Object value) {
        JSONObject param = new JSONObject();
        try {
            param.put(key, value);
        } catch (JSONException e) {
            LogUtil.e(Log.getStackTraceString(e));
        }
        return param;
    }

    @Override
    public void bindService(Context appContext, GOSBindListener gosBindListener) {
        // When already bound, reports success at once and reuses the existing connection instead
        // of binding again.
        if (bindStatus == BOUND) {
            gosBindListener.onBindSuccess(this);
            return;
        }
        Intent intent = new Intent(IGosService.class.getName());
        intent.setPackage("com.samsung.android.game.gos");
        // The callbacks run later on the main thread; a true return only means the bind request
        // was accepted, and success is reported from onServiceConnected.
        boolean isBindSuccess = appContext.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                gosBinder = IGosService.Stub.asInterface(service);
                // Set before globalData so that its request passes the bound check.
                bindStatus = BOUND;
                JSONObject global = globalData();
                // The UUID is fetched again only when the stored one is older than 7 days.
                String uuid = global.optString("uuid");
                // An empty uuid from the service never overwrites the stored one, even when the
                // stored one is old.
                if (!TimeUtil.isIn7days(PreferenceUtil.getLong(appContext, PREF_KEY_UUID_SAVE_TIME))
                        && !TextUtils.isEmpty(uuid)) {
                    PreferenceUtil.putLong(appContext, PREF_KEY_UUID_SAVE_TIME, System.currentTimeMillis());
                    PreferenceUtil.putString(appContext, PREF_KEY_UUID, uuid);
                }
                // A missing flag keeps its previous value.
                FeatureFlag.availableFeatureFlag = global.optLong("available_feature_flag", FeatureFlag.availableFeatureFlag);
                FeatureFlag.serverFeatureFlag = global.optLong("server_allowed_feature_flag", FeatureFlag.serverFeatureFlag);
                gosBindListener.onBindSuccess(GOSManager.this);
                LogUtil.i("onGOSServiceConnected");
            }

            @Override
            public void onServiceDisconnected(ComponentName className) {
                // Only the status resets; gosBinder keeps the old proxy, but request will not use
                // it until the next connect sets BOUND again.
                bindStatus = NONE;
                LogUtil.i("onGOSServiceDisconnected");
            }
        }, Context.BIND_AUTO_CREATE);
        LogUtil.i("bindService() isBindSuccess : " + isBindSuccess);
        if (!isBindSuccess) {
            // A refused bind gets no connection callback, so onBindFail is reported here.
            bindStatus = NONE;
            gosBindListener.onBindFail();
        }
    }

    @Override
    public List<String> getInstalledGameList() {
        // The service answers with one comma-separated string, so "a.b,c.d" becomes two entries;
        // an empty or absent answer gives an empty, modifiable list.
        String names = requestJson("get_package_names", param("category_code", "game")).optString("package_names");
        return TextUtils.isEmpty(names) ? new ArrayList<>() : new ArrayList<>(Arrays.asList(names.split(",")));
    }

    @Override
    public boolean setPkgCategoryToGame(String pkgName, boolean isGame) {
        JSONObject request = param("package_name", pkgName);
        try {
            request.put("category_code", isGame ? "game" : "non-game");
        } catch (JSONException e) {
            return false;
        }
        // Success means the answer's successful_items text contains category_code; when unbound,
        // the empty answer gives false.
        return requestJson("set_package_data", request).optString("successful_items").contains("category_code");
    }

    @Override
    public String[] getDfsOfEachPowerSavingMode() {
        // An absent key yields an empty string, whose split gives one element, so the result is
        // null in that case too.
        String eachModeDfs = globalData().optString("each_mode_dfs");
        // One value per mode; fewer than four gives null.
        String[] modeDfs = eachModeDfs.split(",");
        return modeDfs.length < 4 ? null : modeDfs;
    }

    @Override
    public void refreshCustomAppInfo(Context context, List<String> pkgList) {
        GOSUtil.refreshPkgData(context, pkgList);
    }

    @Override
    public PerformanceMode getPerformanceMode(Context context) {
        if (bindStatus != BOUND) {
            return PerformanceMode.DISABLED;
        }
        // A custom power mode is told apart by whether the launcher's own custom mode is the
        // applied one; otherwise the launcher_mode index from global data is mapped back, with
        // DISABLED when it is missing.
        if (getPowerSavingMode() == PowerSavingMode.CUSTOM) {
            return isLauncherCustomMode(context) ? PerformanceMode.CUSTOM_LAUNCHER : PerformanceMode.CUSTOM_TUNER;
        }
        return PerformanceMode.getValue(globalData().optInt("launcher_mode", PerformanceMode.DISABLED.getIndex()));
    }

    @Override
    public boolean setPerformanceMode(Context context, PerformanceMode mode) {
        // CUSTOM_TUNER is never accepted as a target, so it only comes back from
        // getPerformanceMode.
        if (bindStatus != BOUND || mode == PerformanceMode.CUSTOM_TUNER) {
            return false;
        }
        if (mode == PerformanceMode.CUSTOM_LAUNCHER) {
            // Called for its side effect: it stores the launcher mode's id, or creates the mode,
            // before the id is read back below.
            isLauncherCustomMode(context);
            int customModeId = GOSUtil.getLauncherCustomModeId(context);
            // An id of -99 from GOSUtil ends the call with false and sends no set_mode request.
            if (customModeId == -99) {
                return false;
            }
            JSONObject request = param("mode_id", PowerSavingMode.CUSTOM.getIndex());
            try {
                request.put("custom_mode_id", customModeId);
            } catch (JSONException e) {
                return false;
            }
            return requestJson("set_mode", request).optBoolean("successful");
        }
        // Other modes first switch the power mode to STANDARD and then store the launcher_mode
        // index; a failed first step skips the second.
        if (!setPowerSavingMode(PowerSavingMode.STANDARD)) {
            return false;
        }
        // Requires successful_items to be exactly "launcher_mode", so a reply that lists extra
        // items counts as failure.
        return "launcher_mode".equals(requestJson("set_global_data", param("launcher_mode", mode.getIndex()))
                .optString("successful_items"));
    }

    /**
     * True when the custom mode named after the launcher is the last one applied. Stores its id, and
     * creates the mode when it does not exist yet.
     */
    private boolean isLauncherCustomMode(Context context) {
        JSONObject modes = requestJson("get_custom_modes", null);
        try {
            if (modes.has("custom_mode")) {
                // The first entry whose name equals the launcher package, ignoring case, decides
                // the result and has its id recorded.
                for (int i = 0; i < modes.getJSONArray("custom_mode").length(); i++) {
                    JSONObject customMode = modes.getJSONArray("custom_mode").getJSONObject(i);
                    if (LAUNCHER_PACKAGE.equalsIgnoreCase(customMode.getString("custom_mode_name"))) {
                        GOSUtil.putLauncherCustomModeId(context, customMode.getInt("custom_mode_id"));
                        // If last_set_custom_mode_id is missing, getInt throws, and the catch
                        // below makes the result false.
                        return modes.getInt("last_set_custom_mode_id") == customMode.getInt("custom_mode_id");
                    }
                }
            }
            // Reached when no launcher mode was found; when unbound, nothing is created.
            if (bindStatus != BOUND) {
                return false;
            }
            JSONObject request = param("custom_mode_name", LAUNCHER_PACKAGE);
            request.put("custom_mode_desc", "GameLauncher");
            request.put("using_custom_launcher_mode", true);
            // A new mode starts at the HIGH level; even after creating it, this method returns
            // false, since the new mode has not been applied.
            request.put("custom_launcher_mode", PerformanceMode.HIGH.getIndex());
            JSONObject added = requestJson("add_custom_mode", request);
            if (added.has("custom_mode_id")) {
                GOSUtil.putLauncherCustomModeId(context, added.getInt("custom_mode_id"));
            }
        } catch (JSONException e) {
            LogUtil.e(Log.getStackTraceString(e));
        }
        return false;
    }

    @Override
    public AppPerformanceInfo getCustomAppPerformanceInfo(Context context, String pkgName) {
        // The per-app values belong to the launcher custom mode, so they are read only while that
        // mode is the applied one.
        if (bindStatus != BOUND || !isLauncherCustomMode(context)) {
            return null;
        }
        JSONObject response = requestJson("get_package_data", param("package_name", pkgName));
        try {
            int baseResolution = -1;
            int maxResolution = -1;
            if (response.has("default_target_short_side") && response.has("each_mode_target_short_side")) {
                // For "720,1080,1440", a default of -1 takes 1080 as the base and 1440 as the
                // maximum; fewer than three entries throws, and the catch returns null.
                String[] shortSides = response.getString("each_mode_target_short_side").split(",");
                baseResolution = response.getInt("default_target_short_side");
                if (baseResolution == -1) {
                    baseResolution = Integer.parseInt(shortSides[1]);
                }
                maxResolution = Integer.parseInt(shortSides[2]);
            }
            float minDss = -1.0f;
            float maxDss = -1.0f;
            if (response.has("each_mode_dss")) {
                // Entries 1 and 2 become the minimum and maximum DSS, and entry 0 is not used.
                String[] modeDss = response.getString("each_mode_dss").split(",");
                minDss = Float.parseFloat(modeDss[1]);
                maxDss = Float.parseFloat(modeDss[2]);
            }
            // Null only when both the resolution pair and the DSS pair are incomplete; one
            // complete pair is enough to build the info.
            if ((baseResolution == -1 || maxResolution == -1) && (minDss == -1.0f || maxDss == -1.0f)) {
                LogUtil.e("Can not change dss value");
                return null;
            }
            AppPerformanceInfo info = new AppPerformanceInfo(pkgName, baseResolution, maxResolution, minDss, maxDss,
                    FeatureFlag.isPerformanceAvailable(), FeatureFlag.isDSSAvailable(), FeatureFlag.isDFSAvailable());
            info.setPerformanceLevel(PerformanceMode.getValue(
                    response.optInt("custom_launcher_mode", PerformanceMode.NORMAL.getIndex())));
            if (response.has("custom_dss_value")) {
                info.setResolution(context, (float) response.getDouble("custom_dss_value"));
            } else {
                info.setResolution(context, false);
            }
            // A missing frame value defaults to AppPerformanceInfo.getMaxFrame().
            info.setFrame(response.has("custom_dfs_value")
                    ? (float) response.getDouble("custom_dfs_value") : AppPerformanceInfo.getMaxFrame());
            info.initializeProperty();
            return info;
        } catch (JSONException | RuntimeException e) {
            LogUtil.e(Log.getStackTraceString(e));
            return null;
        }
    }

    @Override
    public boolean setCustomAppPerformanceInfo(Context context, AppPerformanceInfo info) {
        // Same rule as the getter: writes go only to the launcher custom mode while it is applied.
        if (bindStatus != BOUND || !isLauncherCustomMode(context)) {
            return false;
        }
        // Collects each key actually sent, so only the changed fields are checked against the
        // reply.
        List<String> setParams = new ArrayList<>();
        JSONObject request = param("package_name", info.getPkgName());
        try {
            if (info.isPerformanceChanged()) {
                request.put("custom_launcher_mode", info.getPerformanceLevel().getIndex());
                setParams.add("custom_launcher_mode");
            }
            if (info.isResolutionChanged()) {
                request.put("custom_dss_value", info.getResolution());
                setParams.add("custom_dss_value");
            }
            if (info.isFrameChanged()) {
                request.put("custom_dfs_value", info.getFrame());
                setParams.add("custom_dfs_value");
            }
            // Sent every time, so even a request with no changed fields sets
            // using_custom_launcher_mode.
            request.put("using_custom_launcher_mode", true);
        } catch (JSONException e) {
            return false;
        }
        JSONObject response = requestJson("set_package_data", request);
        if (!response.has("successful_items")) {
            return false;
        }
        // Matched by whole names, as "using_custom_launcher_mode" holds "custom_launcher_mode".
        List<String> successfulItems = Arrays.asList(response.optString("successful_items").split("\\W+"));
        boolean isSuccess = true;
        for (String setParam : setParams) {
            // When nothing changed, setParams is empty and isSuccess stays true.
            isSuccess &= successfulItems.contains(setParam);
        }
        // On failure the cache takes what the service holds, so it keeps no rejected value.
        AppPerformanceInfo stored = isSuccess ? info : getCustomAppPerformanceInfo(context, info.getPkgName());
        if (stored != null) {
            // The cache is keyed by package; when the re-read returns null, nothing is cached.
            GOSUtil.putAppInfo(context, info.getPkgName(), stored.toJSONObject());
        }
        return isSuccess;
    }

    @Override
    public String getUUID(Context context) {
        // Returns the copy stored on connect, and the empty default before any UUID was stored.
        return PreferenceUtil.getString(context, PREF_KEY_UUID, "");
    }

    @Override
    public boolean setMonitoredAppList(List<String> pkgList) {
        // The list is joined with commas; an empty list sends an empty string.
        return requestJson("set_monitored_apps", param("package_names", TextUtils.join(",", pkgList)))
                .optBoolean("successful");
    }

    @Override
    public boolean isClearBGSupported(Context context) {
        return globalData().optBoolean("clear_bg_process_supported");
    }

    @Override
    public boolean isForegroundGame() {
        try {
            // Asks the platform directly, so this works whether or not the binder is bound.
            return new SemGameManager().isForegroundGame();
        } catch (RuntimeException e) {
            // No platform game manager on this device.
            LogUtil.e("isForegroundGame() : " + e);
            return false;
        }
    }

    @Override
    public boolean isClearBGEnabled(Context context) {
        JSONObject global = globalData();
        // When the key is absent the local cache is left unchanged.
        if (!global.has("clear_bg_process_enabled")) {
            return false;
        }
        boolean isEnabled = global.optBoolean("clear_bg_process_enabled");
        // Updates GOSUtil's cached flag to the service's value each time it is read.
        GOSUtil.setClearBGEnabled(context, isEnabled);
        return isEnabled;
    }

    @Override
    public boolean changeClearBGEnabled(Context context) {
        // The new state is the inverse of the flag cached through GOSUtil, which isClearBGEnabled
        // refreshes from the service.
        boolean isEnabled = !GOSUtil.isClearBGEnabled(context);
        JSONObject request;
        try {
            JSONObject clearBgProcess = new JSONObject();
            clearBgProcess.put("enabled_by_user", isEnabled);
            clearBgProcess.put("using_user_value", isEnabled);
            // Nests as feature_flags, then clear_bg_process, then enabled_by_user and
            // using_user_value, with both inner fields set to the new state.
            request = param("feature_flags", param("clear_bg_process", clearBgProcess));
        } catch (JSONException e) {
            return false;
        }
        String items = requestJson("set_global_data", request).optString("successful_items");
        // Accepts either an exact "feature_flags" reply or one naming both feature_flags and
        // clear_bg_process; the cache changes only on success.
        boolean isSuccess = "feature_flags".equals(items)
                || (items.contains("feature_flags") && items.contains("clear_bg_process"));
        if (isSuccess) {
            GOSUtil.setClearBGEnabled(context, isEnabled);
        }
        return isSuccess;
    }

    @Override
    public PowerSavingMode getPowerSavingMode() {
        // A missing mode_id, including the empty answer when unbound, maps to UNMANAGED.
        return PowerSavingMode.getValue(requestJson("get_mode", new JSONObject())
                .optInt("mode_id", PowerSavingMode.UNMANAGED.getIndex()));
    }

    @Override
    public boolean setPowerSavingMode(PowerSavingMode powerSavingMode) {
        return requestJson("set_mode", param("mode_id", powerSavingMode.getIndex())).optBoolean("successful");
    }

    @Override
    public boolean subscribeEvent() {
        // Asks the service to broadcast these events under the intent action set below, so a
        // receiver must listen for that action.
        JSONObject request = param("events", "GAME_INSTALLED,GAME_UNINSTALLED,GAME_REPLACED,CATEGORY_CHANGED,"
                + "MONITORED_APP_INSTALLED,MONITORED_APP_REPLACED,MONITORED_APP_UNINSTALLED,GAME_PAUSED,GAME_RESUMED");
        try {
            request.put("intent_action_name", "com.samsung.android.game.action.GOS.COMMON_EVENT");
        } catch (JSONException e) {
            return false;
        }
        return requestJson("subscribe_events", request).optBoolean("successful");
    }

    @Override
    public boolean terminateGames(List<String> pkgList) {
        // The package names are sent as one comma-joined string.
        return requestJson("stop_packages", param("package_names", TextUtils.join(",", pkgList)))
                .optBoolean("successful");
    }
}
