/*
 * A full-screen HTML ad that holds markup, the ad model, an about-ad URL, a load time, a reward
 * flag and an optional lifecycle listener. show works only once: it registers this object in
 * AdObjectRegistry under the placement id and starts an activity carrying that id, so setAdModel
 * must come first. Impressions, clicks and rewards record events 1, 2 and 18 through the event
 * manager when one is set. destroy only raises a flag.
 */
package com.samsung.android.mas.internal.adformats;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.mas.internal.adconstant.AdSourceType;
import com.samsung.android.mas.internal.adevent.AdEventManager;
import com.samsung.android.mas.internal.model.AdInfo2;
import com.samsung.android.mas.internal.utils.AdLinkManager;
import com.samsung.android.mas.internal.utils.AdObjectRegistry;
import com.samsung.android.mas.utils.Logger;
import com.samsung.android.mas.utils.ToastNotifier;
import com.samsung.android.mas.web.javascript.WebAdLifecycleListener;

public class InterstitialHtmlAdImpl extends InterstitialHtmlAdBase implements AdLoadedTimeHolder, AdInfoDelegate {

    private final Context context;
    private String htmlString;
    private String aboutAdUrl;
    /**
     * Set on the first show and never cleared, so repeated show calls start only one activity.
     */
    private boolean shown = false;
    private boolean destroyed;
    private long loadedTime;
    private boolean rewardType;
    private AdEventManager adEvent;
    private AdInfo2 adModel;
    private WebAdLifecycleListener lifecycleListener;

    public InterstitialHtmlAdImpl(Context context) {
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
        Logger.debug("InterstitialHtmlAdImpl", "openCcpaPortal called...");
        openCcpaPage(context);
    }

    @Override
    public void openPolicyPage() {
        Logger.debug("InterstitialHtmlAdImpl", "openAboutAdPage called...");
        openPrivacyPolicy(context, this.aboutAdUrl);
    }

    public void setAdModel(AdInfo2 adModel) {
        this.adModel = adModel;
    }

    @Override
    public void preloadResources() {
    }

    @Override
    public void setAdLoadedTime(long loadedTime) {
        this.loadedTime = loadedTime;
    }

    @Override
    public void setAdLifecycleListener(WebAdLifecycleListener lifecycleListener) {
        this.lifecycleListener = lifecycleListener;
    }

    private void openLandingUrl(String adUrl) {
        final AdLinkManager linkManager = new AdLinkManager(context);
        linkManager.openLinkDirectly(adUrl);
    }

    /**
     * Records event 18 whenever an event manager is set, independent of the rewardType flag.
     */
    public void sendRewardEvent() {
        if (adEvent != null) {
            adEvent.registerEvent(context, 18);
        }
    }

    @Override
    public void show() {
        if (!shown) {
            shown = true;
            launchHtmlAdActivity();
        }
    }

    /**
     * The registry entry is made before the activity starts and is keyed by the same placement id
     * that is sent as the intent extra.
     */
    private void launchHtmlAdActivity() {
        AdObjectRegistry.getInstance().put(adModel.placementId, this);

        Intent intent = new Intent("com.samsung.android.mas.OPEN_HTML_AD");
        intent.putExtra("placementId", adModel.placementId);
        // Restricts the intent to this app's own package, so only an activity inside the app can
        // handle the action.
        intent.setPackage(context.getPackageName());
        // Required because the stored Context may not be an Activity, and Android needs a new task
        // to start an activity from any other kind of context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void destroy() {
        destroyed = true;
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

    /**
     * Unlike the banner, this always opens adUrl directly. It then records event 2 if a manager is
     * set and shows the click toast.
     */
    public void setClickEvent(String adUrl) {
        Logger.debug("setClickEvent called AdUrl : " + adUrl);
        openLandingUrl(adUrl);
        if (adEvent != null) {
            adEvent.registerEvent(context, 2);
        }
        ToastNotifier.notifyClickEvent(context);
    }

    public void setHtmlString(String htmlString) {
        this.htmlString = htmlString;
    }

    /**
     * Uses the time from setAdLoadedTime as the event start time and then records event 1; the
     * toast shows whether or not a manager is set.
     */
    @Override
    public void setImpressionEvent() {
        Logger.debug("InterstitialHtmlAdImpl", "setImpressionEvent called...");
        if (adEvent != null) {
            adEvent.setStartTime(loadedTime);
            adEvent.registerEvent(context, 1);
        }
        ToastNotifier.notifyImpression(context);
    }

    @Override
    public void setRewardType(boolean rewarded) {
        this.rewardType = rewarded;
    }

    @Override
    public boolean shouldHideAdInfo() {
        return isAdInfoHidden(context, adModel);
    }

    @Override
    public boolean isRewarded() {
        return rewardType;
    }

}
