/*
 * Wraps a bound remote game service so callers can read and change performance modes, power saving
 * modes, background process clearing, per-package tuning and package categories. bindService
 * connects to the service. Once connected, it stores the binder in a static field, marks the
 * manager BOUND, reads the service version, refreshes a cached UUID in preferences and loads the
 * feature flags, and only then notifies the listener. Most methods that use the binder first check
 * for the BOUND state and return a neutral value when unbound; they then send JSON requests
 * through the binder and parse the JSON answers. Results are mirrored into local storage through
 * GOSUtil and PreferenceUtil, and a few queries go to GameMonitor instead of the binder.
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

import com.dorlerio.gameservice.IGameService;
import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.common.utility.PlatformUtil;
import com.samsung.android.game.common.utility.PreferenceUtil;
import com.samsung.android.game.common.utility.TimeUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.BindResultLogger;
import monitor.GameMonitor;

/**
 * Implements GOSManagerInterface over the IGameService binder. The binder, the version and the
 * last constructed instance are static, so all instances share them, while bindStatus is kept per
 * instance.
 */
class GOSLegacyManager implements GOSManagerInterface {

    /**
     * Bind states held in bindStatus: BOUND is set only in onServiceConnected, and NONE is set on
     * disconnect or when the bind is refused.
     */
    private static final int NONE = 0;
    private static final int BINDING = 1;
    private static final int BOUND = 2;
    private int bindStatus;

    /**
     * Binder from the latest connection, read by every remote call; it is only used after a
     * bindStatus check passes.
     */
    private static IGameService sGOSBinder;
    /**
     * Service version, read again on each connection. It stays 1.0 until then and falls back to
     * 1.0 when the reported text cannot be parsed; it gates terminateGames and how frames are sent
     * in setCustomAppPerformanceInfo.
     */
    private static float mGosVersion = 1.0f;
    /**
     * Preference keys for the cached UUID and its save time in milliseconds; bindService writes
     * both together, and getUUID reads the UUID.
     */
    private static final String PREF_KEY_UUID_SAVE_TIME = "gos_uuid_save_time";
    private static final String PREF_KEY_UUID = "gos_uuid";
    /**
     * Most recently constructed instance; bind listeners receive this object rather than the
     * instance bindService was called on.
     */
    private static GOSLegacyManager sGosLegacyManager;


    /**
     * Registers itself as the shared instance and starts unbound, so a bind must succeed before
     * most calls do anything.
     */
    public GOSLegacyManager() {
        LogUtil.d("GOSLegacyManager is created");
        setsGosLegacyManager(this);
        bindStatus = NONE;
    }
    private static void setsGosLegacyManager(GOSLegacyManager gosLegacyManager) {
        GOSLegacyManager.sGosLegacyManager = gosLegacyManager;
    }

    /**
     * Parses the service's version string into a float, so "10.004" gives 10.004f. It returns 1
     * when unbound, when the remote call fails or when the text is not a number.
     */
    private float getGOSVersion() {
        float version = 1;
        if(bindStatus != BOUND) {
            BindStatusLogger.log(new StringBuilder("bind status : "), bindStatus);
            return version;
        }
        try {
            version = Float.valueOf(sGOSBinder.getVersion());
        } catch (RemoteException | NumberFormatException e) {
            LogUtil.e("getGOSVersion() " + "Exception is occurred.");
            LogUtil.e(Log.getStackTraceString(e));
        }
        return version;
    }

    /**
     * Reads the global data once and copies its available and server-allowed flag words into
     * FeatureFlag's static fields. A missing key leaves that field at its previous value.
     * getCustomAppPerformanceInfo later copies FeatureFlag values into each AppPerformanceInfo, so
     * this runs during connection setup.
     */
    private void getAvailablePerformanceFeature() {
        if(bindStatus != BOUND) {
            BindStatusLogger.log(new StringBuilder("bind status : "), bindStatus);
            return;
        }
        try {
            // An empty JSON object asks for the whole global data; several getters below send the
            // same request and pick different keys.
            JSONObject request = new JSONObject();

            String responseStr = sGOSBinder.sendRequest("get_global_data", request.toString());
            if (responseStr != null) {
                JSONObject response = new JSONObject(responseStr);
                if (response.has("available_feature_flag")) {
                    FeatureFlag.availableFeatureFlag = response.getLong("available_feature_flag");
                    LogUtil.i("Available feature enable status : " + "Performance - " + FeatureFlag.isDevicePerformanceAvailable()
                            + " / " + "DSS - " + FeatureFlag.isDeviceDSSAvailable()
                            + " / " + "DFS - " + FeatureFlag.isDeviceDFSAvailable()
                            + " / " + "DTS - " + FeatureFlag.isDeviceDTSAvailable()
                    );
                } else {
                    LogUtil.e("No AvailableFeatureFlag in GlobalData!");
                }

                if (response.has("server_allowed_feature_flag")) {
                    FeatureFlag.serverFeatureFlag = response.getLong("server_allowed_feature_flag");
                    LogUtil.i("Server allowed feature enable status : " + "Performance - " + FeatureFlag.isServerPerformanceAvailable()
                            + " / " + "DSS - " + FeatureFlag.isServerDSSAvailable()
                            + " / " + "DFS - " + FeatureFlag.isServerDFSAvailable()
                            + " / " + "DTS - " + FeatureFlag.isServerDTSAvailable()
                    );
                } else {
                    LogUtil.e("No ServerAllowedFeatureFlag in GlobalData!");
                }
                LogUtil.i("Total allowed feature enable status : " + "Performance - " + FeatureFlag.isPerformanceAvailable()
                        + " / " + "DSS - " + FeatureFlag.isDSSAvailable()
                        + " / " + "DFS - " + FeatureFlag.isDFSAvailable()
                        + " / " + "DTS - " + FeatureFlag.isDTSAvailable()
                );
            } else {
                LogUtil.e("Response is null");
            }
        } catch (JSONException | RemoteException e) {
            LogUtil.e("getAvailablePerformanceFeature() " + "Exception is occurred.");
            LogUtil.e(Log.getStackTraceString(e));
        }
    }

    /**
     * Returns the uuid field of the global data. It returns an empty string when unbound, on a
     * null response, on a missing key or on a failed call; bindService saves the value only when
     * it is not empty.
     */
    private String getUUIDFromGOS() {
        String responseValue = "";
        if(bindStatus != BOUND) {
            BindStatusLogger.log(new StringBuilder("bind status : "), bindStatus);
            return responseValue;
        }
        try {
            JSONObject request = new JSONObject();
            String response = sGOSBinder.sendRequest("get_global_data", request.toString());

            if (response != null) {
                JSONObject responseObj = new JSONObject(response);
                if (responseObj.has("uuid")) {
                    responseValue = responseObj.getString("uuid");
                }
            } else {
                LogUtil.e("Response is null");
            }

        } catch (JSONException | RemoteException e) {
            LogUtil.e("getUUIDFromGOS() " + "Exception is occurred.");
            LogUtil.e(Log.getStackTraceString(e));
        }
        return responseValue;
    }

    /**
     * Switches the service to the CUSTOM power saving mode using the launcher's own custom mode
     * id. The isLauncherCustomMode call below is made for its side effect: it finds or creates
     * that mode and stores its id through GOSUtil, so the id read right after is current.
     */
    private boolean setLauncherCustomMode(Context context) {
        if(bindStatus != BOUND) {
            BindStatusLogger.log(new StringBuilder("bind status : "), bindStatus);
            return false;
        }
        boolean isSuccess = false;
        isLauncherCustomMode(context);

        int customModeId = GOSUtil.getLauncherCustomModeId(context);
        // An id of -99 from GOSUtil ends the call with false before any set_mode request is sent.
        if(customModeId == -99) {
            return isSuccess;
        }
        try {
            JSONObject paramObject = new JSONObject();
            paramObject.put("mode_id", PowerSavingMode.CUSTOM.getIndex());
            paramObject.put("custom_mode_id", customModeId);
            LogUtil.d("set custom mode request : " + paramObject.toString());

            String responseStr = sGOSBinder.sendRequest("set_mode", paramObject.toString());

            JSONObject response = new JSONObject(responseStr);
            LogUtil.d("set custom mode response : " + responseStr);

            // Success needs a successful field that is present and true; a missing field or a
            // false value leaves isSuccess false.
            if ((!response.has("successful")) || (!response.getBoolean("successful"))) {
                LogUtil.e("Set custom mode failed.");
            } else {
                isSuccess = true;
            }
        } catch (JSONException | RemoteException e) {
            LogUtil.e("setLauncherCustomMode() " + "Exception is occurred.");
            LogUtil.e(Log.getStackTraceString(e));
        }
        return isSuccess;
    }

    /**
     * Reports whether the service's last set custom mode is the launcher's own, creating that mode
     * when it is absent. It scans custom_mode for an entry whose name matches the fixed launcher
     * name, ignoring case, and saves that entry's id through GOSUtil. It then compares the id with
     * last_set_custom_mode_id: ids 3 and 3 give true, and 3 and 5 give false. When no entry
     * matches, it adds the mode, saves the new id and returns false.
     */
    private boolean isLauncherCustomMode(Context context) {
        if(bindStatus != BOUND) {
            BindStatusLogger.log(new StringBuilder("bind status : "), bindStatus);
            return false;
        }
        boolean isSupport = false;
        try {
            // This request passes null as its argument rather than an empty JSON string.
            String responseCustomData = sGOSBinder.sendRequest("get_custom_modes", null);
            if (responseCustomData == null) {
                LogUtil.e("Response is null");
                return isSupport;
            }

            JSONObject jsonRead = new JSONObject(responseCustomData);
            LogUtil.d("Custom config list : " + jsonRead);

            // A response without a custom_mode array throws JSONException, which is caught, so the
            // result is false and no mode is added.
            JSONArray jsonArray = jsonRead.getJSONArray("custom_mode");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject customMode = jsonArray.getJSONObject(i);
                int customModeId = customMode.getInt("custom_mode_id");
                String customModeName = customMode.getString("custom_mode_name");

                if("com.samsung.android.game.gamehome".equalsIgnoreCase(customModeName)) {
                    GOSUtil.putLauncherCustomModeId(context, customModeId);
                    // Compared with the id just saved, as read back through GOSUtil.
                    int lastSetCustomModeId = jsonRead.getInt("last_set_custom_mode_id");
                    if(lastSetCustomModeId == GOSUtil.getLauncherCustomModeId(context)) {
                        isSupport = true;
                    }
                    // Only the first matching entry is used; later entries are not read.
                    return isSupport;
                }
            }

            //launcher custom mode doesn't exist yet
            JSONObject paramObject = new JSONObject();
            // The new mode gets the same fixed name, so the scan above finds it on the next call;
            // HIGH is requested as its custom_launcher_mode value.
            paramObject.put("custom_mode_name", "com.samsung.android.game.gamehome");
            paramObject.put("custom_mode_desc", "GameLauncher");
            paramObject.put("using_custom_launcher_mode", true);
            paramObject.put("custom_launcher_mode", PerformanceMode.HIGH.getIndex());
            String addCustomModeResStr = sGOSBinder.sendRequest("add_custom_mode", paramObject.toString());

            LogUtil.d("Add custom mode response : " + addCustomModeResStr);
            JSONObject addCustomModeRes = new JSONObject(addCustomModeResStr);

            // Without a returned id nothing is stored, and the next call scans again.
            if (addCustomModeRes.has("custom_mode_id")) {
                int addedCustomModeId = addCustomModeRes.getInt("custom_mode_id");
                GOSUtil.putLauncherCustomModeId(context, addedCustomModeId);
            } else {
                LogUtil.e("CUSTOM_MODE_ID field is not exist");
            }

        } catch (JSONException | RemoteException e) {
            LogUtil.e("getCustomConfigList() " + "Exception is occurred.");
            LogUtil.e(Log.getStackTraceString(e));
        }
        return isSupport;
    }

    /**
     * Binds to the game service by its interface name within its package. A manager that is
     * already BOUND reports success at once without rebinding. Otherwise the listener gets
     * onBindSuccess from onServiceConnected after setup, or onBindFail right away when bindService
     * returns false. A later disconnect only resets the state and calls no listener.
     */
    @Override
    public void bindService(Context appContext, GOSBindListener gosBindListener) {
        if(bindStatus == BOUND) {
            gosBindListener.onBindSuccess(sGosLegacyManager);
            return;
        }

        Intent intent = new Intent(IGameService.class.getName());
        intent.setPackage("com.dorlerio.gameservice") ;
        boolean isBindSuccess = appContext.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // bindStatus must become BOUND before the calls below, because each of them
                // returns a default value while unbound.
                sGOSBinder = IGameService.Stub.asInterface(service);
                bindStatus = BOUND;
                // Kept in a static field so later calls can gate features by version without
                // another remote call.
                mGosVersion = getGOSVersion();
                // The UUID is fetched again only when TimeUtil.isIn7days rejects the saved time.
                // An empty UUID leaves both preferences unchanged, so the next connection tries
                // again.
                if (null != appContext &&
                        !TimeUtil.isIn7days(PreferenceUtil.getLong(appContext, PREF_KEY_UUID_SAVE_TIME))) {
                    String uuid = getUUIDFromGOS();
                    if(!TextUtils.isEmpty(uuid)) {
                        PreferenceUtil.putLong(appContext, PREF_KEY_UUID_SAVE_TIME, System.currentTimeMillis());
                        PreferenceUtil.putString(appContext,PREF_KEY_UUID, uuid);
                    }
                }
                // Feature flags are loaded before the listener runs, so they are already set when
                // a caller sees success.
                getAvailablePerformanceFeature();
                gosBindListener.onBindSuccess(sGosLegacyManager);
                LogUtil.i("onGOSServiceConnected. GOS Version : " + mGosVersion);
            }

            @Override
            public void onServiceDisconnected(ComponentName className) {
                // Marks the manager unbound so calls return defaults; sGOSBinder keeps its value
                // until the next connection replaces it.
                bindStatus = NONE;
                LogUtil.i("onGOSServiceDisconnected");
            }
        }, Context.BIND_AUTO_CREATE);
        BindResultLogger.log("bindService() isBindSuccess : ", isBindSuccess);
        // A refused bind never triggers the connection callback, so failure is reported here
        // instead.
        if (!isBindSuccess) {
            bindStatus = NONE;
            gosBindListener.onBindFail();
        }
    }

    /**
     * Answered by GameMonitor's service, with no bind check.
     */
    @Override
    public boolean isForegroundGame() {
        return GameMonitor.getInstance().service.isForegroundGame();
    }

    /**
     * Toggles background process clearing. The new value is the opposite of the one cached in
     * GOSUtil, not of the service's live value. When PlatformUtil.overQ() is true, the nested
     * request of changeClearBGEnabledOverQ is used; otherwise a flat clear_bg_process_enabled key
     * is sent.
     */
    @Override
    public boolean changeClearBGEnabled(Context context) {
        if (PlatformUtil.overQ()) {
            return changeClearBGEnabledOverQ(context);
        } else {
            if(bindStatus != BOUND) {
                BindStatusLogger.log(new StringBuilder("bind status : "), bindStatus);
                return false;
            }
            boolean isEnabled = !GOSUtil.isClearBGEnabled(context);
            boolean isSuccess = false;

            try {
                JSONObject setClearBgRequest = new JSONObject();
                setClearBgRequest.put("clear_bg_process_enabled", isEnabled);
                LogUtil.d("set clearbg mode request : " + setClearBgRequest.toString());

                String setClearBgResponseStr = sGOSBinder.sendRequest("set_global_data", setClearBgRequest.toString());

                JSONObject setClearBgResponse = new JSONObject(setClearBgResponseStr);
                LogUtil.d("set clearbg mode response : " + setClearBgResponseStr);

                // Success needs successful_items to equal exactly clear_bg_process_enabled. Only
                // then is the new value cached, so a failed call leaves both the cache and the
                // next toggle direction unchanged.
                if (setClearBgResponse.has("successful_items")) {
                    isSuccess = "clear_bg_process_enabled"
                            .equals(setClearBgResponse.getString("successful_items"));
                    if (isSuccess) {
                        GOSUtil.setClearBGEnabled(context, isEnabled);
                        LogUtil.i(" : " + GOSUtil.isClearBGEnabled(context));
                    }
                } else {
                    LogUtil.e("Set clearbg mode failed.");
                }
            } catch (JSONException | RemoteException e) {
                LogUtil.e("setClearBGMode() " + "Exception is occurred.");
                LogUtil.e(Log.getStackTraceString(e));
            }
            return isSuccess;
        }
    }

    /**
     * Sends {"feature_flags":{"clear_bg_process":{"enabled_by_user":v,"using_user_value":v}}},
     * where v is the negated cached value and both flags carry the same v. Like the flat variant,
     * it caches v only after the service accepts it.
     */
    public boolean changeClearBGEnabledOverQ(Context context) {
        if(bindStatus != BOUND) {
            BindStatusLogger.log(new StringBuilder("bind status : "), bindStatus);
            return false;
        }
        boolean isEnabled = GOSUtil.isClearBGEnabled(context);
        isEnabled = !isEnabled;
        boolean isSuccess = false;

        try {
            JSONObject clearBgProcess = new JSONObject();
            clearBgProcess.put("enabled_by_user", isEnabled);
            clearBgProcess.put("using_user_value", isEnabled);

            JSONObject featuresFlag = new JSONObject();
            featuresFlag.put("clear_bg_process", clearBgProcess);

            JSONObject setClearBgRequest = new JSONObject();
            setClearBgRequest.put("feature_flags", featuresFlag);

            LogUtil.d("set clearbg mode request ---GOSLegacyManger: " + setClearBgRequest.toString());

            String setClearBgResponseStr = sGOSBinder.sendRequest("set_global_data", setClearBgRequest.toString());

            JSONObject setClearBgResponse = new JSONObject(setClearBgResponseStr);
            LogUtil.d("set clearbg mode response : " + setClearBgResponseStr);

            if (setClearBgResponse.has("successful_items")) {
                String responseItem = setClearBgResponse.getString("successful_items");
                // Accepts either the bare name feature_flags or text containing both names. For
                // example, "feature_flags.clear_bg_process" passes, while "feature_flags.other"
                // fails.
                isSuccess = (responseItem != null) && ("feature_flags".equals(responseItem)
                        || (responseItem.contains("feature_flags") && responseItem.contains("clear_bg_process")));
                if (isSuccess) {
                    GOSUtil.setClearBGEnabled(context, isEnabled);
                    LogUtil.i(" : " + GOSUtil.isClearBGEnabled(context));
                }
            } else {
                LogUtil.e("Set clearbg mode failed.");
            }
        } catch (JSONException | RemoteException e) {
            LogUtil.e("setClearBGMode() " + "Exception is occurred.");
            LogUtil.e(Log.getStackTraceString(e));
        }
        return isSuccess;
    }

    /**
     * Always reports false without contacting any service.
     */
    @Override
    public boolean subscribeEvent() {
        LogUtil.e("This function is used after P OS");
        return false;
    }

    /**
     * Comes from GameMonitor, with no bind check.
     */
    @Override
    public List<String> getInstalledGameList() {
        return GameMonitor.getInstance().getInstalledGameList();
    }

    /**
     * Sends the package names as {"pkg_array":[...]} through GameMonitor's service rather than the
     * binder, so it needs no bind. The result is true only when the successful field reads true
     * ignoring case, e.g. "TRUE". A null response or a JSON error gives false.
     */
    @Override
    public boolean setMonitoredAppList(List<String> monitoredAppList) {
        GameMonitor gameMonitor = GameMonitor.getInstance();
        try {
            JSONArray pkgArray = new JSONArray();
            for (String pkgName : monitoredAppList) {
                pkgArray.put(pkgName);
            }
            JSONObject request = new JSONObject();
            request.put("pkg_array", pkgArray);

            String response = gameMonitor.service.setMonitoredAppList(request.toString());
            if (response != null) {
                return new JSONObject(response).getString("successful").equalsIgnoreCase("true");
            }
            LogUtil.e("Response is null");
        } catch (JSONException e) {
            LogUtil.e("setPerformanceMode() " + "exception is occurred.");
            LogUtil.e(Log.getStackTraceString(e));
        }
        return false;
    }

    @Override
    public void refreshCustomAppInfo(Context context, final List<String> installedGameList) {
        // Delegates the refresh of cached package data to GOSUtil.
        GOSUtil.refreshPkgData(context, installedGameList);
    }


    /**
     * Applies the changed parts of a per-package tuning and keeps GOSUtil's cache in step with the
     * service. It needs BOUND and an active launcher custom mode. Only the fields the info marks
     * as changed are sent, and each one is recorded in setParamList so the response can be checked
     * for every one of them.
     */
    @Override
    public boolean setCustomAppPerformanceInfo(Context context, AppPerformanceInfo tempAppPerformanceInfo) {
        if(bindStatus != BOUND) {
            BindStatusLogger.log(new StringBuilder("bind status : "), bindStatus);
            return false;
        }
        if(!isLauncherCustomMode(context)) {
            return false;
        }
        boolean isSuccess = false;
        final ArrayList<String> setParamList = new ArrayList<>();

        try {
            JSONObject paramObject = new JSONObject();
            paramObject.put("package_name", tempAppPerformanceInfo.getPkgName());
            if(tempAppPerformanceInfo.isPerformanceChanged()) {
                paramObject.put("custom_launcher_mode", tempAppPerformanceInfo.getPerformanceLevel().getIndex());
                setParamList.add("custom_launcher_mode");
            }
            if(tempAppPerformanceInfo.isResolutionChanged()) {
                paramObject.put("custom_dss_value", tempAppPerformanceInfo.getResolution());
                setParamList.add("custom_dss_value");
            }

            // At version 10.004 or later the frame value goes inside the package data; older
            // services get it through setFrame, whose result seeds isSuccess. For example, version
            // 10.003 with a changed frame and setFrame returning false still sends the other
            // fields, then takes the read-back path below.
            if(mGosVersion >= 10.004f) {
                if(tempAppPerformanceInfo.isFrameChanged()) {
                    paramObject.put("custom_dfs_value", tempAppPerformanceInfo.getFrame());
                    setParamList.add("custom_dfs_value");
                }
                isSuccess = true;
            } else {
                if(tempAppPerformanceInfo.isFrameChanged()) {
                    // The frame is cast to int for this call, so 59.9 becomes 59.
                    isSuccess = sGOSBinder.setFrame((int) tempAppPerformanceInfo.getFrame(), tempAppPerformanceInfo.getPkgName());
                } else {
                    isSuccess = true;
                }
            }

            // Sent on every call, whichever custom fields changed.
            paramObject.put("using_custom_launcher_mode", true);

            LogUtil.i("setCustomAppPerformanceInfo input: " + paramObject.toString());

            String responseStr = sGOSBinder.sendRequest("set_package_data", paramObject.toString());
            LogUtil.i("setCustomAppPerformanceInfo response: " + responseStr);

            final JSONObject response = new JSONObject(responseStr);
            // A missing successful_items throws JSONException, and the method returns false
            // without touching the cache.
            // Matched by whole names, as "using_custom_launcher_mode" holds "custom_launcher_mode".
            final List<String> successfulItems = Arrays.asList(response.getString("successful_items").split("\\W+"));
            //check if params are set successful
            for (String param : setParamList) {
                LogUtil.d("setCustomAppPerformanceInfo param name : " + param);
                // One missing name fails the whole call. Sending custom_dss_value and
                // custom_dfs_value with successful_items "custom_dss_value" gives false.
                if (!successfulItems.contains(param)) {
                    isSuccess = false;
                    break;
                }
            }
            // On success the requested values are cached as sent. Otherwise the service is read
            // back through getCustomAppPerformanceInfo and those values are cached, so the cache
            // follows the service even after a partial apply.
            if(isSuccess) {
                GOSUtil.putAppInfo(context, tempAppPerformanceInfo.getPkgName(), tempAppPerformanceInfo.toJSONObject());
            } else {
                AppPerformanceInfo realAppPerformanceInfo = getCustomAppPerformanceInfo(context, tempAppPerformanceInfo.getPkgName());
                if(realAppPerformanceInfo != null) {
                    GOSUtil.putAppInfo(context, tempAppPerformanceInfo.getPkgName(), realAppPerformanceInfo.toJSONObject());
                } else {
                    LogUtil.e("TempAppPerformanceInfo is null : " + tempAppPerformanceInfo.getPkgName());
                }

            }
            LogUtil.d("setCustomAppPerformanceInfo isSuccess : " + isSuccess);
            return isSuccess;
        } catch (RemoteException | JSONException | NullPointerException e) {
            LogUtil.e("setCustomAppPerformanceInfo() " + "exception is occurred.");
            LogUtil.e(Log.getStackTraceString(e));
        }
        // Reached only after one of the caught exceptions.
        return false;
    }


    /**
     * Returns the service's current power saving mode, mapped through PowerSavingMode.getValue. It
     * returns UNMANAGED when unbound or when getMode fails.
     */
    @Override
    public PowerSavingMode getPowerSavingMode() {
        if(bindStatus != BOUND) {
            BindStatusLogger.log(new StringBuilder("bind status : "), bindStatus);
            return PowerSavingMode.UNMANAGED;
        }
        int modeIdx = PowerSavingMode.UNMANAGED.getIndex();

        try {
            modeIdx = sGOSBinder.getMode();
            LogUtil.i("Current power saving mode : " + modeIdx);
        } catch (RemoteException e) {
            LogUtil.e("getPowerSavingMode() " + "exception is occurred.");
            LogUtil.e(Log.getStackTraceString(e));
        }
        return PowerSavingMode.getValue(modeIdx);
    }

    /**
     * Passes the mode index to the service and returns its answer; false when unbound or when the
     * call fails.
     */
    @Override
    public boolean setPowerSavingMode(PowerSavingMode powerSavingMode) {
        if(bindStatus != BOUND) {
            BindStatusLogger.log(new StringBuilder("bind status : "), bindStatus);
            return false;
        }
        boolean isSuccess = false;
        try {
            isSuccess = sGOSBinder.setMode(powerSavingMode.getIndex());
            LogUtil.i("mode : " + powerSavingMode + " / isSuccess : " + isSuccess);
        } catch (RemoteException e) {
            LogUtil.e("setPowerSavingMode() " + "exception is occurred.");
            LogUtil.e(Log.getStackTraceString(e));
        }
        return isSuccess;
    }



    /**
     * When the power saving mode is CUSTOM, returns CUSTOM_LAUNCHER if the last set custom mode is
     * the launcher's own and CUSTOM_TUNER otherwise; that check can create the launcher mode as a
     * side effect. In any other mode, launcher_mode from the global data is mapped, with DISABLED
     * when unbound, missing or failing.
     */
    @Override
    public PerformanceMode getPerformanceMode(Context context) {
        if(bindStatus != BOUND) {
            BindStatusLogger.log(new StringBuilder("bind status : "), bindStatus);
            return PerformanceMode.DISABLED;
        }
        PowerSavingMode powerSavingMode = getPowerSavingMode();
        if(powerSavingMode == PowerSavingMode.CUSTOM) {
            if(isLauncherCustomMode(context)) {
                return PerformanceMode.CUSTOM_LAUNCHER;
            } else {
                return PerformanceMode.CUSTOM_TUNER;
            }
        }

        int modeIdx = PerformanceMode.DISABLED.getIndex();

        try {
            JSONObject request = new JSONObject();
            String response = sGOSBinder.sendRequest("get_global_data", request.toString());

            if (response != null) {
                JSONObject responseObj = new JSONObject(response);
                if (responseObj.has("launcher_mode")) {
                    modeIdx = responseObj.getInt("launcher_mode");
                    LogUtil.i("Current performance mode : " + modeIdx);
                } else {
                    LogUtil.i("Has no parameter for LAUNCHER_MODE");
                }
            } else {
                LogUtil.e("Response is null");
            }

        } catch (JSONException | RemoteException e) {
            LogUtil.e("getPerformanceMode() " + "exception is occurred.");
            LogUtil.e(Log.getStackTraceString(e));
        }

        return PerformanceMode.getValue(modeIdx);
    }

    /**
     * CUSTOM_TUNER is refused, and CUSTOM_LAUNCHER switches to the launcher's custom mode. Any
     * other mode first moves power saving to STANDARD, returning false if that fails, and then
     * writes launcher_mode to the global data.
     */
    @Override
    public boolean setPerformanceMode(Context context, PerformanceMode mode) {
        if(bindStatus != BOUND) {
            BindStatusLogger.log(new StringBuilder("bind status : "), bindStatus);
            return false;
        }
        //Custom Tuner. Don't need to consider
        if(mode == PerformanceMode.CUSTOM_TUNER) {
            return false;
        }

        if(mode == PerformanceMode.CUSTOM_LAUNCHER) {
            return setLauncherCustomMode(context);
        } else {
            boolean isSuccess;
            isSuccess = setPowerSavingMode(PowerSavingMode.STANDARD);
            if(!isSuccess) {
                return false;
            }

            try {
                JSONObject paramObject = new JSONObject();
                paramObject.put("launcher_mode", mode.getIndex());
                String response = sGOSBinder.sendRequest("set_global_data", paramObject.toString());

                if (response == null) {
                    LogUtil.e("Response is null");
                } else {
                    JSONObject responseObj = new JSONObject(response);
                    if (responseObj.has("successful_items")) {
                        // Success here needs successful_items to be exactly launcher_mode. When
                        // the response is null or has no such field, the method returns the true
                        // left by the STANDARD switch.
                        isSuccess = "launcher_mode"
                                .equals(responseObj.getString("successful_items"));
                        LogUtil.i("mode : " + mode + " / isSuccess : " + isSuccess);
                    } else {
                        LogUtil.e("Has no SUCCESSFUL_ITEMS");
                    }
                }
            } catch (RemoteException | JSONException e) {
                LogUtil.e("setPerformanceMode() " + "exception is occurred.");
                LogUtil.e(Log.getStackTraceString(e));
            }

            return isSuccess;
        }
    }

    /**
     * Asks the service to end the listed packages. It needs BOUND and a version of at least 1.2,
     * so the 1.0 fallback used when the version could not be read gives false.
     */
    @Override
    public boolean terminateGames(List<String> terminatedAppList) {
        if(bindStatus != BOUND) {
            BindStatusLogger.log(new StringBuilder("bind status : "), bindStatus);
            return false;
        }
        if(mGosVersion < 1.2f) {
            return false;
        }

        boolean isSuccess = false;

        try {
            isSuccess = sGOSBinder.terminateGames(terminatedAppList);
        } catch (RemoteException e) {
            LogUtil.e("terminateGames() " + "exception is occurred.");
            LogUtil.e(Log.getStackTraceString(e));
        }
        return isSuccess;
    }

    /**
     * Reads clear_bg_process_enabled from the global data and also writes it to GOSUtil's cache,
     * which changeClearBGEnabled negates next. A missing key returns false and leaves the cache
     * unchanged.
     */
    @Override
    public boolean isClearBGEnabled(Context context) {
        if(bindStatus != BOUND) {
            BindStatusLogger.log(new StringBuilder("bind status : "), bindStatus);
            return false;
        }
        boolean isEnabled = false;
        try {
            JSONObject defaultGlobalDataRequest = new JSONObject();
            String defaultGlobalDataResponseStr = sGOSBinder.sendRequest("get_global_data", defaultGlobalDataRequest.toString());

            if (defaultGlobalDataResponseStr == null) {
                LogUtil.e("Response is null");
                return isEnabled;
            }
            LogUtil.d(defaultGlobalDataResponseStr);
            JSONObject defaultGlobalDataResponse = new JSONObject(defaultGlobalDataResponseStr);
            if (defaultGlobalDataResponse.has("clear_bg_process_enabled")) {
                isEnabled = defaultGlobalDataResponse.getBoolean("clear_bg_process_enabled");
                GOSUtil.setClearBGEnabled(context, isEnabled);
            }

        } catch (JSONException | RemoteException e) {
            LogUtil.e("getClearBGMode() " + "Exception is occurred.");
            LogUtil.e(Log.getStackTraceString(e));
        }
        return isEnabled;
    }

    /**
     * Reads clear_bg_process_supported from the global data without caching it; returns false when
     * unbound, missing or failing.
     */
    @Override
    public boolean isClearBGSupported(Context context) {
        if(bindStatus != BOUND) {
            BindStatusLogger.log(new StringBuilder("bind status : "), bindStatus);
            return false;
        }
        boolean isSupported = false;
        try {
            JSONObject defaultGlobalDataRequest = new JSONObject();
            String defaultGlobalDataResponseStr = sGOSBinder.sendRequest("get_global_data", defaultGlobalDataRequest.toString());

            if (defaultGlobalDataResponseStr == null) {
                LogUtil.e("Response is null");
                return isSupported;
            }
            LogUtil.d(defaultGlobalDataResponseStr);
            JSONObject defaultGlobalDataResponse = new JSONObject(defaultGlobalDataResponseStr);
            if (defaultGlobalDataResponse.has("clear_bg_process_supported")) {
                isSupported = defaultGlobalDataResponse.getBoolean("clear_bg_process_supported");
            }

        } catch (JSONException | RemoteException e) {
            LogUtil.e("getClearBGSupported() " + "Exception is occurred.");
            LogUtil.e(Log.getStackTraceString(e));
        }
        return isSupported;
    }

    @Override
    public String getUUID(Context context) {
        // Reads only the UUID cached by bindService, giving an empty string before one has been
        // saved; no remote call is made.
        return PreferenceUtil.getString(context, PREF_KEY_UUID, "");
    }

    /**
     * Splits the each_mode_dfs text on commas. It returns null when unbound, missing or failing,
     * or when there are fewer than four entries: "60,60,48,30" yields four strings, while "60,30"
     * yields null. Entries are neither trimmed nor parsed.
     */
    @Override
    public String[] getDfsOfEachPowerSavingMode() {
        if(bindStatus != BOUND) {
            BindStatusLogger.log(new StringBuilder("bind status : "), bindStatus);
            return null;
        }
        try {
            JSONObject paramObject = new JSONObject();
            String responseStr = sGOSBinder.sendRequest("get_global_data", paramObject.toString());
            if (responseStr != null) {
                JSONObject response = new JSONObject(responseStr);
                if (response.has("each_mode_dfs")) {
                    String eachModeDfs = response.getString("each_mode_dfs");
                    LogUtil.i("EACH MODE DFS : " + eachModeDfs);
                    String[] modeDfs = eachModeDfs.split(",");

                    if(modeDfs.length < 4) {
                        modeDfs = null;
                    }
                    return modeDfs;
                } else {
                    LogUtil.i("Has no parameter for EACH_MODE_DFS");
                }
            } else {
                LogUtil.e("Response is null");
            }
        } catch (RemoteException | JSONException e) {
            LogUtil.e("getDfsOfEachMode() " + "exception is occurred.");
            LogUtil.e(Log.getStackTraceString(e));
        }

        return null;
    }

    /**
     * Marks a package as game or non-game in the service's package data. Success is judged by
     * successful_items containing the text category_code anywhere; a null response returns false.
     */
    @Override
    public boolean setPkgCategoryToGame(String pkgName, boolean isGame) {
        if(bindStatus != BOUND) {
            BindStatusLogger.log(new StringBuilder("bind status : "), bindStatus);
            return false;
        }
        String category = isGame ? "game" : "non-game";
        boolean isSuccess = false;

        try {
            JSONObject request = new JSONObject();
            request.put("package_name", pkgName);
            request.put("category_code", category);

            LogUtil.d("setPkgCategory input: " + request.toString());

            String response = sGOSBinder.sendRequest("set_package_data", request.toString());

            if (response == null) {
                LogUtil.e("Response is null");
                return isSuccess;
            }

            LogUtil.d("setPkgCategory response: " + response);
            JSONObject responseObj = new JSONObject(response);
            final String successfulItems = responseObj.getString("successful_items");
            isSuccess = successfulItems.contains("category_code");

        } catch (RemoteException | JSONException | NullPointerException e) {
            LogUtil.e("setPkgCategoryToGame() " + "Exception is occurred.");
            LogUtil.e(Log.getStackTraceString(e));
        }

        return isSuccess;
    }

    /**
     * Builds the per-package tuning for pkgName from the service's package data, and only while
     * the launcher custom mode is active. Resolution bounds come from the short-side fields and
     * DSS bounds from each_mode_dss, with -1 marking a bound that was not found. Missing custom
     * values fall back to NORMAL level, the default resolution and the maximum frame.
     */
    @Override
    public AppPerformanceInfo getCustomAppPerformanceInfo(Context context, String pkgName) {
        if(bindStatus != BOUND) {
            BindStatusLogger.log(new StringBuilder("bind status : "), bindStatus);
            return null;
        }
        if(!isLauncherCustomMode(context)) {
            return null;
        }

        AppPerformanceInfo targetApp = null;
        try {
            JSONObject paramObject = new JSONObject();
            paramObject.put("package_name", pkgName);
            String responseStr = sGOSBinder.sendRequest("get_package_data", paramObject.toString());

            JSONObject response = new JSONObject(responseStr);
            LogUtil.i("getPackageData() " + pkgName + ", result: " + response.toString());

            int baseResolution = -1;
            int maxResolution = -1;

            if (response.has("default_target_short_side")
                    && response.has("each_mode_target_short_side")) {
                // A default_target_short_side of -1 takes the second comma entry instead, and the
                // third entry always becomes maxResolution. For example, -1 with "1440,1080,720"
                // gives base 1080 and max 720.
                baseResolution = response.getInt("default_target_short_side");
                String eachModeShortSide =
                        response.getString("each_mode_target_short_side");

                String[] shortSideValueArr = eachModeShortSide.split(",");
                if (baseResolution == -1) {
                    baseResolution = Integer.parseInt(shortSideValueArr[1]);
                }
                maxResolution = Integer.parseInt(shortSideValueArr[2]);
            }
            float minDss = -1.0f;
            float maxDss = -1.0f;

            if (response.has("each_mode_dss")) {
                String eachModeDss = response.getString("each_mode_dss");
                String[] modeDss = eachModeDss.split(",");
                // The second and third entries become minDss and maxDss, so "1.0,0.5,0.75" gives
                // 0.5 and 0.75.
                minDss = Float.parseFloat(modeDss[1]);
                maxDss = Float.parseFloat(modeDss[2]);
            }

            // Null only when both pairs are incomplete; for example, resolution 1080/720 with no
            // each_mode_dss still builds the info.
            if ((baseResolution == -1 || maxResolution == -1)
                    && (minDss == -1.0f || maxDss == -1.0f)) {
                LogUtil.e("Can not change dss value");
                return null;
            }

            // The FeatureFlag values loaded at bind time are copied into the info here.
            targetApp = new AppPerformanceInfo(pkgName, baseResolution, maxResolution, minDss, maxDss,
                FeatureFlag.isPerformanceAvailable(),
                FeatureFlag.isDSSAvailable(),
                FeatureFlag.isDFSAvailable());

            if (response.has("custom_launcher_mode")) {
                targetApp.setPerformanceLevel(PerformanceMode.getValue(response.getInt("custom_launcher_mode")));
            } else {
                targetApp.setPerformanceLevel(PerformanceMode.NORMAL);
            }

            if (response.has("custom_dss_value")) {
                targetApp.setResolution(context, (float) response.getDouble("custom_dss_value"));
            } else {
                targetApp.setResolution(context, false);
            }

            if (response.has("custom_dfs_value")) {
                targetApp.setFrame((float) response.getDouble("custom_dfs_value"));
            } else {
                targetApp.setFrame(AppPerformanceInfo.getMaxFrame());
            }
        } catch (RemoteException | JSONException | NullPointerException e) {
            LogUtil.e(Log.getStackTraceString(e));
            targetApp = null;
        }
        // initializeProperty runs only on a fully built info, since any caught failure has already
        // set targetApp to null.
        if (targetApp != null) {
            targetApp.initializeProperty();
        }

        return targetApp;
    }
}
