/*
 * Turns a server response, fresh or cached, into ad objects and publishes each outcome on one
 * ObservableValue. Failures go through applyValue with an error code and ads go through
 * revertValue. dispatchResponse is the entry point: it checks cancellation, copies session fields
 * into the AdModel state, then picks a delivery method by the request's ad type. Some formats
 * publish at once; others publish only after their assets download. loadFromCache and
 * cacheResponse save and restore a response together with the model state under the request's
 * cache key, and only when caching is enabled.
 */
package com.samsung.android.mas.internal.adrequest;

import android.content.Context;

import com.samsung.android.mas.adcore.AdResponse;
import com.samsung.android.mas.internal.adassets.AdAssets;
import com.samsung.android.mas.internal.adconstant.AdTypeChecks;
import com.samsung.android.mas.internal.adformats.ListAd;
import com.samsung.android.mas.internal.adformats.NativeAd;
import com.samsung.android.mas.internal.adformats.SingleAd;
import com.samsung.android.mas.internal.adformats.VideoAd2;
import com.samsung.android.mas.internal.adformats.VideoAdItem;
import com.samsung.android.mas.internal.adrequest.adcache.AdCacheStore;
import com.samsung.android.mas.internal.adrequest.adcache.CacheEntry;
import com.samsung.android.mas.internal.adrequest.request.AdRequestInfo;
import com.samsung.android.mas.internal.adrequest.response.AdServerResponse;
import com.samsung.android.mas.internal.imagedownloader.ImageDownloadQueue;
import com.samsung.android.mas.internal.model.AdModel;
import com.samsung.android.mas.utils.CollectionUtils;
import com.samsung.android.mas.utils.ExecutorHolder;
import com.samsung.android.mas.utils.MasLogger;
import com.samsung.android.mas.utils.ObservableValue;
import com.samsung.android.mas.utils.Result2;
import com.samsung.android.mas.utils.ResultFactory;
import com.samsung.android.mas.utils.ValueListener;

import java.util.List;

class AdResponseParser {
    private final AdRequestInfo request;
    private final AdModel adModel;
    private final Context context;
    /**
     * Every result goes through this one holder, and a response with several ads publishes one
     * result per ad. Deliveries that need no download publish from inside the dispatching call, so
     * listeners are attached through getResultHolder before dispatching.
     */
    private final ObservableValue resultHolder;

    /**
     * With the default false, loadFromCache returns false and cacheResponse does nothing.
     */
    private boolean cacheEnabled = false;
    private boolean assetDownloadEnabled = true;

    public AdResponseParser(AdRequestInfo request, AdModel adModel, Context context) {
        this.request = request;
        this.adModel = adModel;
        this.context = context;
        resultHolder = new ObservableValue();
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    /**
     * Returns true only when an entry was found and dispatched; false tells the caller to ask the
     * server instead.
     */
    public boolean loadFromCache() {
        if(!cacheEnabled) {
            return false;
        }

        String key = request.getIdentifiers().getCacheKey();
        CacheEntry cacheEntry = new AdCacheStore(context).load(key);
        if (cacheEntry == null) {
            return false;
        }
        // The saved state is restored before dispatching, because the delivery methods pass
        // adModel.getState() to the response getters.
        adModel.restoreState(cacheEntry.getState());
        dispatchResponse(cacheEntry.getResponse());
        return true;
    }

    public void cacheResponse(AdServerResponse response) {
        if(!cacheEnabled) {
            return;
        }

        CacheEntry cacheEntry = new CacheEntry();
        cacheEntry.setResponse(response);
        cacheEntry.setState(adModel.getState());
        // The store time is saved alongside the response and state.
        cacheEntry.setCachedAt(System.currentTimeMillis());
        String key = request.getIdentifiers().getCacheKey();
        new AdCacheStore(context).save(key, cacheEntry);
    }

    public void setAssetDownloadEnabled(boolean assetDownloadEnabled) {
        this.assetDownloadEnabled = assetDownloadEnabled;
    }

    public void onNoAd() {
        deliverError(304);
    }

    /**
     * Each call publishes a separate failure, so several failed asset downloads give several
     * results.
     */
    public void deliverError(int errorCode) {
        ResultFactory<AdResponse> factory = new ResultFactory<>();
        resultHolder.applyValue(factory.failure(errorCode));
    }

    /**
     * Banner ads are published directly, with no asset download even when downloading is enabled.
     */
    public void deliverBannerAds(AdServerResponse response) {
        List<VideoAd2> ads = response.getBannerAds(context, adModel.getState());
        if (CollectionUtils.isNullOrEmpty(ads)) {
            onNoAd();
            return;
        }
        for (VideoAd2 ad : ads) {
            deliverAd(ad);
        }
    }

    private void deliverAd(AdResponse ad) {
        ResultFactory<AdResponse> factory = new ResultFactory<>();
        resultHolder.revertValue(factory.success(ad));
    }

    /**
     * Each video item downloads its own assets and publishes its own result once that finishes.
     */
    public void deliverVideoAds(AdServerResponse response) {
        List<VideoAdItem> ads = response.getVideoItems(context, adModel.getState());
        if (CollectionUtils.isNullOrEmpty(ads)) {
            onNoAd();
            return;
        }
        for (VideoAdItem ad : ads) {
            downloadAssets(ad.getAssets(), ad);
        }
    }

    /**
     * Reached only from request type 10; native ads are published without asset download.
     */
    private void deliverNativeAds(AdServerResponse response) {
        List<NativeAd> ads = response.getNativeAds(context, adModel.getState());
        if (CollectionUtils.isNullOrEmpty(ads)) {
            onNoAd();
            return;
        }
        for (NativeAd ad : ads) {
            deliverAd(ad);
        }
    }

    public void deliverAdList(AdServerResponse response) {
        List<ListAd> ads = response.getListItems(context, adModel.getState());
        if (CollectionUtils.isNullOrEmpty(ads)) {
            onNoAd();
            return;
        }

        for (ListAd item : ads) {
            downloadAssets(item.getAssets(), item);
        }
    }

    /**
     * A missing single ad is reported as 304 through onNoAd.
     */
    public void deliverSingleAd(AdServerResponse response) {
        SingleAd ad = response.getSingleAd(context, adModel.getState());
        if (ad == null) {
            onNoAd();
            return;
        }
        downloadAssets(ad.getAssets(), ad);
    }

    /**
     * If downloading is off, or assets is null or empty, the ad is published at once. Otherwise a
     * new queue reports to adModel and publishes either 305 on failure or the ad on success. For
     * example, three list items with assets start three queues and yield up to three results.
     */
    public void downloadAssets(List<AdAssets> assets, final AdResponse response) {
        if (assetDownloadEnabled && !CollectionUtils.isNullOrEmpty(assets)) {
            ImageDownloadQueue downloadQueue = new ImageDownloadQueue();
            downloadQueue.setListener(adModel);
            downloadQueue.setListenerEnabled(true);
            downloadQueue.getObservable().addListener(new ValueListener() {
                @Override
                public void onValueApplied(Result2 value) {
                    MasLogger.logError("AdResponseParser", "Asset download failed");
                    deliverError(305);
                }

                @Override
                public void onValueReverted(Result2 value) {
                    deliverAd(response);
                }
            });
            downloadQueue.enqueueAll(context, assets, ExecutorHolder.getInstance().getExecutor());
        } else {
            deliverAd(response);
        }
    }

    /**
     * Used for request type 5. The choice depends on the response's own ad type string, checked as
     * video, then list, then single; anything else gives 304.
     */
    private void dispatchByAdType(AdServerResponse response) {
        String adType = response.getAdType();
        if (AdTypeChecks.isVideoType(adType)) {
            deliverVideoAds(response);
            return;
        }
        if (AdTypeChecks.isListType(adType)) {
            deliverAdList(response);
            return;
        }
        if (AdTypeChecks.isSingleType(adType)) {
            deliverSingleAd(response);
            return;
        }
        onNoAd();
    }

    public void dispatchResponse(AdServerResponse response) {
        // A cancelled model yields 308 before the state is touched.
        if (adModel.isCancelled()) {
            deliverError(308);
            return;
        }

        // These fields are written before the empty check, so even a no-ad response records them.
        // videoEnabled is true only when the request is a video request and the response has
        // video.
        adModel.getState().sessionId = response.getSessionId();
        adModel.getState().adType = response.getAdType();
        adModel.getState().timeout = response.getTimeout();
        adModel.getState().videoEnabled = request.isVideoRequest() && response.hasVideo();

        if (response.isEmpty()) {
            onNoAd();
            return;
        }

        // A request type not listed here publishes no result at all.
        switch (request.getAdType()) {
            case 1:
                deliverSingleAd(response);
                break;
            case 2:
                deliverVideoAds(response);
                break;
            case 3:
                deliverAdList(response);
                break;
            case 5:
                dispatchByAdType(response);
                break;
            case 6:
            case 7:
                deliverBannerAds(response);
                break;
            case 10:
                deliverNativeAds(response);
                break;
        }
    }

    public ObservableValue getResultHolder() {
        return resultHolder;
    }
}
