/*
 * Represents a video ad. Setters fill in the icon, thumbnail and video assets, the text fields,
 * the URLs and an AdEventManager, which also supplies the AdInfo2 behind getProductType and
 * shouldHideAdInfo. getVideoPlayer creates a VideoPlayerImpl lazily, points it at the cached copy
 * of the video URL and registers this object as its listener, so player events come back through
 * onEvent and onEventWithData into the event manager. Impressions and clicks are registered with
 * numeric event types and a toast. An optional VideoOmSession receives the manager's listeners and
 * the container view. release frees the images and any usable player.
 */
package com.samsung.android.mas.internal.adformats;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.samsung.android.mas.ads.VideoAd;
import com.samsung.android.mas.ads.VideoPlayer;
import com.samsung.android.mas.internal.adassets.AdAssets;
import com.samsung.android.mas.internal.adassets.VideoAsset;
import com.samsung.android.mas.internal.adevent.AdEventManager;
import com.samsung.android.mas.internal.om.VideoOmSession;
import com.samsung.android.mas.internal.utils.AdLinkManager;
import com.samsung.android.mas.internal.utils.DurationParser;
import com.samsung.android.mas.internal.videocache.VideoCacheUtils;
import com.samsung.android.mas.internal.videoplayer.VideoAdEventListener;
import com.samsung.android.mas.internal.videoplayer.VideoPlayerImpl;
import com.samsung.android.mas.utils.ToastNotifier;
import com.samsung.android.mas.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class VideoAdImpl extends VideoAd implements AdInfoDelegate, VideoAdEventListener {

    private AdAssets iconAsset;
    private AdAssets thumbAsset;
    /**
     * Needed by the URL, size and duration getters, none of which checks it for null.
     */
    private VideoAsset videoAsset;
    private String landingUrl;
    private String policyUrl;
    private String packageName;
    private String title;
    private String developer;
    private VideoOmSession omSession;
    private AdEventManager eventHandler;
    /**
     * Null until the first getVideoPlayer call, and replaced whenever the stored player is no
     * longer usable.
     */
    private VideoPlayerImpl videoPlayer;
    private final Context context;
    /**
     * Null until computeProgressTimes runs, and getProgressTimes returns whatever was last
     * computed.
     */
    private List<Long> progressTimes;

    public VideoAdImpl(Context context) {
        this.context = context;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getDeveloper() {
        return developer;
    }

    @Override
    public Bitmap getAdIcon() {
        return iconAsset == null ? null : iconAsset.getImage();
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public String getAdLandingUrl() {
        return landingUrl;
    }

    @Override
    public String getVideoUrl() {
        return videoAsset.url;
    }

    @Override
    public int getVideoWidth() {
        return videoAsset.width;
    }

    @Override
    public int getVideoHeight() {
        return videoAsset.height;
    }

    @Override
    public VideoPlayer getVideoPlayer() {
        // A stored player is reused only while isUsable is true. Otherwise, including on the first
        // call, a new player is built and stored.
        if (videoPlayer != null && videoPlayer.isUsable()) {
            return videoPlayer;
        }

        createVideoPlayer();
        return videoPlayer;
    }

    @Override
    public long getDuration() {
        return videoAsset.getDuration();
    }

    @Override
    public Bitmap getVideoThumbImage() {
        // thumbAsset must be set, because there is no null check here.
        return thumbAsset.getImage();
    }

    @Override
    public void addObstructionViews(List<View> views) {
        if (omSession != null) {
            omSession.addViews(views);
        }
    }

    @Override
    public void setOmSession(VideoOmSession omSession) {
        this.omSession = omSession;
        // eventHandler must be set first. The session's listeners are added to it so that later
        // registerEvent calls, including player events, reach the OM session.
        this.eventHandler.addListeners(omSession.getListeners());
    }

    @Override
    public void finishOmSession() {
        if (this.omSession != null) {
            this.omSession.endSession();
        }
    }

    @Override
    public void startOmSession(View containerView, boolean isAutoPlay) {
        if (this.omSession != null) {
            // The autoplay flag is given to the session before the view is registered with it.
            this.omSession.setAutoPlay(isAutoPlay);
            this.omSession.registerAdView(containerView);
        }
    }

    @Override
    public boolean shouldHideAdInfo() {
        // The AdInfo is read from the event manager, because this class does not store its own
        // copy.
        return isAdInfoHidden(context, eventHandler.getAdInfo());
    }

    @Override
    public void setImpressionEvent() {
        Logger.debug("VideoAdImpl", "setImpressionEvent called...");
        // event type 1: impression
        eventHandler.registerEvent(context, 1);
        ToastNotifier.notifyImpression(context);
    }

    @Override
    public void setClickEvent(boolean openAdUrl) {
        Logger.debug("setClickEvent called with openAUrl : " + openAdUrl);

        // The click is registered whether or not the URL opens. Unlike the rewarded format, the
        // link always opens through openLinkDirectly.
        if (openAdUrl) {
            openLandingUrl();
        }

        // event type 2: click
        eventHandler.registerEvent(context, 2);
        ToastNotifier.notifyClickEvent(context);
    }

    @Override
    public void openPolicyPage() {
        Logger.debug("VideoAdImpl", "openAboutAdPage called...");
        openPrivacyPolicy(context, policyUrl);
    }

    @Override
    public void openCcpaPortal() {
        Logger.debug("VideoAdImpl", "openCcpaPortal called...");
        openCcpaPage(context);
    }

    @Override
    public String getProductType() {
        return eventHandler.getAdInfo().product;
    }

    public void release() {
        if (iconAsset != null) {
            iconAsset.releaseImage();
        }

        // The thumbnail is released unconditionally, while the icon is optional.
        thumbAsset.releaseImage();

        // The player is released only if it was created and is still usable.
        if (videoPlayer != null && videoPlayer.isUsable()) {
            videoPlayer.release();
        }
    }

    public void setEventHandler(AdEventManager eventHandler) {
        this.eventHandler = eventHandler;
    }

    public void setIconAsset(AdAssets iconAsset) {
        this.iconAsset = iconAsset;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    public void setPolicyUrl(String policyUrl) {
        this.policyUrl = policyUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    public void setThumbAsset(AdAssets thumbAsset) {
        this.thumbAsset = thumbAsset;
    }

    public void setVideoAsset(VideoAsset videoAsset) {
        this.videoAsset = videoAsset;
    }

    public List<AdAssets> getAssets() {
        List<AdAssets> assets = new ArrayList<>();

        // The icon comes first when present and the thumbnail is always last, giving one or two
        // entries.
        if (iconAsset != null) {
            assets.add(iconAsset);
        }

        assets.add(thumbAsset);
        return assets;
    }

    public String getCachedVideoUrl() {
        String videoUrl = this.getVideoUrl();
        // VideoCacheUtils maps the remote video URL to its cached location for this context, and
        // that location becomes the player's source.
        return VideoCacheUtils.getCachedUrl(this.context, videoUrl);
    }

    public void reportProgress(long currentTime) {
        // NativeVideoAdImpl calls this with the ad's loaded time, which becomes the event
        // manager's start time.
        eventHandler.setStartTime(currentTime);
    }

    public void computeProgressTimes(List<String> timeTrackers, long videoDuration) {
        // DurationParser turns the tracker strings into millisecond values using the video
        // duration, and the result replaces any earlier list.
        progressTimes = DurationParser.parseDurationsToMillis(timeTrackers, videoDuration);
    }

    public List<Long> getProgressTimes() {
        return progressTimes;
    }

    private VideoPlayerImpl createVideoPlayer() {
        Logger.debug("VideoAdImpl", "getVideoPlayerNewInstance...");
        videoPlayer = new VideoPlayerImpl();
        videoPlayer.setSource(getCachedVideoUrl());
        // Registering this object as the listener routes player events into onEvent and
        // onEventWithData.
        videoPlayer.setEventListener(this);
        return videoPlayer;
    }

    private void openLandingUrl() {
        AdLinkManager staticsHelper = new AdLinkManager(context);
        staticsHelper.openLinkDirectly(landingUrl);
    }

    @Override
    public void onEvent(int eventType) {
        eventHandler.registerEvent(context, eventType);
    }

    @Override
    public void onEventWithData(int eventType, int eventData) {
        // The event builder may be absent. When it exists, eventData is written as its event type
        // before the event is registered under eventType.
        if (eventHandler.getEventBuilder() != null) {
            eventHandler.getEventBuilder().setEventType(eventData);
        }

        eventHandler.registerEvent(context, eventType);
    }
}
