/*
 * An interstitial video ad holding the video asset, an optional end-card image, click and landing
 * URLs, tracking offsets, a lazily created VideoPlayerImpl and an optional video OM session. show
 * registers this object in AdObjectRegistry under the placement id and starts an interstitial
 * activity once. The player plays the cached copy of the asset URL and reports playback through
 * onEvent and onEventWithData. Unlike the HTML formats, event calls here dereference the event
 * manager without a check, so setAdEvent must come before any event, click, OM session or
 * playback. destroy releases the image and the player and ends the OM session.
 */
package com.samsung.android.mas.internal.adformats;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.samsung.android.mas.ads.VideoPlayer;
import com.samsung.android.mas.internal.adassets.AdAssets;
import com.samsung.android.mas.internal.adassets.VideoAsset;
import com.samsung.android.mas.internal.adconstant.AdSourceType;
import com.samsung.android.mas.internal.adevent.AdEventManager;
import com.samsung.android.mas.internal.configuration.AdConfigLoader;
import com.samsung.android.mas.internal.imagedownloader.ImageDownloadQueue;
import com.samsung.android.mas.internal.model.AdInfo2;
import com.samsung.android.mas.internal.om.VideoOmSession;
import com.samsung.android.mas.internal.utils.AdLinkManager;
import com.samsung.android.mas.internal.utils.AdObjectRegistry;
import com.samsung.android.mas.internal.utils.DurationParser;
import com.samsung.android.mas.internal.videocache.VideoCacheUtils;
import com.samsung.android.mas.internal.videoplayer.VideoAdEventListener;
import com.samsung.android.mas.internal.videoplayer.VideoPlayerImpl;
import com.samsung.android.mas.utils.EngLog;
import com.samsung.android.mas.utils.Logger;
import com.samsung.android.mas.utils.StateListener;
import com.samsung.android.mas.utils.CodedValue;
import com.samsung.android.mas.utils.Result2;
import com.samsung.android.mas.utils.ThreadPoolHolder;
import com.samsung.android.mas.utils.ValueListener;
import com.samsung.android.mas.utils.ToastNotifier;
import com.samsung.android.mas.web.javascript.WebAdLifecycleListener;

import java.util.ArrayList;
import java.util.List;

public class InterstitialLightVideoAdImpl extends InterstitialVideoAdBase implements AdLoadedTimeHolder, AdInfoDelegate, VideoAdEventListener {

    private final Context context;
    private String aboutAdUrl;
    private boolean shown = false;
    private WebAdLifecycleListener lifecycleListener;
    private long loadedTime;
    private boolean destroyed;
    private boolean rewardType;
    private AdEventManager adEvent;
    private AdInfo2 adModel;
    /**
     * Source of the URL, duration, format, skip delay and size. The getters read it without a null
     * check, so setVideoAsset must be called first.
     */
    private VideoAsset videoAssets;

    private AdAssets endCardImage;
    /**
     * Returned by getVideoUrl. It is separate from videoAssets.url, which the cache and the player
     * use.
     */
    private String videoUrl;
    private String endCardLandingUrl;
    private String clickUrl;
    private String title;
    private List<Long> trackingOffsets;
    /**
     * Reused while isUsable reports true; otherwise getVideoPlayer replaces it.
     */
    private VideoPlayerImpl videoPlayer;
    private VideoOmSession omSession;

    public InterstitialLightVideoAdImpl(Context context) {
        this.context = context;
    }

    public void setAdEvent(AdEventManager eventManager) {
        adEvent = eventManager;
    }

    public void setAboutAdUrl(final String aboutAdUrl) {
        this.aboutAdUrl = aboutAdUrl;
    }

    @Override
    public void openCcpaPortal() {
        Logger.debug("InterstitialLightVideoAdImpl", "openCcpaPortal called...");
        openCcpaPage(context);
    }

    @Override
    public void openPolicyPage() {
        Logger.debug("InterstitialLightVideoAdImpl", "openAboutAdPage called...");
        openPrivacyPolicy(context, this.aboutAdUrl);
    }

    @Override
    public void setImpressionEvent() {
        Logger.debug("InterstitialLightVideoAdImpl", "setImpressionEvent called...");
        // Sets the load time as the start time before recording event 1; requires setAdEvent.
        adEvent.setStartTime(loadedTime);
        adEvent.registerEvent(context, 1);
        ToastNotifier.notifyImpression(context);
    }

    /**
     * Uses the click URL stored by setClickUrl.
     */
    @Override
    public void setClickEvent(boolean openAUrl) {
        setClickEvent(clickUrl, openAUrl);
    }

    /**
     * The page opens directly only when openAUrl is true; event 2 and the toast are recorded
     * either way.
     */
    @Override
    public void setClickEvent(String adUrl, boolean openAUrl) {
        Logger.debug("setClickEvent called with openAUrl : " + openAUrl);
        if (openAUrl) {
            openLandingUrl(adUrl);
        }
        adEvent.registerEvent(context, 2);
        ToastNotifier.notifyClickEvent(context);
    }

    /**
     * Returns at once, without calling stateListener, when no end-card image is set. Otherwise it
     * queues the single image on the executor from ThreadPoolHolder. An applied result reaches
     * stateListener.onStart and a reverted one reaches onStop, each as a CodedValue built from the
     * result's value and code.
     */
    @Override
    public void loadEndCardImage(Context context, StateListener stateListener) {
        if (endCardImage == null) {
            EngLog.logChunked("InterstitialLightVideoAdImpl", "END CARD image is null.");
            return;
        }
        List<AdAssets> data = new ArrayList<>();
        data.add(endCardImage);

        ImageDownloadQueue requestQueue = new ImageDownloadQueue();
        requestQueue.setListenerEnabled(false);
        requestQueue.getObservable().addListener(new ValueListener() {
            @Override
            public void onValueApplied(Result2 result) {
                stateListener.onStart(new CodedValue<>(result.value, result.code));
            }

            @Override
            public void onValueReverted(Result2 result) {
                stateListener.onStop(new CodedValue<>(result.value, result.code));
            }
        });
        requestQueue.enqueueAll(context, data, ThreadPoolHolder.getInstance().getExecutor());
    }

    @Override
    public Drawable getEndCardImage() {
        // Null when no end-card image was set.
        return endCardImage != null ? endCardImage.getIcon() : null;
    }

    public void setEndCardImage(final AdAssets endCardImage) {
        this.endCardImage = endCardImage;
    }

    @Override
    public String getEndCardLandingUrl() {
        return endCardLandingUrl;
    }

    public void setEndCardLandingUrl(String endCardLandingUrl) {
        this.endCardLandingUrl = endCardLandingUrl;
    }

    @Override
    public List<Long> getTrackingOffsets() {
        return trackingOffsets;
    }

    /**
     * Parses the offset strings into milliseconds through DurationParser, passing maxDuration
     * along, and stores the list that getTrackingOffsets returns.
     */
    public void buildTrackingOffsets(List<String> offsets, long maxDuration) {
        trackingOffsets = DurationParser.parseDurationsToMillis(offsets, maxDuration);
    }

    /**
     * Hands out the existing player while it is usable. After a release it builds a new player on
     * the cached video source, with this object as the event listener.
     */
    @Override
    public VideoPlayer getVideoPlayer() {
        if (videoPlayer != null && videoPlayer.isUsable()) {
            return videoPlayer;
        } else {
            return createVideoPlayer();
        }
    }

    /**
     * Adds the session's listeners to the event manager so later events also reach the session.
     */
    public void setOmSession(VideoOmSession omSession) {
        this.omSession = omSession;
        adEvent.addListeners(omSession.getListeners());
    }

    /**
     * Listener callback registered on the player by createVideoPlayer; it forwards the event type
     * unchanged.
     */
    @Override
    public void onEvent(int eventType) {
        adEvent.registerEvent(context, eventType);
    }

    /**
     * When the event manager has an event builder, watchedPercent is written to it through
     * setEventType before eventType itself is registered.
     */
    @Override
    public void onEventWithData(int eventType, int watchedPercent) {
        if (adEvent.getEventBuilder() != null) {
            adEvent.getEventBuilder().setEventType(watchedPercent);
        }
        adEvent.registerEvent(context, eventType);
    }

    public String getVideoAssetUrl() {
        return videoAssets.url;
    }

    public void notifyVideoEnded() {
        adEvent.registerEvent(context, 1005);
    }

    /**
     * Unlike the HTML interstitial, this records event 18 without a null check on the event
     * manager.
     */
    public void sendRewardEvent() {
        adEvent.registerEvent(context, 18);
    }

    @Override
    public void show() {
        if (!shown) {
            shown = true;
            launchVideoAdActivity();
        }
    }

    /**
     * Resolves the asset URL through VideoCacheUtils.getCachedUrl; it is the same URL that
     * preloadResources asks VideoCacheUtils to cache.
     */
    private String getCachedVideoUrl() {
        String videoUrl = getVideoAssetUrl();
        return VideoCacheUtils.getCachedUrl(context, videoUrl);
    }

    private void launchVideoAdActivity() {
        // Uses the same hand-off as the HTML interstitial: a registry entry keyed by placement id,
        // then an intent limited to the app's own package with a new-task flag, since the Context
        // may not be an Activity.
        AdObjectRegistry.getInstance().put(adModel.placementId, this);

        Intent intent = new Intent("com.samsung.android.mas.OPEN_INTERSTITIAL_AD");
        intent.putExtra("placementId", adModel.placementId);
        intent.setPackage(context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * The release step sets destroyed and frees the end-card image and a usable player; the OM
     * session is ended afterwards if one exists.
     */
    @Override
    public void destroy() {
        releaseResources();
        finishOmSession();
    }

    public void finishOmSession() {
        if (omSession != null) {
            omSession.endSession();
        }
    }

    @Override
    public int getAdProduct() {
        return AdSourceType.getSourceType(adModel.product);
    }

    @Override
    public WebAdLifecycleListener getAdLifecycleListener() {
        return lifecycleListener;
    }

    @Override
    public long getAdLoadedTime() {
        return loadedTime;
    }

    @Override
    public String getPlacementId() {
        return adModel.placementId;
    }

    @Override
    public int getResponseAdType() {
        return 0;
    }

    @Override
    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public boolean isShown() {
        return shown;
    }

    @Override
    public long getVideoDuration() {
        return videoAssets.getDuration();
    }

    @Override
    public int getVideoFormat() {
        return videoAssets.format;
    }

    /**
     * Picks a configured offset: getLoadTime when the ad is rewarded and getExpiryTime otherwise.
     * It adds the sub-second remainder of duration and caps the sum at duration. For example, a
     * duration of 15500 with an offset of 5000 gives min(15500, 5000 + 500) = 5500, while an
     * offset of 20000 gives 15500.
     */
    @Override
    public long clampOffset(long duration) {
        long offset = isRewarded() ? AdConfigLoader.getInstance().getLoadTime() : AdConfigLoader.getInstance().getExpiryTime();
        return Math.min(duration, offset + duration % 1000);
    }

    @Override
    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public int getVideoSkipDelay() {
        return videoAssets.skipDelay;
    }

    @Override
    public boolean isRewarded() {
        return rewardType;
    }

    /**
     * Stores the new player in videoPlayer so that getVideoPlayer and releaseResources see it
     * later.
     */
    private VideoPlayerImpl createVideoPlayer() {
        Logger.debug("InterstitialLightVideoAdImpl", "getVideoPlayerNewInstance...");
        videoPlayer = new VideoPlayerImpl();
        videoPlayer.setSource(getCachedVideoUrl());
        videoPlayer.setEventListener(this);
        return videoPlayer;
    }

    /**
     * Asks VideoCacheUtils to cache the video asset URL, the same URL that createVideoPlayer later
     * resolves through getCachedUrl; needs setVideoAsset first.
     */
    @Override
    public void preloadResources() {
        VideoCacheUtils.cacheVideo(context, getVideoAssetUrl());
    }

    /**
     * Also reached through destroy. The usability check skips a player that is no longer usable,
     * and a missing image or player is simply ignored.
     */
    public void releaseResources() {
        destroyed = true;

        if (endCardImage != null) {
            endCardImage.releaseImage();
        }

        if (videoPlayer != null && videoPlayer.isUsable()) {
            videoPlayer.release();
        }
    }

    @Override
    public void setAdLoadedTime(long loadedTime) {
        this.loadedTime = loadedTime;
    }

    @Override
    public void setAdLifecycleListener(WebAdLifecycleListener lifecycleListener) {
        this.lifecycleListener = lifecycleListener;
    }

    @Override
    public void setRewardType(boolean rewarded) {
        this.rewardType = rewarded;
    }

    @Override
    public boolean shouldHideAdInfo() {
        return isAdInfoHidden(context, adModel);
    }

    private void openLandingUrl(String adUrl) {
        final AdLinkManager linkManager = new AdLinkManager(context);
        linkManager.openLinkDirectly(adUrl);
    }

    public void setVideoAsset(VideoAsset videoAsset) {
        this.videoAssets = videoAsset;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setAdModel(AdInfo2 adModel) {
        this.adModel = adModel;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getVideoWidth() {
        return videoAssets.width;
    }

    public int getVideoHeight() {
        return videoAssets.height;
    }

    public void setClickUrl(final String clickUrl) {
        this.clickUrl = clickUrl;
    }

    /**
     * Does nothing without a session. getVideoDuration() is multiplied by 1000 before clampOffset,
     * and the result is divided by 1000. So a duration of 15 with a configured offset of 5000
     * gives clampOffset(15000) = 5000 and a skip offset of 5.0. The session is then told whether
     * the ad is skippable and that it autoplays, and only after that is the view registered.
     */
    @Override
    public void startOmSession(View adView, boolean isSkippable) {
        if (omSession != null) {
            float offsetSec = clampOffset(getVideoDuration() * 1000) / 1000.0f;

            omSession.setSkipOffset(offsetSec);
            omSession.setSkippable(isSkippable);
            omSession.setAutoPlay(true);
            omSession.registerAdView(adView);
        }
    }
}
