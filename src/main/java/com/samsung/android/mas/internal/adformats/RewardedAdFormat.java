/*
 * Builds a rewarded ad on the native banner ad contract. A sequence of setters fills in the banner
 * and logo assets, text fields, URLs, the AdInfo2 record and an AdEventManager, and the getters
 * expose those values. Impressions and clicks are reported to the event manager as numeric event
 * types and shown as toast notifications. An optional native display OM session receives the event
 * manager's listeners plus the container and obstruction views. Visibility changes feed a
 * VisibilityTimer, which getViewInfos reads for viewability reporting. setEventHandler must be
 * called before setOmSession, the click and impression methods and setAdLoadedTime, because each
 * of them dereferences the handler.
 */
package com.samsung.android.mas.internal.adformats;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.samsung.android.mas.ads.NativeBannerAd;
import com.samsung.android.mas.internal.adassets.AdAssets;
import com.samsung.android.mas.internal.adconstant.AdSourceType;
import com.samsung.android.mas.internal.adconstant.NativeAdType;
import com.samsung.android.mas.internal.adevent.AdEventManager;
import com.samsung.android.mas.internal.model.AdInfo2;
import com.samsung.android.mas.internal.model.ViewInfo;
import com.samsung.android.mas.internal.model.ViewInfoProvider;
import com.samsung.android.mas.internal.model.ViewabilityTrackingAd;
import com.samsung.android.mas.internal.model.VisibilityTimer;
import com.samsung.android.mas.internal.om.NativeDisplayOmSession;
import com.samsung.android.mas.internal.utils.AdLinkManager;
import com.samsung.android.mas.utils.EngLog;
import com.samsung.android.mas.utils.ToastNotifier;
import com.samsung.android.mas.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class RewardedAdFormat extends NativeBannerAd
        implements AdLoadedTimeHolder, ViewInfoProvider,
                    ViewabilityTrackingAd, AdInfoDelegate {

    /**
     * Shared sink for click, impression and start-time events, and the target for OM listeners. It
     * stays null until setEventHandler is called.
     */
    private AdEventManager eventHandler;
    /**
     * Getters treat this as optional and return null when it is absent, but releaseAssets and
     * getAssets use it unconditionally.
     */
    private AdAssets bannerAsset;
    /**
     * Optional everywhere: each use checks it for null first.
     */
    private AdAssets logoAsset;
    private AdInfo2 adData;
    private final Context context;
    private boolean destroyed;
    private String landingUrl;
    private String title;
    private String description;
    private int textColor;
    private String policyUrl;
    private String packageName;
    /**
     * Created in the constructor, so setViewable and getViewInfos always have a timer to use.
     */
    private VisibilityTimer adEvents;
    /**
     * Null until setOmSession is called, and every OM method checks for that, so OM tracking is
     * simply skipped when no session exists.
     */
    private NativeDisplayOmSession omSession;

    public RewardedAdFormat(Context context) {
        this.context = context;
        adEvents = new VisibilityTimer();
    }

    public void setAdData(AdInfo2 adData) {
        this.adData = adData;
    }

    @Override
    public String getAdLandingUrl() {
        return landingUrl;
    }

    @Override
    public int getAdProduct() {
        return AdSourceType.getSourceType(adData.product);
    }

    @Override
    public Bitmap getBannerBitmap() {
        return bannerAsset != null ? bannerAsset.getImage() : null;
    }

    @Override
    public Drawable getBannerDrawable() {
        return bannerAsset != null ? bannerAsset.getIcon() : null;
    }

    @Override
    public String getBannerImageUrl() {
        return bannerAsset != null ? bannerAsset.getVideoUrl() : null;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public Drawable getLogoDrawable() {
        return logoAsset != null ? logoAsset.getIcon() : null;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public String getPlacementId() {
        return adData.placementId;
    }

    @Override
    public String getPolicyPageUrl() {
        return getPrivacyPolicyUrl(policyUrl);
    }

    @Override
    public int getResponseAdType() {
        return NativeAdType.getAdType(adData.adType);
    }

    @Override
    public int getTextColor() {
        return textColor;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public void openCcpaPortal() {
        // The no-argument overloads of openCcpaPortal, openPolicyPage and setClickEvent pass false
        // for the second flag.
        openCcpaPortal(false);
    }

    @Override
    public void openCcpaPortal(boolean directLink) {
        Logger.debug("NativeBannerAdImpl", "openCcpaPortal(" + directLink + ") called...");
        openCcpaPageUrl(context, directLink);
    }

    @Override
    public void openPolicyPage() {
        openPolicyPage(false);
    }

    @Override
    public void openPolicyPage(boolean directLink) {
        Logger.debug("NativeBannerAdImpl", "openAboutAdPage(" + directLink + ") called...");
        openPrivacyPolicyUrl(context, policyUrl, directLink);
    }

    @Override
    public void setClickEvent(boolean openLandingPage) {
        setClickEvent(openLandingPage, false);
    }

    /**
     * The landing page opens first, only when requested. The click is registered either way, so a
     * caller that handles navigation itself still reports the click.
     */
    @Override
    public void setClickEvent(boolean openLanding, boolean openWithInApp) {
        Logger.debug("NativeBannerAdImpl", "setClickEvent(" + openLanding
                + ", " + openWithInApp + ") called...");

        if (openLanding) {
            // The in-app flag becomes AdLinkManager's directLink argument.
            openLandingPage(openWithInApp);
        }

        // event type 2: click
        eventHandler.registerEvent(context, 2);
        ToastNotifier.notifyClickEvent(context);
    }

    @Override
    public void setImpressionEvent() {
        Logger.debug("NativeBannerAdImpl", "setImpressionEvent called...");
        // event type 1: impression
        eventHandler.registerEvent(context, 1);
        ToastNotifier.notifyImpression(context);
    }

    @Override
    public boolean shouldHideAdInfo() {
        // The decision rests on the context and the AdInfo2 record, so setAdData must have been
        // called.
        return isAdInfoHidden(context, adData);
    }

    @Override
    public void setOmSession(NativeDisplayOmSession omSession) {
        this.omSession = omSession;
        // Adding the session's listeners to the event manager lets later registerEvent calls also
        // reach the OM session. eventHandler must already be set.
        eventHandler.addListeners(omSession.getListeners());
    }

    @Override
    public void addObstructionViews(List<View> views) {
        if (omSession != null) {
            omSession.addViews(views);
        }
    }

    @Override
    public void destroy() {
        // releaseAssets sets the destroyed flag and frees the images, and only then is the OM
        // session ended.
        releaseAssets();
        finishOmSession();
        EngLog.logChunked("NativeBannerAdImpl", "destroy");
    }

    @Override
    public void startOmSession(View containerView) {
        if (omSession != null) {
            omSession.registerAdView(containerView);
        }
    }

    @Override
    public void finishOmSession() {
        if (omSession != null) {
            omSession.endSession();
        }
    }

    private void openLandingPage(boolean directLink) {
        // A new AdLinkManager is built for each open; none is kept between calls.
        AdLinkManager staticsHelper = new AdLinkManager(context);
        staticsHelper.openLink(landingUrl, directLink);
    }

    public void setBannerAsset(AdAssets bannerAsset) {
        this.bannerAsset = bannerAsset;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEventHandler(AdEventManager eventHandler) {
        this.eventHandler = eventHandler;
    }

    public void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    public void setLogoAsset(AdAssets logoAsset) {
        this.logoAsset = logoAsset;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * The banner is always added first, and the logo is appended only when set, so the list holds
     * one or two entries.
     */
    public List<AdAssets> getAssets() {
        List<AdAssets> assets = new ArrayList<>();
        assets.add(bannerAsset);

        if (logoAsset != null) {
            assets.add(logoAsset);
        }

        return assets;
    }

    public void setPolicyUrl(String policyUrl) {
        this.policyUrl = policyUrl;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public List<ViewInfo> getViewInfos(long currentTimestamp) {
        // The timer's snapshot at this timestamp. Null means there is nothing to report, so null
        // is returned rather than an empty list; otherwise the result is a one-element list.
        ViewInfo viewInfo = adEvents.getViewInfo(currentTimestamp);
        if (viewInfo == null) {
            return null;
        }

        List<ViewInfo> viewInfos = new ArrayList<>();
        viewInfos.add(viewInfo);

        return viewInfos;
    }

    @Override
    public void setAdLoadedTime(long adLoadedTime) {
        // The ad's loaded time becomes the event manager's start time.
        eventHandler.setStartTime(adLoadedTime);
    }

    @Override
    public void setViewable(boolean muted) {
        // The flag is passed unchanged to the visibility timer as the new visibility state.
        adEvents.onVisibilityChanged(muted);
    }

    public void releaseAssets() {
        // Set before the images are freed, so isDestroyed is true as soon as release begins.
        // bannerAsset must be non-null here.
        destroyed = true;
        bannerAsset.releaseImage();

        if (logoAsset != null) {
            logoAsset.releaseImage();
        }
    }
}
