/*
 * Keeps one process-wide copy of the server ad configuration, the device identity values and the
 * request signer. init stores the package name and an HmacSigner, then loadCachedConfig uses the
 * JSON saved in shared preferences if it is younger than the expiry, and otherwise calls
 * requestConfig. requestConfig queues a listener and starts a network task only when no fetch is
 * running. finishConfigFetch clears the fetch flags and calls each queued listener once. The
 * config getters fall back to fixed defaults while no config has been set.
 */
package com.samsung.android.mas.internal;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;

import com.samsung.android.mas.internal.config.ConfigListener;
import com.samsung.android.mas.internal.config.ServerConfig;
import com.samsung.android.mas.internal.util.DebugLog;
import com.samsung.android.mas.internal.util.JsonConverter;
import com.samsung.android.mas.internal.util.Logger;
import com.samsung.android.mas.internal.util.NetworkInfoProvider;
import com.samsung.android.mas.internal.util.SystemPropertyReader;
import com.samsung.android.mas.internal.util.cache.SharedPrefsManager;
import com.samsung.android.mas.internal.security.HmacSigner;
import com.samsung.android.mas.network.NetworkTaskRunner;

import java.util.ArrayList;

public final class AdConfigManager {

    private static AdConfigManager instance;

    private HmacSigner adIdentity;
    /**
     * Has three states: null means no result yet, true is set by setConfig, and false is set when
     * the cached bucket flag is off; only null counts as failure for listeners.
     */
    private Boolean configStatus;
    private ServerConfig config;
    /**
     * Listeners waiting for the current fetch; created on first add and set back to null each time
     * they are notified.
     */
    ArrayList<ConfigListener> configListeners;

    private String packageName;
    private String salesCode;
    private String mccMnc;
    private String deviceModel;

    /**
     * Network time in ms, paired with the elapsedRealtime value at which it was saved; both stay 0
     * until the nitz properties are first read successfully.
     */
    private long lastNetworkTime;
    private long networkTimeBase;

    /**
     * True from requestConfig until finishConfigFetch; while true, further requests only queue
     * their listeners instead of starting another network task.
     */
    private boolean configFetching;
    /**
     * Set by setDeviceInfo and cleared by finishConfigFetch; while true, isConfigAvailable reports
     * false even if a status exists.
     */
    private boolean configFetchedNow;
    private boolean skipValidation;

    private AdConfigManager() {
        config = null;
        configStatus = null;
        configFetching = false;
        configListeners = null;
        packageName = null;
        adIdentity = null;
        lastNetworkTime = 0;
        networkTimeBase = 0;
        salesCode = null;
        mccMnc = null;
        deviceModel = null;
        skipValidation = false;
        configFetchedNow = false;
    }

    /**
     * Synchronized so that concurrent first calls create a single instance; the other methods have
     * no locking.
     */
    public static synchronized AdConfigManager getInstance() {
        if (instance == null) {
            instance = new AdConfigManager();
        }
        return instance;
    }

    /**
     * A null listener is logged and dropped, which lets requestConfig(context, null) start a fetch
     * without queuing anything.
     */
    private void addConfigListener(ConfigListener listener) {
        if (listener == null) {
            Logger.error("AdServiceInternal", "addConfigListenerToList, listener null. Return!");
            return;
        }

        if (configListeners == null) {
            configListeners = new ArrayList<>();
        }
        configListeners.add(listener);
    }

    /**
     * Returns the wall clock only on API 17+ when the auto_time setting is missing or "1"; -1
     * tells getCurrentTime to fall back to network time.
     */
    private long getAutoTime(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            String timeSettings = Settings.System.getString(context.getContentResolver(), "auto_time");
            if (timeSettings == null || timeSettings.contentEquals("1")) {
                return System.currentTimeMillis();
            }
        }
        return -1;
    }

    private void loadCachedConfig(Context context) {
        SharedPrefsManager manager = new SharedPrefsManager("adConfig", context);
        // During init, config is normally still null, so the expiry is the 86,400,000 ms default;
        // for example, JSON saved 2 hours ago is reused.
        if (System.currentTimeMillis() - manager.getAdConfigLastUpdateTime() < getConfigExpiry()) {
            // With the bucket flag off, the status becomes false and no fetch starts; no listeners
            // are called from here.
            if (!manager.getAdBucket()) {
                setConfigStatus(false);
                return;
            }

            Logger.debug("AdServiceInternal", "Getting cached configuration");
            String configString = manager.getAdConfigJson();
            ServerConfig serverConfig = new JsonConverter().fromJson(configString, ServerConfig.class);
            // JSON that fails to convert falls through to a fresh request, just like an expired
            // cache.
            if (serverConfig != null) {
                setConfig(serverConfig);
                return;
            }
        }
        requestConfig(context, null);
    }

    /**
     * Sales code value is fetched from system property "ro.csc.sales_code"
     */
    private String getSalesCodeFromSystem() {
        return SystemPropertyReader.getSystemProperty("ro.csc.sales_code");
    }

    private void notifyConfigListeners() {
        Logger.debug("AdServiceInternal", "Sending CallBack to Config Listeners");
        if (configListeners == null || configListeners.size() == 0) {
            Logger.error("AdServiceInternal", "mConfigListeners is null or empty!");
            return;
        }

        // The list is detached before the callbacks run, so a listener that calls requestConfig
        // again starts a new list rather than changing the one being iterated.
        ArrayList<ConfigListener> temp = configListeners;
        // Clear the list
        configListeners = null;

        for (ConfigListener listener : temp) {
            // Only a null status fails; a false status from the bucket check still reaches
            // onLoaded.
            if (configStatus == null) {
                listener.onFailed();
            } else {
                listener.onLoaded();
            }
        }
    }

    /**
     * Prefers the automatic system time, then saved network time, then the plain wall clock; the
     * last two paths are used only when auto time is off or the API is below 17.
     */
    public long getCurrentTime(Context context) {
        long time = getAutoTime(context);
        if (time != -1) {
            return time;
        }

        DebugLog.debugLog("AdServiceInternal", "Fetching network time");

        // Extrapolates from the saved pair; for example, network time 1,000,000 saved at elapsed
        // 5,000 gives 1,003,000 when elapsed is now 8,000.
        if (lastNetworkTime != 0 && networkTimeBase != 0) {
            long current = SystemClock.elapsedRealtime();
            return lastNetworkTime + (current - networkTimeBase);
        } else {
            String strNetworkTime = SystemPropertyReader.getSystemProperty("gsm.nitz.time");
            String strBaseTime = SystemPropertyReader.getSystemProperty("ril.nitz.savedattime");
            // Missing values fall back to the wall clock without caching anything, so the next
            // call reads the properties again.
            if (strNetworkTime == null || strNetworkTime.isEmpty() || (strBaseTime == null || strBaseTime.isEmpty())) {
                    return System.currentTimeMillis();
            }
            // Non-numeric property values make parseLong throw NumberFormatException, which is not
            // caught here.
            long networkTime = Long.parseLong(strNetworkTime);
            long networkTimeBase = Long.parseLong(strBaseTime);

            if (networkTime == 0 || networkTimeBase == 0) {
                return System.currentTimeMillis();
            }

            lastNetworkTime = networkTime;
            this.networkTimeBase = networkTimeBase;

            long current = SystemClock.elapsedRealtime();
            return networkTime + (current - networkTimeBase);
        }
    }

    /**
     * Only option 2 sets the flag; any other value leaves it unchanged, and resetSkipValidations
     * is the only way to clear it.
     */
    public void setSkipValidation(int validationOption) {
        DebugLog.debugLog("AdServiceInternal", "setSkipValidation");
        if (validationOption == 2) {
            skipValidation = true;
        }
    }

    void requestConfig(Context context, ConfigListener listener) {
        // Add the listeners first; if config fetch is already ongoing, they are notified when it finishes
        addConfigListener(listener);
        if (isFetchingConfig()) {
            // Config fetch is already ongoing, return
            return;
        }

        Logger.debug("AdServiceInternal", "Getting Ad configuration from SSP");
        configFetching = true;
        // Listeners stay queued until finishConfigFetch runs after this task.
        NetworkTaskRunner.getInstance().executeAdLoadTask(context);
    }

    /**
     * If any argument is null, the method returns silently and adIdentity stays null, which
     * AdLoader2.loadAd reports as 103.
     */
    public void init(Context context, String appKey, String keySecret) {
        if (context == null || appKey == null || keySecret == null) {
            return;
        }
        // Setup package name
        Context appContext = context.getApplicationContext();
        packageName = getPackageName(appContext);

        // Setup ad identity
        adIdentity = new HmacSigner(appKey, keySecret);

        // Load Cached Configuration, if available
        loadCachedConfig(appContext);
    }

    /**
     * Does not clear configFetching or notify listeners; that happens only in finishConfigFetch.
     */
    public void setConfig(ServerConfig newConfig) {
        config = newConfig;
        setConfigStatus(true);
    }

    public void setConfigStatus(Boolean status) {
        configStatus = status;
    }

    /**
     * The overrides take effect in the getters at once. configFetchedNow is set even when a fetch
     * was already running, so isConfigAvailable stays false until that fetch finishes.
     */
    public void setDeviceInfo(String mobileConst, String salesCode, String model, Context context) {
        this.salesCode = salesCode;
        this.mccMnc = mobileConst;
        this.deviceModel = model;
        requestConfig(context, null);
        configFetchedNow = true;
    }

    /**
     * Without an override, the operator is queried on every call and the result is not stored.
     */
    public String getMccMnc(Context context) {
        if (mccMnc == null) {
            NetworkInfoProvider networkInfoProvider = new NetworkInfoProvider(context);
            return networkInfoProvider.getNetworkOperator();
        }
        DebugLog.infoLog("AdServiceInternal", "Mcc-Mnc " + mccMnc);
        return mccMnc;
    }

    public void resetSkipValidations() {
        Logger.debug("AdServiceInternal", "resetSkipValidations");
        skipValidation = false;
    }

    public String getPackageName(Context context) {
        if (packageName == null) {
            packageName = context.getPackageName();
        }
        return packageName;
    }

    /**
     * Returns true only when skipping is off and a config status is present outside a
     * setDeviceInfo-triggered fetch.
     */
    public boolean isConfigValidationNeeded() {
        if (skipValidation) {
            DebugLog.debugLog("AdServiceInternal", "isConfigValidationNeeded = false, via skip ConfigValidation");
            return false;
        }

        if (isConfigAvailable()) {
            DebugLog.debugLog("AdServiceInternal", "isConfigValidationNeeded = true,");
            return true;
        }

        DebugLog.debugLog("AdServiceInternal", "isConfigValidationNeeded = false, via config not available");
        return false;
    }

    /**
     * A null read from the system property is not remembered, so it is read again next time.
     */
    public String getSalesCode() {
        if (salesCode == null) {
            salesCode = getSalesCodeFromSystem();
        }
        DebugLog.infoLog("AdServiceInternal", "SalesCode " + salesCode);
        return salesCode;
    }

    /**
     * Uses the same age rule as loadCachedConfig but ignores the bucket flag and whether the JSON
     * parses.
     */
    boolean isConfigCached(Context context) {
        SharedPrefsManager manager = new SharedPrefsManager("adConfig", context);
        return System.currentTimeMillis() - manager.getAdConfigLastUpdateTime()
                < AdConfigManager.getInstance().getConfigExpiry();
    }

    public String getDeviceModel() {
        if (deviceModel == null) {
            return Build.MODEL;
        }
        DebugLog.infoLog("AdServiceInternal", "DeviceModel " + deviceModel);
        return deviceModel;
    }

    public HmacSigner getAdIdentity() {
        return adIdentity;
    }

    /**--------------------------------- Config related Functions ----------------------------------
     ***/

    public String getServerUrl() {
        if (config == null) {
            return null;
        }
        return config.getPolicyUrl();
    }

    public String[] getServerUrls() {
        if (config == null) {
            return null;
        }
        return config.getPlacementIds();
    }

    /**
     * Defaults used while config is null: 5,000 ms timeout, 3,600,000 ms cache and refresh
     * intervals, and 86,400,000 ms expiry.
     */
    public int getRequestTimeout() {
        if (config == null) {
            return 5 * 1000;
        }
        return config.getTimeout();
    }

    public int getConfigCacheInterval() {
        if (config == null) {
            return 60 * 60 * 1000;
        }
        return config.getCacheInterval();
    }

    public int getRefreshInterval() {
        if (config == null) {
            return 60 * 60 * 1000;
        }
        return config.getRefresh();
    }

    public long getConfigExpiry() {
        if (config == null) {
            return 24 * 60 * 60 * 1000;
        }
        return config.getCfgRefresh();
    }

    public ArrayList<String> getAllowedList() {
        if (config != null) {
            return config.getBlockedRequestNames();
        }
        return null;
    }

    public Boolean getConfigStatus() {
        return configStatus;
    }

    /**
     * True for either a true or a false status.
     */
    public boolean isConfigAvailable() {
        if (configStatus == null || configFetchedNow) {
            return false;
        }
        return true;
    }

    boolean isFetchingConfig() {
        return configFetching;
    }

    /**
     * The flags are cleared before notifying, so a listener that requests config again starts a
     * new network task.
     */
    public void finishConfigFetch() {
        configFetching = false;
        configFetchedNow = false;
        notifyConfigListeners();
    }
}
