/*
 * Loads and holds the process-wide ad configuration and tells waiting ConfigListener objects
 * whether ads are supported. initialize restores the cached country config and user agent from
 * preferences. loadConfig then either reuses the cached config, when it is unexpired and matches
 * the current region or carrier country, or clears the caches and asks the server.
 * dispatchConfigResult decides the outcome, sometimes after an asynchronous CMP consent check
 * through ExternalConfigCallback. Every final notification empties the shared listener list and
 * clears the loading flag, so the next loadConfig starts a fresh load.
 */
package com.samsung.android.mas.internal.configuration;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.samsung.android.mas.ads.UserAge;
import com.samsung.android.mas.internal.cmp.CmpConfig;
import com.samsung.android.mas.internal.cmp.CmpConfigPreferences;
import com.samsung.android.mas.internal.cmp.ConsentSource;
import com.samsung.android.mas.internal.cmp.ConsentSourceFactory;
import com.samsung.android.mas.internal.cmp.CmpJobFactory;
import com.samsung.android.mas.internal.cmp.CmpSettings;
import com.samsung.android.mas.internal.cmp.CmpSupport;
import com.samsung.android.mas.internal.cmp.DelegatingConsentSource;
import com.samsung.android.mas.internal.cmp.EuConsentSource;
import com.samsung.android.mas.internal.cmp.CmpJobQueue;
import com.samsung.android.mas.internal.configuration.external.ConfigExistenceCallback;
import com.samsung.android.mas.internal.configuration.external.ConfigReadyCallback;
import com.samsung.android.mas.internal.configuration.model.AdConfiguration;
import com.samsung.android.mas.internal.configuration.model.CountryConfigModel;
import com.samsung.android.mas.internal.configuration.model.UserAgentConfig;
import com.samsung.android.mas.internal.constant.SupportStatus;
import com.samsung.android.mas.internal.utils.DeviceConfigStore;
import com.samsung.android.mas.server.RequestDispatcher;
import com.samsung.android.mas.utils.AdConfigPrefs;
import com.samsung.android.mas.utils.BaseTask;
import com.samsung.android.mas.utils.DeviceInfo;
import com.samsung.android.mas.utils.JsonConverter;
import com.samsung.android.mas.utils.Logger;
import com.samsung.android.mas.utils.RegionState;
import com.samsung.android.mas.utils.ThreadPoolHolder;

import java.util.ArrayList;
import java.util.List;

public final class AdConfigLoader extends ConfigReader implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Holds the listeners waiting for the current load. When results are sent, the list is
     * replaced by a new empty one rather than cleared in place, so the final loop walks the old
     * list while new listeners go into the fresh one.
     */
    private List<ConfigListener> listeners;
    private Context context;
    private static AdConfigLoader instance;
    /**
     * Stays true from the start of a load until clearListeners runs. While it is true, further
     * loadConfig calls only register their listener and wait for the same result.
     */
    private boolean loading = false;

    private AdConfigLoader() {
        super();
        listeners = new ArrayList<>();
    }

    public static synchronized AdConfigLoader getInstance() {
        if (instance == null) {
            instance = new AdConfigLoader();
        }

        return instance;
    }

    /**
     * Returns the current region country code, or an empty string when none is set, so
     * isConfigStale always has a non-null value to compare.
     */
    private String getAppVersion() {
        String res = RegionState.getCountryCode();
        return res != null ? res : "";
    }

    private CountryConfigModel loadCachedConfig(Context context) {
        String cachedInfo = AdConfigPrefs.getAdConfig(context);
        JsonConverter jsonConverter = new JsonConverter();
        CountryConfigModel config = jsonConverter.fromJson(cachedInfo, CountryConfigModel.class);
        // A null result from the converter falls back to an empty model, which keeps store
        // non-null.
        return config != null ? config : new CountryConfigModel();
    }

    private boolean hasStoredConsent(Context context) {
        EuConsentSource legacyConsentSource = new EuConsentSource(context);
        return legacyConsentSource.getConsentTime() != 0L;
    }

    private void loadCachedAdInfo(Context context) {
        // Load User Agent
        String storedConfig = DeviceConfigStore.loadDeviceConfigInfo(context);
        JsonConverter jsonConverter = new JsonConverter();
        UserAgentConfig config = jsonConverter.fromJson(storedConfig, UserAgentConfig.class);

        // UserAgent is optional
        if (config != null) {
            DeviceConfigStore.setConfig(config);
        }
    }

    /**
     * Registers for preference changes before reading the cache, then restores both the country
     * config and the optional user agent config. It does not set context, so isInitialized stays
     * false until loadConfig runs.
     */
    public synchronized void initialize(Context context) {
        AdConfigPrefs.registerListener(context, this);
        store = loadCachedConfig(context);
        loadCachedAdInfo(context);
    }

    public void addListener(ConfigListener listener) {
        if(listener == null) {
            return;
        }

        Logger.debug("AdConfigLoader", "Adding configuration listener");
        listeners.add(listener);
    }

    public synchronized void removeListener(ConfigListener listener) {
        if(listener == null) {
            return;
        }

        Logger.debug("AdConfigLoader", "remove configuration listener");
        listeners.remove(listener);
    }

    public synchronized void loadConfig(Context context, ConfigListener listener) {
        this.context = context;
        addListener(listener);

        // The load already in progress will notify every listener in the list, including the one
        // just added, so no second request is started.
        if (loading) {
            return;
        }

        loading = true;

        if (isConfigValid(this.context)) {
            Logger.debug("AdConfigLoader", "Config is Valid.");
            dispatchConfigResult();
        } else {
            Logger.debug("AdConfigLoader", "Valid cached AdConfig not present. Requesting from Server...");
            // Cached ad-config and CMP preferences are removed before the fetch, so storage holds
            // nothing until ConfigUpdater saves an accepted server answer.
            clearCachedConfig(this.context);

            // Both calls return at once, so loadConfig returns with loading still true until a
            // listener notification resets it.
            fetchUserAgent();
            requestAdConfig();
        }
    }

    /**
     * True only when all four conditions hold: CMP settings exist with a country code and the GCF
     * flag is 1, a CMP consent time is stored for the server URL, the user is not known to be a
     * child, and CmpSupport reports the server URL as not enabled. A user whose age was never set
     * counts as not a child.
     */
    public boolean shouldUseCmpFlow() {
        return isCmpExternalEnabled()
                && hasStoredCmpData()
                && !isChildUser()
                && isConsentOutdated();
    }

    private boolean isConsentOutdated() {
        return !CmpSupport.isEnabledFor(context, getServerUrl());
    }

    private boolean isChildUser() {
        return UserAge.hasBeenSet() && UserAge.isChild();
    }

    private boolean hasCmpSettings() {
        return CmpSettings.getInstance() != null
                && CmpSettings.getInstance().getCountryCode() != null;
    }

    public boolean isTcfSupported() {
        return SupportStatus.isSupported(store.getAdConfiguration().getEuConsentSupported());
    }

    public boolean isGcfSupported() {
        return store.getAdConfiguration().getGcfConsentSupported() == 1;
    }

    public boolean isNonCmpAdAllowed() {
        return !hasCmpSettings() && isTcfSupported();
    }

    public boolean isNonCmpExternalEnabled() {
        return !hasCmpSettings() && isGcfSupported();
    }

    public boolean isCmpAdAllowed() {
        return hasCmpSettings() && isTcfSupported();
    }

    public boolean isCmpAdAllowedFor(Context context) {
        return isCmpAdAllowed() && hasStoredConsent(context);
    }

    public boolean isCmpExternalEnabled() {
        return hasCmpSettings() && isGcfSupported();
    }

    private boolean hasRegionCode() {
        return RegionState.getCountryCode() != null;
    }

    public void requestAdConfig() {
        Logger.debug("AdConfigLoader", "Getting Ad configuration from SSP");
        AdConfigRequest request = new AdConfigRequest();
        RequestDispatcher.getInstance().submit(context, request);
    }

    /**
     * Compares where the cached config was saved with where the device is now, using the region
     * code and carrier country that ConfigUpdater stores at save time. With a region code present,
     * a cached DE against a current FR marks the config stale. Without one, the stored carrier
     * country is compared instead, and a missing stored value is always stale.
     */
    private boolean isConfigStale(Context context) {
        boolean hasExpiredCountryId;
        if (hasRegionCode()) {
            hasExpiredCountryId = !getConfigIdOrEmpty().equals(getAppVersion());
        } else {
            String countryCode = getConfigVersion();
            if (countryCode == null) {
                return true;
            }
            hasExpiredCountryId = !countryCode.equals(DeviceInfo.getCarrierCountry(context));
        }
        return hasExpiredCountryId;
    }

    public boolean hasPurposeConsent() {
        return store.isGcfConsentExpired(CmpConfigPreferences.getConfigUpdateTime(context));
    }

    public boolean hasVendorConsent() {
        return store.isEuConsentExpired(CmpConfigPreferences.getConfigUpdateTime(context));
    }

    public boolean isTcfV2Enabled(){
        return store.getAdConfiguration().getThirdPartySdk() == 1;
    }

    /**
     * True once a load has been asked for, which is what initialize in MobileAdService does.
     */
    public boolean isInitialized() {
        return context != null;
    }

    public boolean isBlocked() {
        return store.isCountryNotSupported();
    }

    public boolean isRestricted() {
        return !store.isInAdBucket();
    }

    /**
     * The country config of this version carries no targeting restriction; FieldBlocker removes
     * the blocked request fields one by one instead.
     */
    public boolean isTargetingRestricted() {
        return false;
    }

    public boolean hasConfigData() {
        return !store.isConfigExpired();
    }

    public boolean isConfigValid(Context context) {
        return !store.isConfigExpired() && !isConfigStale(context);
    }

    private void notifyNotSupported() {
        notifyListenersNotSupported(205);
    }

    /**
     * Sends 207 when the server marked the country as not supported, and 201 for any other config
     * outside the ad bucket.
     */
    private void handleInvalidConfig() {
        if (store.isCountryNotSupported()) {
            notifyListenersNotSupported(207);
        } else {
            notifyListenersNotSupported(201);
        }
    }

    private synchronized void notifySupported() {
        Logger.debug("AdConfigLoader", "callConfigListenersSupported, Sending CallBack to Config Listeners");
        // The list is swapped out before any listener is called, so a listener that calls
        // loadConfig from its callback starts a new load and is not notified twice by this loop.
        List<ConfigListener> localListeners = listeners;
        clearListeners();

        for (ConfigListener listener : localListeners) {
            listener.onConfigSupported();
        }
    }

    public void onConfigRetrieved(int responseCode, AdConfiguration response) {
        Logger.debug("AdConfigLoader", "onConfigRetrieved.");
        // ConfigUpdater saves an accepted response to preferences. Only on success does store
        // switch to the new model; a rejected response is reported with 205 and leaves store
        // untouched.
        ConfigUpdater updater = new ConfigUpdater(this.context);

        if (updater.applyResponse(responseCode, response)) {
            this.store = updater.getConfig();
            dispatchConfigResult();
        } else {
            notifyNotSupported();
        }
    }

    public void onRetrievalFailed(int responseCode) {
        Logger.debug("AdConfigLoader", "onConfigRetrievalFailed.");
        notifyListenersNotSupported(responseCode);
    }

    private synchronized void notifyListenersNotSupported(int errorCode) {
        Logger.debug("AdConfigLoader", "callConfigListenersNotSupported, Sending CallBack to Config Listeners");
        List<ConfigListener> localListeners = listeners;
        clearListeners();

        for (ConfigListener listener : localListeners) {
            listener.onConfigNotSupported(errorCode);
        }
    }

    private synchronized void notifyExternalStartTime(long time) {
        // Iterates a copy and leaves the list and the loading flag alone, because this is an
        // intermediate report. The final supported or not-supported call comes afterwards from the
        // same callback.
        for (ConfigListener listener : new ArrayList<>(listeners)) {
            listener.onExternalConfigStartTime(time);
        }
    }

    private void clearListeners() {
        listeners = new ArrayList<>();
        loading = false;
    }

    public void clearCachedConfig(Context context) {
        Logger.debug("AdConfigLoader", "Clearing current Ad Configuration & consent values");
        AdConfigPrefs.clearAdConfig(context);
        CmpConfigPreferences.clearAll(context);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // When the changed key no longer has a non-empty string value, the in-memory store is
        // reset to an empty model so the getters stop serving removed data. Changes to a non-empty
        // value are ignored.
        if (TextUtils.isEmpty(sharedPreferences.getString(key, null))) {
            store = new CountryConfigModel();
        }
    }

    /**
     * Returns true when an external consent check was started; in that case listeners are notified
     * later by ExternalConfigCallback instead of by dispatchConfigResult. When CMP ads are
     * allowed, the primary config is used and the secondary one is never tried.
     */
    private boolean applyCmpConsent() {
        if (isCmpAdAllowed()) {
            createPrimaryExternalConfig().onConfigReady(createExternalCallback());
            return true;
        }

        if (isCmpExternalEnabled()) {
            createSecondaryExternalConfig().onConfigReady(createExternalCallback());
            return true;
        }

        return false;
    }

    /**
     * Both factories have the same shape and differ in the job type, the job queue builder and the
     * consent source. This one pairs EuConsentJob with the server URL and false; the primary one
     * pairs GcfConsentJob with the agency name and true.
     */
    public ConfigReadyCallback createSecondaryExternalConfig() {
        CmpConfig cmpConfig = CmpConfigFactory.create(context);
        EuConsentJob job = new EuConsentJob(context, cmpConfig);
        CmpJobQueue jobGroup = CmpJobFactory.createCmpJobs(context, cmpConfig, job);
        ConsentSource source = ConsentSourceFactory.create(context, getServerUrl(), false);

        return new CmpConfigAdapter(jobGroup, context, source);
    }

    public ConfigReadyCallback createPrimaryExternalConfig() {
        CmpConfig cmpConfig = CmpConfigFactory.create(context);
        GcfConsentJob job = new GcfConsentJob(context, cmpConfig);
        CmpJobQueue jobGroup = CmpJobFactory.createCmpJobsAlt(context, cmpConfig, job);
        ConsentSource source = ConsentSourceFactory
                .create(context, getAgencyName(), true);

        return new CmpConfigAdapter(jobGroup, context, source);
    }

    private boolean hasStoredCmpData() {
        DelegatingConsentSource gcfSource =
                new DelegatingConsentSource(context, getServerUrl());
        return gcfSource.getConsentTime() != 0L;
    }

    public void fetchUserAgent() {
        if (DeviceConfigStore.isUaConfigSkipped(context)) {
            return;
        }

        ThreadPoolHolder.getInstance().getExecutor().execute(new UserAgentLoader());
    }

    /**
     * There are three outcomes. In the ad bucket with a CMP path, the result waits for the consent
     * check. In the bucket without one, listeners hear "supported" at once. Outside the bucket,
     * they hear "not supported" with 207 or 201.
     */
    public void dispatchConfigResult() {
        if (isInAdBucket()) {
            if (applyCmpConsent()) {
                return;
            }

            notifySupported();
            return;
        }

        handleInvalidConfig();
    }

    /**
     * Reads the default WebView user agent in the background and stores it.
     */
    public class UserAgentLoader extends BaseTask<Void> {
        public UserAgentLoader() {
            super(null);
        }

        /**
         * Any failure to read the WebView user agent stops the task before anything is stored,
         * leaving the previously cached user agent in place. On success, the config is set in
         * memory and persisted as JSON so loadCachedAdInfo can restore it on the next initialize.
         */
        @Override
        public Void execute() {
            UserAgentConfig config = new UserAgentConfig();

            try {
                String webSettings = WebSettings.getDefaultUserAgent(
                                getAppContext(AdConfigLoader.this));
                config.setUserAgent(webSettings);
            } catch (Exception e) {
                Logger.error("AdConfigLoader", "Failed to load WebView");
                return null;
            }

            DeviceConfigStore.setConfig(config);

            JsonConverter jsonConverter = new JsonConverter();
            String ua_config = jsonConverter.toJson(config);
            DeviceConfigStore.saveDeviceConfigInfo(getAppContext(AdConfigLoader.this), ua_config);
            return null;
        }
    }

    public ExternalConfigCallback createExternalCallback() {
        return new ExternalConfigCallback();
    }

    public class ExternalConfigCallback implements ConfigExistenceCallback {
        /**
         * Captured when the callback is created, just before onConfigReady is called, and later
         * reported to listeners as the start time in elapsedRealtime milliseconds.
         */
        private final long startTime = SystemClock.elapsedRealtime();
        @Override
        public void onConfigExistenceChecked(boolean hasData) {
            // The start time is sent first, while the listeners are still registered, because the
            // supported or not-supported call after it empties the list.
            dispatchExternalStartTime(AdConfigLoader.this, startTime);

            if (hasData) {
                notifyListenersSupported(AdConfigLoader.this);
            } else {
                handleUnsupportedConfig(AdConfigLoader.this);
            }
        }
    }

    public static void dispatchExternalStartTime(AdConfigLoader loader, long startTime) {
        loader.notifyExternalStartTime(startTime);
    }

    public static void handleUnsupportedConfig(AdConfigLoader loader) {
        loader.notifyNotSupported();
    }

    public static void notifyListenersSupported(AdConfigLoader loader) {
        loader.notifySupported();
    }

    public static Context getAppContext(AdConfigLoader loader) {
        return loader.context;
    }
}
