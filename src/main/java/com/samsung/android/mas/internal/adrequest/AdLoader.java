package com.samsung.android.mas.internal.adrequest;

import android.content.Context;
import android.os.SystemClock;

import com.samsung.android.mas.ads.AdError;
import com.samsung.android.mas.ads.AdListenAdapter;
import com.samsung.android.mas.ads.AdTypes;
import com.samsung.android.mas.ads.UserAge;
import com.samsung.android.mas.adcore.AdResponse;
import com.samsung.android.mas.internal.adconstant.AdErrorMapper;
import com.samsung.android.mas.internal.adformats.AdLoadedTimeHolder;
import com.samsung.android.mas.internal.adrequest.adcache.AdCacheManager;
import com.samsung.android.mas.internal.adrequest.request.AdRequestBuilder;
import com.samsung.android.mas.internal.adrequest.request.AdRequestBuilderFactory;
import com.samsung.android.mas.internal.adrequest.request.AdRequestInfo;
import com.samsung.android.mas.internal.configuration.ConfigListener;
import com.samsung.android.mas.internal.configuration.AdConfigLoader;
import com.samsung.android.mas.internal.cmp.CmpConfigPreferences;
import com.samsung.android.mas.internal.ifa.AdIdInfo;
import com.samsung.android.mas.internal.ifa.AdIdInfoService;
import com.samsung.android.mas.internal.model.AdLoadTimer;
import com.samsung.android.mas.server.RequestDispatcher;
import com.samsung.android.mas.utils.AccessKeyValidator;
import com.samsung.android.mas.utils.AdEventToast;
import com.samsung.android.mas.utils.DebugLogOverlay;
import com.samsung.android.mas.utils.Keyring;
import com.samsung.android.mas.utils.MasLogger;
import com.samsung.android.mas.utils.CodedValue;
import com.samsung.android.mas.utils.Result2;
import com.samsung.android.mas.utils.StateListener;
import com.samsung.android.mas.utils.ValueListener;

/**
 * AdLoader handles the ad requests and sends the ads received from the server to
 * the observable value which is set to the appropriate listeners.
 */
public class AdLoader implements AdRefreshListener, AdLifecycleListener {
    /**
     * Application context.
     */
    private final Context context;
    /**
     * Schedules the periodic refresh of ads.
     */
    private AdRefreshHandler refreshHandler;
    /**
     * The model of the current ad request.
     */
    private AdLoadTimer requestModel;
    /**
     * The current ad request, reused when refreshing ads.
     */
    private AdRequestInfo adRequest = null;
    /**
     * State that enables/disables the periodic refresh of ads.
     */
    private boolean refreshEnabled;
    /**
     * Boolean to check whether the ad assets shall be downloaded.
     */
    private boolean downloadAssets = true;
    /**
     * Receives the loaded ads or the errors.
     */
    private AdListenAdapter<?> listener;
    /**
     * Keeps a record of deliverable ads which were loaded/cached but not dispatched.
     */
    private AdResponse pendingAd;
    /**
     * Stores whether the AdIdInfo is validated or not.
     */
    private boolean adIdValidated = true;
    /**
     * Stores whether an ad has been loaded for the current request.
     */
    private boolean adLoaded = false;
    /**
     * Configuration callback to represent the status of configuration requests.
     */
    private ConfigListener configCallback = null;
    /**
     * Receives the next AdIdInfo validation result; the observable drops it after one call.
     */
    private ValueListener adIdListener = null;

    /**
     * When true, the parser first looks for a stored response under the request's cache key, and
     * it stores new server responses under that key.
     */
    private boolean cacheEnabled;

    private AdLoadReporter deliveryHelper;

    /**
     * Construct a new AdLoader using the given context.
     *
     * @param context The context whose application context is used.
     */
    public AdLoader(Context context) {
        this.context = context.getApplicationContext();
        deliveryHelper = new AdLoadReporter(this.context);
    }

    /**
     * Sets the AdListenAdapter for the current object
     *
     * @param listener listener for sending the observable values of ads or errors to the UI layer
     */
    public void setListener(AdListenAdapter<?> listener) {
        this.listener = listener;
    }

    /**
     * @return an instance of AdResponseParser
     */
    private AdResponseDispatcher createResponseParser() {
        // Built for each request, so it takes the current adRequest and requestModel.
        AdResponseDispatcher parser = new AdResponseDispatcher(adRequest, requestModel, context);
        parser.setUseCache(cacheEnabled);
        parser.setDownloadAssets(downloadAssets);
        // The parser posts failures with dispatchStart and ads with dispatchStop, so onStart is
        // the failure path here and onStop is the success path.
        parser.getResultsHolder().addListener(new StateListener() {
            @Override
            public void onStart(CodedValue result) {
                onRequestFailed(result.code);
            }

            @Override
            public void onStop(CodedValue result) {
                AdResponse response = (AdResponse) result.value;
                onAdLoaded(response);
            }
        });
        return parser;
    }

    /**
     * Sets the boolean flag to check whether the ad assets shall be downloaded.
     *
     * @param download whether to download assets
     */
    public void setDownloadAssets(boolean download) {
        this.downloadAssets = download;
    }

    /**
     * Enables the periodic refresh of ads
     *
     * @param refresh enables or disables refresh of ads
     */
    public void setRefreshEnabled(boolean refresh) {
        this.refreshEnabled = refresh;
    }

    /**
     * Triggers AdIdInfo validation for the cached info.
     *
     * @param adIdInfo the cached ad id info
     */
    private void validateCachedAdId(AdIdInfo adIdInfo) {
        MasLogger.logDebug("AdLoaderInternal", "Cached ad id is available. Validation will be required later...");
        // While this is false, onAdLoaded only keeps the ad in pendingAd, and delivery waits for
        // onAdIdValidationSucceeded.
        adIdValidated = false;
        requestModel.markGaidStart();
        AdIdInfoService adIdInfoService = AdIdInfoService.getInstance();
        // The listener is added before requestRefresh, so a result reported during that call still
        // arrives; one still waiting from an earlier request is not added twice.
        if (adIdListener == null) {
            adIdListener = new ValueListener() {
                @Override
                public void onValueApplied(Result2 result) {
                    adIdListener = null;
                    onAdIdValidationFailed();
                }

                @Override
                public void onValueReverted(Result2 result) {
                    adIdListener = null;
                    onAdIdValidationSucceeded();
                }
            };
            adIdInfoService.getResultObservable().addListener(adIdListener);
        }
        adIdInfoService.requestRefresh(context, adIdInfo);
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    /**
     * Send the ad value to the listener. Fails the request if it has timed out.
     */
    public void deliverLoadedAd() {
        // Checked before anything else, so a late ad fails with 307 instead of being delivered.
        if (requestModel.isTimeoutExceeded(AdConfigLoader.getInstance().getAdCount())) {
            MasLogger.logError("AdLoaderInternal", "Ad Load timeout. Load failed!");
            onRequestFailed(307);
            return;
        }
        if (listener == null) {
            return;
        }
        // The load time is stamped before the listener sees the ad.
        markAdLoadTime();
        DebugLogOverlay.getInstance().logSuccess(adRequest.getAdType());
        listener.deliverAd(pendingAd);
        // Each delivery schedules the next refresh; startRefreshHandler does nothing when refresh
        // is disabled.
        startRefreshHandler();
        requestModel.finish();
        deliveryHelper.onAdReceived(pendingAd);
        deliveryHelper.startTimeout();
        // Cleared last because onAdDelivered above still reads it.
        pendingAd = null;
    }

    /**
     * This method is called by the AdRefreshHandler to refresh the ads from the server. Make sure
     * that the listener is set for this loader before this method in called.
     */
    @Override
    public void refreshAd() {
        if (listener == null) {
            MasLogger.logError("AdLoaderInternal", "listener not set. failed to refresh ad");
            return;
        }

        // Reuses the last stored request info. The returned status code is not checked here.
        startAdRequest(adRequest);
    }

    public int startAdRequest(AdRequestInfo adRequest) {
        MasLogger.logInfo("AdLoaderInternal", "requestLoadAd: " + AdTypes.getAdTypeString(adRequest.getAdType()));
        DebugLogOverlay.getInstance().logRequest(adRequest.getAdType());
        AdEventToast.recordAdRequested(context);
        // Stored after the precondition check, so a rejected request does not replace the info
        // that refreshAd and onRequestFailed read.
        int errorCheck = checkPreconditions();
        if (AdError.isError(errorCheck)) {
            return errorCheck;
        }
        this.adRequest = adRequest;
        deliveryHelper.stopTimeoutAndReport();
        // The model must exist before fetchConfig, because ConfigCallback writes to requestModel.
        createRequestModel();
        fetchConfig();
        // 0 means the request was accepted; the ad or the error arrives later through the
        // listener.
        return 0;
    }

    @Override
    public void destroy() {
        deliveryHelper.stopTimeoutAndReport();
    }

    /**
     * Reports the status code of a failed or cancelled request.
     *
     * @param status The error status to report
     */
    public void notifyError(int status) {
        deliveryHelper.reportResult(status);
    }

    /**
     * Callback for a loaded ad; delivers it once the ad id is validated.
     *
     * @param ad the loaded ad
     */
    public void onAdLoaded(AdResponse ad) {
        if (requestModel.isIdle()) {
            MasLogger.logError("AdLoaderInternal", "onAdLoaded: Request is cancelled. Return!");
            return;
        }
        // Video and list responses post each ad separately, so each call replaces pendingAd.
        pendingAd = ad;
        adLoaded = true;
        // If the cached ad id is still being validated, onAdIdValidationSucceeded delivers the
        // stored ad later.
        if (adIdValidated) {
            deliverLoadedAd();
        }
    }

    /**
     * Builds an AdRequest from the current ad request info.
     *
     * @param adIdInfo    AdId Info.
     * @return AdRequest to be sent to server.
     */
    private AdRequestBuilder createRequest(AdIdInfo adIdInfo) {
        return new AdRequestBuilderFactory(context)
                .createConfiguredBuilder(adRequest, adIdInfo);
    }

    /**
     * Callback to notify the listener about the failure of the ad request.
     *
     * @param reason Reason for ad request failure
     */
    public void onRequestFailed(int reason) {
        MasLogger.logError("AdLoaderInternal", "Request failed, error = " + reason);
        DebugLogOverlay.getInstance().logFailure(adRequest.getAdType(), reason);
        // Read once, so the null check and the call use the same reference.
        AdListenAdapter<?> listener = this.listener;
        if (listener != null)
            listener.deliverError(AdErrorMapper.mapErrorCode(reason));
        // The listener is told about every failure, but only an active request is completed and
        // reported, so a second failure is not reported twice.
        if (isRequestInProgress()) {
            requestModel.finish();
            notifyError(reason);
        }
    }

    private AdIdInfo getCachedAdIdInfo() {
        return AdIdInfoService.getInstance().getCachedAdIdInfo(context);
    }

    /**
     * Checks whether the listener is set for the current loader or not
     *
     * @return true if listener is set, false otherwise
     */
    private boolean hasListener() {
        return listener != null;
    }

    private boolean isRequestInProgress() {
        // requestModel is null until the first accepted request.
        return requestModel != null && requestModel.isRunning();
    }

    private void removeConfigCallback() {
        AdConfigLoader.getInstance().removeListener(configCallback);
    }

    private void fetchConfig() {
        MasLogger.logDebug("AdLoaderInternal", "Getting for config first...");
        configCallback = new ConfigCallback();
        AdConfigLoader.getInstance().loadConfig(context, configCallback);
    }

    private void requestAd() {
        MasLogger.logDebug("AdLoaderInternal", "reuseAdFromCache if not possible, requestAdAsyncFromServer");
        // Clears the previous request's ad and validation flags, so a leftover ad is not delivered
        // for this request.
        resetState();
        // Stops any pending refresh, so it cannot start another request while this one runs.
        stopRefreshHandler();
        AdIdInfo adIdInfo = getCachedAdIdInfo();
        // With no cached id there is no validation: adIdValidated stays true and the request is
        // built with a null id.
        if (adIdInfo != null) {
            validateCachedAdId(adIdInfo);
        }
        AdResponseDispatcher responseParser = createResponseParser();
        // A cache hit skips the server call. The ad id validation started above still controls
        // when the ad is delivered.
        if (!tryLoadFromCache(responseParser)) {
            requestFromServer(responseParser, adIdInfo);
        }
    }

    private boolean tryLoadFromCache(AdResponseDispatcher parser) {
        return parser.tryLoadFromCache();
    }

    private void requestFromServer(AdResponseDispatcher parser, AdIdInfo adIdInfo) {
        AdRequestBuilder request = createRequest(adIdInfo);
        RequestDispatcher.getInstance().submit(context,
                new AdRequestTask(request, parser, requestModel));
    }

    private void markAdLoadTime() {
        if (pendingAd instanceof AdLoadedTimeHolder) {
            // elapsedRealtime is monotonic, so wall-clock changes do not affect the load time.
            long loadTime = SystemClock.elapsedRealtime();
            AdLoadedTimeHolder timedAd = (AdLoadedTimeHolder) pendingAd;
            timedAd.setAdLoadedTime(loadTime);
        }
    }

    private void resetState() {
        pendingAd = null;
        adIdValidated = true;
        adLoaded = false;
    }

    private int checkPreconditions() {
        // Checked in this order: 103 when the SDK is not initialized, then 102 when there is no
        // listener, then 104 when a request is already active.
        if (Keyring.getInstance() == null
                || AccessKeyValidator.getAccessKey() == null) {
            MasLogger.logError("AdLoaderInternal", "SDK not initialized, return");
            return 103;
        }
        if (!hasListener()) {
            MasLogger.logError("AdLoaderInternal", "Ad listener set is invalid");
            return 102;
        }
        if (isRequestInProgress()) {
            MasLogger.logError("AdLoaderInternal", "Request already in process");
            return 104;
        }
        return 0;
    }

    public void cancelRequest() {
        MasLogger.logDebug("AdLoaderInternal", "cancelRequestFromUser");
        // An active request is completed, reported with 308 and unregistered from configuration
        // callbacks. When nothing is active, only tracking is reset.
        if (isRequestInProgress()) {
            requestModel.finish();
            notifyError(308);
            removeConfigCallback();
        } else {
            deliveryHelper.stopTimeoutAndReport();
        }
    }

    public boolean isRequestActive() {
        return isRequestInProgress();
    }

    /**
     * Calls when AdIdInfo validation is failed. Fails the ad request by reporting the error code.
     */
    public void onAdIdValidationFailed() {
        MasLogger.logError("AdLoaderInternal", "AdIdInfo validation failed");
        requestModel.recordGaidValidation();
        // Both the config cache and the ad cache are cleared before failing with 306, so the next
        // request reuses neither.
        AdConfigLoader.getInstance().clearCachedConfig(context);
        new AdCacheManager(context).clearAll();
        onRequestFailed(306);
    }

    /**
     * Calls after AdIdInfo validation success.
     */
    public void onAdIdValidationSucceeded() {
        MasLogger.logDebug("AdLoaderInternal", "AdIdInfo validation successful");
        requestModel.recordGaidValidation();
        adIdValidated = true;
        // An ad that arrived during validation waits in pendingAd, unless the request was
        // cancelled meanwhile. If none has arrived yet, onAdLoaded delivers it directly.
        if (adLoaded && requestModel.isRunning()) {
            deliverLoadedAd();
        }
    }

    /**
     * Resumes the refresh timer; the ad is refreshed at once if the interval has already elapsed.
     */
    public void resumeRefresh() {
        // The refresh handler is created on the first delivery with refresh enabled, so it can
        // still be null here.
        if (refreshHandler == null) {
            MasLogger.logWarn("AdLoaderInternal", "resumeRefreshHandler : mAdRefreshHandler is null, return");
            return;
        }

        refreshHandler.resumeRefresh(AdConfigLoader.getInstance().getFormatType());
    }

    public void createRequestModel() {
        this.requestModel = new AdLoadTimer();
        this.requestModel.start();
        deliveryHelper.setState(this.requestModel);
    }

    public void startRefreshHandler() {
        if (!refreshEnabled) {
            return;
        }
        if (refreshHandler == null) {
            // Created on first use; AdRefreshHandler binds to the Looper of the thread that first
            // calls this.
            refreshHandler = new AdRefreshHandler(this);
        }
        // The interval is in milliseconds. startRefresh ignores the call while a refresh is
        // already posted.
        refreshHandler.startRefresh(AdConfigLoader.getInstance().getFormatType());
    }

    public void stopRefreshHandler() {
        if (refreshHandler == null) {
            MasLogger.logWarn("AdLoaderInternal", "stopAdRefreshHandler : mAdRefreshHandler is null, return");
            return;
        }

        refreshHandler.stopRefresh();
    }

    public class ConfigCallback implements ConfigListener {
        @Override
        public void onExternalConfigStartTime(long startTime) {
            requestModel.setExternalConfigStartTime(startTime);
        }

        @Override
        public void onConfigNotSupported(int code) {
            requestModel.recordConfigTimes();
            MasLogger.logError("AdLoaderInternal", "onConfigNotSupported: Request is cancelled!");
            onRequestFailed(code);
        }

        @Override
        public void onConfigSupported() {
            requestModel.recordConfigTimes();
            // Runs once config is known; the ad is requested only if none of the checks fails the
            // request.
            if (checkConfigSupported()) {
                requestAd();
            }
        }

        private boolean checkConfigSupported() {
            if (requestModel != null && requestModel.isIdle()) {
                MasLogger.logDebug("AdLoaderInternal", "onConfigSupported: Request is cancelled. Return!");
                return false;
            }
            // The order decides the code. A cancelled request stops without reporting. Blocked,
            // restricted or CMP-limited config gives 208. A targeting restriction gives 210 for a
            // child user and 209 otherwise.
            if (isBlockedByConfig() || isRestrictedByConfig() || isCmpRestricted()) {
                onRequestFailed(208);
                return false;
            }
            if (isTargetingBlocked()) {
                if (isChildUser()) {
                    onRequestFailed(210);
                } else {
                    onRequestFailed(209);
                }
                return false;
            }
            return true;
        }

        private boolean isBlockedByConfig() {
            return AdConfigLoader.getInstance().isBlocked();
        }

        private boolean isRestrictedByConfig() {
            return AdConfigLoader.getInstance().isRestricted();
        }

        private boolean isTargetingBlocked() {
            return AdConfigLoader.getInstance().isTargetingRestricted();
        }

        private boolean isChildUser() {
            return UserAge.isChild();
        }

        private boolean isCmpRestricted() {
            // CMP restriction applies only when the config requires consent or limits the region,
            // and the banner flag is also set.
            return isCmpRestrictedByConsent() || isCmpRestrictedByRegion();
        }

        private boolean isCmpRestrictedByConsent() {
            return AdConfigLoader.getInstance().isTcfSupported() && CmpConfigPreferences.isShowBanner(context);
        }

        private boolean isCmpRestrictedByRegion() {
            return AdConfigLoader.getInstance().isGcfSupported() && CmpConfigPreferences.isShowBanner(context);
        }
    }
}
