/*
 * Runs one native icon ad request at a time for an app listener. loadAd checks initialisation, the
 * listener and any running request, then either waits for config through ConfigLoadListener or
 * calls requestAd directly. requestAd resets the per-request state, starts ad ID validation when a
 * cached ID exists, and loads from the cache or the network through AdResponseParser, whose result
 * arrives in AdTaskListener. Success is delivered only after both the ad result and the ID check
 * are in, in either order; it then schedules a refresh. RequestState gates every callback so that
 * late results are dropped.
 */
package com.samsung.android.mas.internal;

import android.content.Context;

import com.samsung.android.mas.ads.AdRequestInfo;
import com.samsung.android.mas.ads.ErrorListener;
import com.samsung.android.mas.ads.NativeAd;
import com.samsung.android.mas.ads.NativeAppIconAd;
import com.samsung.android.mas.ads.NativeIconAdListener;
import com.samsung.android.mas.internal.adid.AdIdChangeListener;
import com.samsung.android.mas.internal.adid.AdIdInfo;
import com.samsung.android.mas.internal.adid.AdIdManager;
import com.samsung.android.mas.internal.report.SdkReportManager;
import com.samsung.android.mas.internal.request.AdRequestBuilder;
import com.samsung.android.mas.internal.response.AdResponseParser;
import com.samsung.android.mas.internal.util.Logger;
import com.samsung.android.mas.internal.util.cache.AdCacheManager;
import com.samsung.android.mas.internal.util.cache.AdEventStoreProvider;
import com.samsung.android.mas.network.NetworkTaskRunner;

public class AdLoader2 {

    private final Context context;

    private NativeAd nativeAd;
    private AdRequestInfo adRequestInfo = null;

    private AdRefreshHandler refreshHandler;

    /**
     * Typed as Object; it is cast to ErrorListener on failure and to an icon listener on success.
     */
    private Object listener;

    /**
     * The result code from the load task; 0 together with a non-null ad means success.
     */
    private int errorCode;

    /**
     * Replaced by each accepted loadAd; its finished flag decides whether late callbacks are
     * ignored.
     */
    private RequestState requestState;
    private AdIdValidationListener idValidationListener;

    private boolean cacheEnabled;
    private boolean refreshRequest;

    /**
     * adIdValid and adResultReady together let the ad result and the ID validation finish in
     * either order before delivery.
     */
    private boolean adIdValid = true;
    private boolean adResultReady = false;

    public AdLoader2(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Returns 103 when not initialised, 102 for a wrong listener, 104 when busy and 0 when
     * started; load results come later through the listener.
     */
    public int loadAd(AdRequestInfo adRequest) {
        Logger.debug("AdLoaderInternal", "requestLoadAd");
        // Stored before the checks because hasValidListener reads its ad type. A request rejected
        // with 103 or 102 still replaces the one that refreshAd reuses.
        AdRequestInfo previousRequest = adRequestInfo;
        adRequestInfo = adRequest;
        if (AdConfigManager.getInstance().getAdIdentity() == null) {
            Logger.error("AdLoaderInternal", "SDK not initialised, return");
            return 103;
        } else if (!hasValidListener()) {
            Logger.error("AdLoaderInternal", "Ad listener set is invalid");
            return 102;
        } else if (requestState != null && requestState.isInProgress()) {
            // The running request's info is put back, so refreshAd keeps reusing it.
            adRequestInfo = previousRequest;
            Logger.error("AdLoaderInternal", "Request already in process");
            return 104;
        } else {
            // Start request process
            requestState = new RequestState();
            requestState.start();
            // Check Ad Configuration
            AdConfigManager configManager = AdConfigManager.getInstance();
            if (!configManager.isConfigCached(context)) {
                Logger.debug("AdLoaderInternal", "Invalid or no AdConfig. Requesting for config first...");
                // The listener is queued even when a fetch is already running, and then waits for
                // that fetch.
                configManager.requestConfig(context, new ConfigLoadListener());
            } else {
                requestAd();
            }
            return 0;
        }
    }

    /**
     * Marking the state finished makes every pending callback drop its result; only user-initiated
     * cancels send the 308 report, and nothing happens when no request is running.
     */
    public void cancelRequest(boolean fromUser) {
        Logger.debug("AdLoaderInternal", "cancelRequest, fromUser=" + fromUser);
        if (requestState != null && requestState.isInProgress()) {
            requestState.cancel();
            if (fromUser) {
                reportSdkError(308);
            }
        }
    }

    // Refresh
    public void setRefreshRequest(boolean refresh) {
        refreshRequest = refresh;
    }

    public void setCacheEnabled(boolean enabled) {
        cacheEnabled = enabled;
    }

    private void notifyFailure(int error) {
        Logger.error("AdLoaderInternal", "Request failed, error = " + error);
        // Cancelling first stops later callbacks for this request; the report gets the raw code,
        // while the listener gets the mapped one, e.g. 307 becomes 203.
        cancelRequest(false);
        reportSdkError(error);
        if (listener == null) {
            Logger.error("AdLoaderInternal", "adRequestFailed: mAdListener is null. Unable to send UI callback.");
            return;
        }
        ((ErrorListener) listener).onAdFailedToLoad(AdErrorMapper.mapErrorCode(error));
    }

    private void reportSdkError(int error) {
        // Network errors (202) skip the report; every other code, including 0 for success, is sent
        // with the current request state.
        if (error == 202) {
            Logger.debug("AdLoaderInternal", "Network Error - Do not send Sdk Report");
        } else {
            SdkReportManager sdkReportManager = new SdkReportManager();
            sdkReportManager.sendReport(context, requestState, error);
        }
    }

    /**
     * Only ad type 1 is checked, and it needs one of the two icon listener types, so a null
     * listener fails; other types always pass.
     */
    private boolean hasValidListener() {
        boolean validListener = true;
        // Icon ads need an icon ad listener
        if (adRequestInfo.getAdType() == 1) {
            if (!(listener instanceof NativeAppIconAd.NativeAppIconAdListener)
                    && !(listener instanceof NativeIconAdListener)) {
                validListener = false;
            }
        }

        return validListener;
    }

    public void setAdListener(Object listener) {
        this.listener = listener;
    }

    void refreshAd() {
        if (listener == null) {
            Logger.error("AdLoaderInternal", "listener not set. failed to refresh ad");
            return;
        }
        // Goes through the normal loadAd checks, so a refresh while a request runs is refused with
        // 104 and the result is ignored here.
        loadAd(adRequestInfo);
    }

    class ConfigLoadListener implements com.samsung.android.mas.internal.config.ConfigListener {

        @Override
        public void onLoaded() {
            // Check whether request is cancelled
            if (requestState != null && requestState.isFinished()) {
                Logger.error("AdLoaderInternal", "OnConfigRetrieved: Request is cancelled. Return!");
                return;
            }
            requestAd();
        }

        @Override
        public void onFailed() {
            if (requestState != null && requestState.isFinished()) {
                Logger.error("AdLoaderInternal", "OnConfigRetrieved: Request is cancelled. Return!");
                return;
            }
            Logger.error("AdLoaderInternal", "OnConfigRetrievalfailed: Request is cancelled. Return!");
            // A failed config fetch ends the ad request with error 205.
            notifyFailure(205);
        }
    }

    private void requestAd() {
        Logger.debug("AdLoaderInternal", "requestAdAsync");

        // Resets the result state so that nothing from an earlier request can be delivered for
        // this one.
        adIdValid = true;
        adResultReady = false;
        nativeAd = null;
        errorCode = 0;

        // Cancels any pending refresh so that it cannot fire while this request runs.
        stopRefresh();

        AdRequestBuilder adRequestBuilder = new AdRequestBuilder();
        // Check Ad ID Validation
        AdIdInfo adIdInfo = null;
        if (idValidationListener == null) {
            idValidationListener = new AdIdValidationListener();
        }
        AdIdManager adIdManager = AdIdManager.getInstance();
        adIdInfo = adIdManager.loadAdIdInfo(context);
        // A cached ID is sent with the request but holds delivery until onAdIdChecked(true);
        // without one, no check runs and the request is built with null ID info.
        if (adIdInfo != null) {
            Logger.debug("AdLoaderInternal", "Cached ad id is available. Validation will be required later...");
            adIdValid = false;
            adIdManager.requestAdIdInfo(idValidationListener, context);
        }
        adRequestBuilder.setAdIdInfo(adIdInfo);

        adRequestBuilder.setAdRequestInfo(adRequestInfo);

        AdResponseParser adResponseParser = new AdResponseParser(adRequestInfo, requestState, context);
        adResponseParser.setAssetDownloadNeeded(refreshRequest);
        AdTaskListener adTaskListener = new AdTaskListener();
        adResponseParser.setAdLoadTaskListener(adTaskListener);

        AdCacheManager adCacheManager = AdEventStoreProvider.getCacheManager(context);
        // The first placement's ID is the cache key; an empty placement list makes get(0) throw.
        String placementId = adRequestInfo.getAdPlacements().get(0).getPlacementId();
        // Uses the network when caching is disabled or when the cache reports that it could not
        // serve this placement.
        if (!cacheEnabled || !adCacheManager.loadAd(placementId, adResponseParser)) {
            NetworkTaskRunner.getInstance().executeAdRequestTask(context, adRequestBuilder, adResponseParser);
        }
    }

    public void stopRefresh() {
        if (refreshHandler != null) {
            Logger.debug("AdLoaderInternal", "stopping refresh handler");
            refreshHandler.stop();
        }
    }

    private void startRefresh() {
        if (refreshHandler == null) {
            refreshHandler = new AdRefreshHandler(this);
        }

        Logger.debug("AdLoaderInternal", "starting refresh handler");
        refreshHandler.start();
    }

    class AdTaskListener implements AdTaskCallback {
        @Override
        public void onTaskCompleted(NativeAd nativeAd, int codes) {
            // Check whether request is cancelled
            if (requestState.isFinished()) {
                Logger.error("AdLoaderInternal", "onTaskCompleted: Request is cancelled. Return!");
                return;
            }

            AdLoader2.this.nativeAd = nativeAd;
            errorCode = codes;

            adResultReady = true;

            // If the ID check is still pending, the result is kept and AdIdValidationListener
            // delivers it later.
            if (adIdValid) {
                requestState.markFinished();
                notifyAdLoaded();
            }
        }
    }

    private void notifyAdLoaded() {
        try {
            // Task errors are reported before the timeout check; with a 5,000 ms timeout, a
            // success arriving 6,000 ms after start fails with 307, which the listener sees as
            // 203.
            if (nativeAd == null || errorCode != 0) {
                notifyFailure(errorCode);
                return;
            }
            // Handle time out
            if (requestState.isTimedOut()){
                Logger.error("AdLoaderInternal", "Ad Load timeout. Load failed!");
                notifyFailure(307);
                return;
            }
            reportSdkError(0);

            // Types other than 1 get no success callback but still start the refresh below.
            if (adRequestInfo.getAdType() != 1) {
                Logger.error("AdLoaderInternal", "callAppUI: invalid AdType. Unable to send UI callback.");
            } else {
                // For Native App Icon
                NativeAppIconAd nativeAppIconAd = (NativeAppIconAd) nativeAd;

                if (listener instanceof NativeAppIconAd.NativeAppIconAdListener) {
                    ((NativeAppIconAd.NativeAppIconAdListener) listener).onAdLoaded(nativeAppIconAd);
                } else if (listener instanceof NativeIconAdListener) {
                    ((NativeIconAdListener) listener).onAdLoaded(nativeAppIconAd);
                } else {
                    Logger.error("AdLoaderInternal", "callAppUI: invalid mAdListener. Unable to send UI callback.");
                }
            }
            // The next reload is scheduled only after a success path; failures leave no refresh
            // pending.
            startRefresh();
        } catch (IllegalStateException e) {
            Logger.error("AdLoaderInternal", e.toString());
        }
    }

    public class AdIdValidationListener implements AdIdChangeListener {
        @Override
        public void onAdIdChecked(boolean valid) {
            // An invalid ID clears every cached ad and fails the request with 306, whether or not
            // the ad result has already arrived.
            if (!valid) {
                Logger.error("AdLoaderInternal", "Ad id validation failed");
                //If Ad ID is invalid, Clear Cache and notify failure
                AdCacheManager adCacheManager = AdEventStoreProvider.getCacheManager(context);
                adCacheManager.clearAll();
                notifyFailure(306);
            } else {
                Logger.debug("AdLoaderInternal", "AdIdInfo validation successful");
                adIdValid = true;
                // If the result already arrived, it is delivered here; otherwise AdTaskListener
                // sees adIdValid as true and delivers it itself.
                if (adResultReady) {
                    if (requestState.isFinished()) {
                        Logger.error("AdLoaderInternal", "onAdIdChecked: Request is cancelled. Return!");
                        return;
                    }
                    requestState.markFinished();
                    notifyAdLoaded();
                }
            }
        }
    }
}
