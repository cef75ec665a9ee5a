/*
 * Fetches the ad configuration with a GET request, using setRetries(3) in prepareParams. buildUrl
 * returns null until the ad id info can be fetched. The response code decides the outcome: a
 * complete config is stored in shared preferences and returned, a 403 stores an empty entry and
 * marks the status false, and anything else marks the status null. onPostExecute hands the result
 * to saveConfig, which installs only a non-null config and then ends the fetch on AdConfigManager.
 */
package com.samsung.android.mas.network;

import android.content.Context;

import com.samsung.android.mas.internal.AdConfigManager;
import com.samsung.android.mas.internal.adid.AdIdManager;
import com.samsung.android.mas.internal.config.ServerConfig;
import com.samsung.android.mas.internal.util.DebugLog;
import com.samsung.android.mas.internal.util.JsonConverter;
import com.samsung.android.mas.internal.util.Logger;
import com.samsung.android.mas.internal.util.cache.SharedPrefsManager;

import java.net.HttpURLConnection;

public class AdConfigSender extends GetRequestTask {
    protected ServerConfig parseResponse(Context context, int responseCode) {
        ServerConfig serverConfig;
        switch (responseCode) {
            case HttpURLConnection.HTTP_OK:
                Logger.debug(logTag, "HTTP_OK");
                String responseBody = getResponseBody();
                DebugLog.debugLog(logTag, "adConfig - " + responseBody);
                serverConfig = new JsonConverter().fromJson(responseBody, ServerConfig.class);
                // A 200 counts only if the body parses and has both placement ids and a policy
                // URL; then the raw body is written with flag true. A body missing either leaves
                // the status null, exactly as an unknown code does.
                if (serverConfig != null && serverConfig.getPlacementIds() != null && serverConfig.getPolicyUrl() != null) {
                    new SharedPrefsManager("adConfig", context).writeAdConfig(responseBody, true);
                    return serverConfig;
                }
                AdConfigManager.getInstance().setConfigStatus(null);
                return null;
            case HttpURLConnection.HTTP_FORBIDDEN:
                // user or app is not in Ad bucket
                Logger.debug(logTag, "FORBIDDEN");
                new SharedPrefsManager("adConfig", context).writeAdConfig(null, false);
                AdConfigManager.getInstance().setConfigStatus(false);
                return null;
            default:
                Logger.debug(logTag, "DEFAULT OTHER");
                AdConfigManager.getInstance().setConfigStatus(null);
                logErrorResponse(responseCode);
                return null;
        }
    }

    @Override
    String buildUrl(Context context) {
        AdConfigManager manager = AdConfigManager.getInstance();
        String packageName = manager.getPackageName(context);
        String deviceModel = manager.getDeviceModel();
        // With no ad id info there is no URL, and the package name and model read above go unused.
        if (AdIdManager.getInstance().fetchAdIdInfo(context) == null) {
            return null;
        }
        String urlString = "https://ads.example/AdConfiguration?appid=" + packageName + "&deviceModel=" + deviceModel;
        DebugLog.debugLog(logTag, "urlString - " + urlString);
        return urlString;
    }

    protected void saveConfig(ServerConfig serverConfig) {
        AdConfigManager manager = AdConfigManager.getInstance();
        if (serverConfig != null) {
            manager.setConfig(serverConfig);
        }
        // finishConfigFetch runs whether or not a config arrived, so it also runs after a 403 or
        // an error code.
        manager.finishConfigFetch();
    }

    @Override
    void prepareParams(Object... params) {
        this.logTag = "SendAdConfigRequest";
        setRetries(3);
    }

    @Override
    protected Object processResponse(Context context, int responseCode) {
        return parseResponse(context, responseCode);
    }

    @Override
    protected void onPostExecute(Object result) {
        saveConfig((ServerConfig) result);
    }
}
