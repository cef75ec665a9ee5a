/*
 * Turns a bid response into ad objects for one request and pushes each outcome through a
 * StateDispatcher: ads go out via dispatchStop and error codes via dispatchStart. handleResponse
 * first checks the AdLoadTimer and writes bid fields onto the request model it holds. It then
 * picks a builder from the request's ad type, and a builder that yields nothing reports no-fill
 * (304). Ads with assets can wait for an ImageDownloadQueue before they are delivered. With
 * caching on, cacheResponse stores the response and the model under the placement label, and
 * tryLoadFromCache replays them through handleResponse.
 */
package com.samsung.android.mas.internal.adrequest;

import android.content.Context;

import com.samsung.android.mas.adcore.AdResponse;
import com.samsung.android.mas.internal.adassets.AdAssets;
import com.samsung.android.mas.internal.adconstant.NativeAdType;
import com.samsung.android.mas.internal.adformats.BannerHtmlAdImpl;
import com.samsung.android.mas.internal.adformats.InterstitialLightVideoAdImpl;
import com.samsung.android.mas.internal.adformats.NativeAppIconAdImpl;
import com.samsung.android.mas.internal.adformats.NativeVideoAdImpl;
import com.samsung.android.mas.internal.adformats.RewardedAdFormat;
import com.samsung.android.mas.internal.adrequest.adcache.AdCacheManager;
import com.samsung.android.mas.internal.adrequest.adcache.CachedAd;
import com.samsung.android.mas.internal.adrequest.request.AdRequestInfo;
import com.samsung.android.mas.internal.adrequest.response.BidResponse;
import com.samsung.android.mas.internal.imagedownloader.ImageDownloadQueue;
import com.samsung.android.mas.internal.model.AdLoadTimer;
import com.samsung.android.mas.utils.CollectionUtils;
import com.samsung.android.mas.utils.Logger;
import com.samsung.android.mas.utils.ResultFactory;
import com.samsung.android.mas.utils.StateDispatcher;
import com.samsung.android.mas.utils.Result2;
import com.samsung.android.mas.utils.ThreadPoolHolder;
import com.samsung.android.mas.utils.ValueListener;

import java.util.List;

class AdResponseDispatcher {
    private final StateDispatcher resultsHolder;
    private final AdLoadTimer state;
    private final Context context;
    private final AdRequestInfo request;
    /**
     * Caching is off by default; tryLoadFromCache and cacheResponse do nothing until
     * setUseCache(true) is called.
     */
    private boolean useCache = false;
    /**
     * When false, ads are delivered without their assets being downloaded.
     */
    private boolean downloadAssets = true;

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public boolean tryLoadFromCache() {
        if (useCache) {
            String cacheKey = request.getPlacement().getLabel();
            AdCacheManager cache = new AdCacheManager(context);
            CachedAd cachedAd = cache.getAd(cacheKey);
            if (cachedAd != null) {
                // The cached model must be restored before handleResponse, because that method
                // writes bid fields onto the timer's model and the builders receive it.
                state.setListener(cachedAd.getAdModel());
                handleResponse(cachedAd.getResponse());
                // True only when a cached entry was found and handed on; handleResponse may still
                // end it in an error code.
                return true;
            }
        }
        return false;
    }

    public void setDownloadAssets(boolean downloadAssets) {
        this.downloadAssets = downloadAssets;
    }

    public void reportNoFill() {
        deliverError(304);
    }

    public void deliverError(int errorCode) {
        // A new factory is made for each call, and the code goes out through dispatchStart, while
        // ads use dispatchStop.
        ResultFactory factory = new ResultFactory<>();
        getResultsHolder().dispatchStart(factory.ofCode(errorCode));
    }

    public void dispatchBatchAds(BidResponse bidResponse) {
        // Request types 6 and 7 end up here; each built ad is delivered straight away, with no
        // asset download.
        List<InterstitialLightVideoAdImpl> batchAds = bidResponse.createInterstitialLightVideoAds(context, state.getListener());
        if (CollectionUtils.isNullOrEmpty(batchAds)) {
            reportNoFill();
            return;
        }
        for (InterstitialLightVideoAdImpl ad : batchAds) {
            deliverAd(ad);
        }
    }

    private void deliverAd(AdResponse adContent) {
        ResultFactory factory = new ResultFactory<>();
        getResultsHolder().dispatchStop(factory.ofValue(adContent));
    }

    private void dispatchFormatAds(BidResponse bidResponse) {
        List<BannerHtmlAdImpl> htmlAds = bidResponse.createHtmlAds(context, state.getListener());
        if (CollectionUtils.isNullOrEmpty(htmlAds)) {
            reportNoFill();
            return;
        }
        for (BannerHtmlAdImpl ad : htmlAds) {
            deliverAd(ad);
        }
    }

    private void dispatchByType(BidResponse bidResponse) {
        // Used for request type 5, where the response's own ad type chooses the builder: native
        // video, then image, then icon, checked in that order; any other type is no-fill.
        String adType = bidResponse.getAdtype();

        if (NativeAdType.isNativeVideo(adType)) {
            dispatchNativeAds(bidResponse);
        } else if (NativeAdType.isNativeImage(adType)) {
            dispatchListAds(bidResponse);
        } else if (NativeAdType.isNativeIcon(adType)) {
            dispatchSingleAd(bidResponse);
        } else {
            reportNoFill();
        }
    }

    public void downloadAssetsThenDeliver(List<AdAssets> assets, final AdResponse ad) {
        // The queue is skipped when downloads are disabled or the ad has no assets, so such ads
        // are delivered inside this call.
        if (!downloadAssets || CollectionUtils.isNullOrEmpty(assets)) {
            deliverAd(ad);
            return;
        }
        // Each ad gets its own queue, so in a list response one ad can end in error 305 while the
        // others are still delivered.
        ImageDownloadQueue queue = new ImageDownloadQueue();
        queue.setListener(state);
        queue.setListenerEnabled(true);
        // The applied outcome logs a failure and reports 305; the reverted outcome delivers the
        // ad.
        queue.getObservable().addListener(new ValueListener() {
            @Override
            public void onValueApplied(Result2 result) {
                Logger.error("AdResponseParser", "Asset download failed");
                deliverError(305);
            }

            @Override
            public void onValueReverted(Result2 result) {
                deliverAd(ad);
            }
        });
        // Downloads run on the shared pool executor.
        queue.enqueueAll(context, assets, ThreadPoolHolder.getInstance().getExecutor());
    }

    public StateDispatcher getResultsHolder() {
        return resultsHolder;
    }

    public AdResponseDispatcher(AdRequestInfo requestInfo, AdLoadTimer adLoadTimer, Context context) {
        this.request = requestInfo;
        this.state = adLoadTimer;
        this.context = context;
        // Each dispatcher owns a new StateDispatcher, which callers reach through
        // getResultsHolder.
        this.resultsHolder = new StateDispatcher();
    }

    public void dispatchSingleAd(BidResponse bidResponse) {
        // Serves request type 1, and type 5 with an icon ad type; only the icon assets are
        // downloaded before delivery.
        NativeAppIconAdImpl ad = bidResponse.createInterstitialAd(context, state.getListener());
        if (ad == null) {
            reportNoFill();
            return;
        }
        downloadAssetsThenDeliver(ad.getIconAssets(), ad);
    }

    public void dispatchListAds(BidResponse bidResponse) {
        // Serves request type 3, and type 5 with an image ad type.
        List<RewardedAdFormat> listAds = bidResponse.createNativeBannerAds(context, state.getListener());
        if (CollectionUtils.isNullOrEmpty(listAds)) {
            reportNoFill();
            return;
        }
        for (RewardedAdFormat ad : listAds) {
            downloadAssetsThenDeliver(ad.getAssets(), ad);
        }
    }

    public void dispatchNativeAds(BidResponse bidResponse) {
        // Serves request type 2, and type 5 with a video ad type.
        List<NativeVideoAdImpl> nativeAds = bidResponse.createNativeVideoAds(context, state.getListener());
        if (CollectionUtils.isNullOrEmpty(nativeAds)) {
            reportNoFill();
            return;
        }
        for (NativeVideoAdImpl ad : nativeAds) {
            downloadAssetsThenDeliver(ad.getAssets(), ad);
        }
    }

    public void handleResponse(BidResponse bidResponse) {
        // An idle timer yields error 308 before any model field is touched.
        if (state.isIdle()) {
            deliverError(308);
            return;
        }

        // Bid id, ad type and product are recorded before the empty check, so the model holds them
        // on the no-fill path too.
        state.getListener().bidId = bidResponse.getBidid();
        state.getListener().adType = bidResponse.getAdtype();
        state.getListener().product = bidResponse.getProduct();

        // Tracking must be enabled in the request and also supported by the response; for example,
        // enabled but unsupported gives false.
        state.getListener().omSdkEnabled = request.isTrackingEnabled() && bidResponse.hasOmSdkSupport();

        if (bidResponse.isEmpty()) {
            reportNoFill();
            return;
        }

        int requestType = request.getAdType();
        // Types with no case here, such as 4, 8 or 9, match nothing, so nothing is delivered for
        // them.
        switch (requestType) {
            case 1:
                dispatchSingleAd(bidResponse);
                break;

            case 2:
                dispatchNativeAds(bidResponse);
                break;

            case 3:
                dispatchListAds(bidResponse);
                break;
            case 5:
                dispatchByType(bidResponse);
                break;

            case 6:
            case 7:
                dispatchBatchAds(bidResponse);
                break;

            case 10:
                dispatchFormatAds(bidResponse);
                break;

        }
    }

    public void cacheResponse(BidResponse bidResponse) {
        // Stores the current timer model together with the response so that tryLoadFromCache can
        // restore both; the key is the same placement label used for lookup.
        if (useCache) {
            CachedAd cachedAd = new CachedAd();
            cachedAd.setResponse(bidResponse);
            cachedAd.setAdModel(state.getListener());
            // The wall-clock time of storing is kept with the entry.
            cachedAd.setTimestamp(System.currentTimeMillis());
            String cacheKey = request.getPlacement().getLabel();
            new AdCacheManager(context).putAd(cacheKey, cachedAd);
        }
    }
}
