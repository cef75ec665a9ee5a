/*
 * A banner ad that carries HTML markup, the ad model, an about-ad URL, a load time and an optional
 * event manager. Impressions record event 1 with the stored load time as the start time, clicks
 * record event 2, and both show a toast. Every event call skips the manager when it is null.
 * Destruction only sets a flag that isDestroyed reads back, and the product and placement getters
 * need setAdModel first.
 */
package com.samsung.android.mas.internal.adformats;

import android.content.Context;
import android.text.TextUtils;

import com.samsung.android.mas.ads.BannerHtmlAd;
import com.samsung.android.mas.internal.adconstant.AdSourceType;
import com.samsung.android.mas.internal.adevent.AdEventManager;
import com.samsung.android.mas.internal.model.AdInfo2;
import com.samsung.android.mas.internal.utils.AdLinkManager;
import com.samsung.android.mas.utils.Logger;
import com.samsung.android.mas.utils.ToastNotifier;

public class BannerHtmlAdImpl extends BannerHtmlAd implements AdLoadedTimeHolder, AdInfoDelegate {

    private final Context context;
    private AdInfo2 adModel;
    private String aboutAdUrl;
    private String htmlString;
    private long loadedTime;
    private boolean destroyed;
    private AdEventManager adEvent2;

    public BannerHtmlAdImpl(Context context) {
        this.context = context;
    }

    public void setAdEvent(AdEventManager eventManager) {
        adEvent2 = eventManager;
    }

    public void setAboutAdUrl(final String aboutAdUrl) {
        this.aboutAdUrl = aboutAdUrl;
    }

    @Override
    public void openCcpaPortal() {
        openCcpaPortal(false);
    }

    @Override
    public void openCcpaPortal(boolean useCustomTab) {
        Logger.debug("BannerHtmlAdImpl", "openCcpaPortal(" + useCustomTab + ") called...");
        openCcpaPageUrl(context, useCustomTab);
    }

    @Override
    public void openPolicyPage() {
        openPolicyPage(false);
    }

    @Override
    public void openPolicyPage(boolean useCustomTab) {
        Logger.debug("BannerHtmlAdImpl", "openAboutAdPage(" + useCustomTab + ") called...");
        openPrivacyPolicyUrl(context, aboutAdUrl, useCustomTab);
    }

    @Override
    public void setClickEvent(String adUrl) {
        setClickEvent(adUrl, false);
    }

    /**
     * An empty or null adUrl is only logged. The click is still recorded via
     * setClickEventOnlyWithoutLanding, so click counting never depends on a usable URL.
     */
    @Override
    public void setClickEvent(String adUrl, boolean openAUrl) {
        Logger.debug("BannerHtmlAdImpl", "setClickEvent called");
        if (TextUtils.isEmpty(adUrl)) {
            Logger.info("BannerHtmlAdImpl", "click URL is null or empty");
        } else {
            openClickUrl(adUrl, openAUrl);
        }
        setClickEventOnlyWithoutLanding();
    }

    /**
     * Only marks the object as destroyed; no resources are released here.
     */
    @Override
    public void destroy() {
        destroyed = true;
    }

    @Override
    public int getAdProduct() {
        return AdSourceType.getSourceType(adModel.product);
    }

    @Override
    public String getHtmlString() {
        return htmlString;
    }

    @Override
    public String getPlacementId() {
        return adModel.placementId;
    }

    /**
     * Always 0 for this format.
     */
    @Override
    public int getResponseAdType() {
        return 0;
    }

    @Override
    public boolean isDestroyed() {
        return destroyed;
    }

    /**
     * openAUrl is passed as the second argument of AdLinkManager.openLink, the same slot
     * AdInfoDelegate uses for useCustomTab. A new manager is built for each click.
     */
    private void openClickUrl(String adUrl, boolean openAUrl) {
        final AdLinkManager linkManager = new AdLinkManager(context);
        linkManager.openLink(adUrl, openAUrl);
    }

    @Override
    public void setHtmlString(String htmlString) {
        this.htmlString = htmlString;
    }

    /**
     * The start time must come from setAdLoadedTime beforehand; otherwise the field's default of 0
     * is sent.
     */
    @Override
    public void setImpressionEvent() {
        Logger.debug("BannerHtmlAdImpl", "setImpressionEvent called...");
        if (adEvent2 != null) {
            adEvent2.setStartTime(loadedTime);
            adEvent2.registerEvent(context, 1);
        }
        ToastNotifier.notifyImpression(context);
    }

    /**
     * Records the click without opening any page; the toast appears even when no event manager is
     * set.
     */
    @Override
    public void setClickEventOnlyWithoutLanding() {
        if (adEvent2 != null) {
            adEvent2.registerEvent(context, 2);
        }
        ToastNotifier.notifyClickEvent(context);
    }

    /**
     * Needs setAdModel first, since isAdInfoHidden reads the model's product.
     */
    @Override
    public boolean shouldHideAdInfo() {
        return isAdInfoHidden(context, adModel);
    }

    @Override
    public void setAdLoadedTime(long loadedTime) {
        this.loadedTime = loadedTime;
    }

    public void setAdModel(AdInfo2 adModel) {
        this.adModel = adModel;
    }

}
