/*
 * Represents one app icon inside a native icon ad, holding its title, developer, package, landing
 * URL, image assets, event manager and optional OM session, all filled in through setters. A click
 * opens the landing URL only on request, but always records event 2 and shows a click toast.
 * Policy and CCPA links go through the AdInfoDelegate defaults. setAdEvent must come before
 * setOmSession, setClickEvent and shouldHideAdInfo, which all dereference the event manager.
 */
package com.samsung.android.mas.internal.adformats;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.samsung.android.mas.ads.AppIcon;
import com.samsung.android.mas.internal.adassets.AdAssets;
import com.samsung.android.mas.internal.adevent.AdEventManager;
import com.samsung.android.mas.internal.om.NativeDisplayOmSession;
import com.samsung.android.mas.internal.utils.AdLinkManager;
import com.samsung.android.mas.utils.Logger;
import com.samsung.android.mas.utils.ToastNotifier;

import java.util.List;

public class AppIconAdImpl extends AppIcon implements AdInfoDelegate {

    private final Context context;
    private String developer;
    private String title;
    private String landingUrl;
    private String aboutAdUrl;
    private AdEventManager eventHandler;
    private AdAssets assets;
    private String packageName;
    private NativeDisplayOmSession omSession;

    public AppIconAdImpl(Context context) {
        this.context = context;
    }

    public AdEventManager getAdEvent() {
        return eventHandler;
    }

    public void setPackageName(String adPackageName) {
        packageName = adPackageName;
    }

    public void setAboutAdUrl(final String aboutAdUrl) {
        this.aboutAdUrl = aboutAdUrl;
    }

    public void setAdEvent(AdEventManager eventManager) {
        eventHandler = eventManager;
    }

    public AdAssets getAdAssets() {
        return assets;
    }

    /**
     * Requires setAdAssets to have been called; NativeAppIconAdImpl.destroy calls this for each
     * icon.
     */
    public void releaseAssets() {
        assets.releaseImage();
    }

    public void setAdAssets(AdAssets assets) {
        this.assets = assets;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    /**
     * Does nothing until setOmSession has supplied a session; the same null check guards
     * addObstructionViews and startOmSession.
     */
    @Override
    public void finishOmSession() {
        if (omSession != null) {
            omSession.endSession();
        }
    }

    @Override
    public void addObstructionViews(List<View> views) {
        if (omSession != null) {
            omSession.addViews(views);
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    @Override
    public String getAdLandingUrl() {
        return landingUrl;
    }

    @Override
    public String getDeveloper() {
        return developer;
    }

    @Override
    public Bitmap getImage() {
        return assets.getImage();
    }

    @Override
    public String getImageURL() {
        return assets.getVideoUrl();
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void openCcpaPortal() {
        Logger.debug("IconAd", "openCcpaPortal called...");
        openCcpaPage(context);
    }

    @Override
    public void openPolicyPage() {
        Logger.debug("IconAd", "openAboutAdPage called...");
        openPrivacyPolicy(context, this.aboutAdUrl);
    }

    /**
     * Opens the landing URL through AdLinkManager.openLinkDirectly rather than openLink, so no
     * custom-tab choice is involved.
     */
    private void openLandingUrl() {
        final AdLinkManager linkManager = new AdLinkManager(context);
        linkManager.openLinkDirectly(landingUrl);
    }


    /**
     * The landing page opens only when openAdUrl is true. Event 2 and the click toast are recorded
     * in both cases, so a caller that handles navigation itself still gets the click counted.
     */
    @Override
    public void setClickEvent(boolean openAdUrl) {
        Logger.debug("IconAd", "setClickEvent(boolean) called...");
        if (openAdUrl) {
            openLandingUrl();
        }
        eventHandler.registerEvent(context, 2);
        ToastNotifier.notifyClickEvent(context);
    }

    /**
     * Registers the session's listeners on the event manager so that later registered events also
     * reach the session; eventHandler must already be set.
     */
    @Override
    public void setOmSession(NativeDisplayOmSession omSession) {
        this.omSession = omSession;
        eventHandler.addListeners(omSession.getListeners());
    }

    /**
     * Reads the ad info from the event manager, because this class stores no ad model of its own.
     */
    @Override
    public boolean shouldHideAdInfo() {
        return isAdInfoHidden(context, eventHandler.getAdInfo());
    }

    @Override
    public void startOmSession(View adView) {
        if (omSession != null) {
            omSession.registerAdView(adView);
        }
    }
}
