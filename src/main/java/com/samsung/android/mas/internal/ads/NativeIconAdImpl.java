package com.samsung.android.mas.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.samsung.android.mas.ads.NativeIconAd;
import com.samsung.android.mas.internal.tracking.AdEventTracker;
import com.samsung.android.mas.internal.ui.PolicyPage;
import com.samsung.android.mas.internal.util.ActivityLauncher;
import com.samsung.android.mas.internal.util.Logger;
import com.samsung.android.mas.internal.util.cache.AdCacheManager;
import com.samsung.android.mas.internal.util.cache.AdEventStoreProvider;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * One icon ad. A click event is reported at most once for each bid id, placement key and event
 * type, as recorded in the shared event store.
 */
public class NativeIconAdImpl extends NativeIconAd {

    private final Context context;
    private String packageName;
    private String policyUrl;
    private String landingUrl;
    private String title;
    private AdImage image;
    private AdEventTracker adEventTracker;

    public NativeIconAdImpl(Context context) {
        this.context = context;
    }

    /**
     * Get the landing URL of the ad.
     *
     * @return the landing URL
     */
    @Deprecated
    @Override
    public String getUrl() {
        return landingUrl;
    }

    /**
     * Get Complete Image for the Ad request.
     *
     * @return The Bitmap Image for AdIcon
     */
    @Override
    public Bitmap getimage() {
        return image.getBitmap();
    }

    /**
     * With state true, the landing page opens first, and a null landing URL returns before any
     * click is recorded. With state false, the click is recorded without opening anything.
     */
    @Override
    public void setClickEvent(boolean state) {
        Logger.debug("IconAd", "setClickEvent(boolean) called...");
        if (state) {
            if (landingUrl == null) {
                Logger.error("IconAd", "Ad Link URL is null, return!");
                return;
            }
            // To check whether the button or text has clicked. Whether to go to landing page or not.
            sendLandingRequest();
        }
        registerAdEvent(2); // Register click events
    }

    /**
     * Set click event for AppIcon.
     * <p>
     * This method is called when application wants to let the SDK handle click events.
     */
    @Deprecated
    @Override
    public void setClickEvent() {
        Logger.debug("IconAd", "setClickEvent called...");
        // Open the landing page for the user click.
        if (landingUrl == null) {
            Logger.error("IconAd", "Ad Link URL is null, return");
            return;
        }
        // Behaves like setClickEvent(true). Nothing is recorded when the landing URL is null.
        sendLandingRequest();
        registerAdEvent(2); // Register click events
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getPackageName() {
        return this.packageName;
    }

    /**
     * Open Policy page.
     */
    @Override
    public void openPolicyPage(Activity activity) {
        Logger.debug("IconAd", "openPolicyPage called...");
        Intent intent = new Intent(activity, PolicyPage.class);//construct a new Intent to access PolicyPage.
        intent.putExtra("PrivacyUrl", policyUrl);
        activity.startActivity(intent);
    }

    /**
     * Get the landing URL of the ad.
     *
     * @return the landing URL
     */
    @Override
    public String getAdLandingUrl() {
        return landingUrl;
    }

    @Override
    public String getImageURL() {
        return image.getImageUrl();
    }

    /**
     * Get the icon image of the ad.
     *
     * @return the Bitmap image
     */
    @Override
    public Bitmap getImage() {
        return image.getBitmap();
    }

    /**
     * Package-private so that AppIconAdImpl can show this icon's policy URL for the whole grouped
     * ad.
     */
    void openPrivacyPage(Context context) {
        Logger.debug("IconAd", "openPrivacyPage called...");
        Intent intent = new Intent(context, PolicyPage.class);//construct a new Intent to access PolicyPage.
        intent.putExtra("PrivacyUrl", policyUrl);
        context.startActivity(intent);
    }

    public void setImage(AdImage image) {
        this.image = image;
    }

    public void setAdEventTracker(AdEventTracker adEventTracker) {
        this.adEventTracker = adEventTracker;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
    }

    public void setPolicyUrl(String policyUrl) {
        this.policyUrl = policyUrl;
    }

    public AdEventTracker getAdEventTracker() {
        return adEventTracker;
    }

    /**
     * The bid id is added to the stored set before the event is sent, so a repeated call for the
     * same bid id and type stops at the contains check. For example, two clicks on one icon send
     * one click event.
     */
    private void registerAdEvent(int type) {
        Logger.debug("IconAd", "Registering AdEvent for eventType : " + type);

        AdCacheManager adCacheManager = AdEventStoreProvider.getInstance(context);
        Set<String> bidIdCache = adCacheManager.getEventSuccessSet(adEventTracker.getAdIdentifiers().getKey(), type);

        if (null == bidIdCache) {
            bidIdCache = new HashSet<>();
        } else if (bidIdCache.contains(adEventTracker.getBidId())) {
            Logger.debug("IconAd", "Duplicate Click Event call");
            return;
        }
        // Only this ad's bid id is sent, even when the stored set holds many.
        ArrayList<String> bidIds = new ArrayList<>();
        bidIds.add(adEventTracker.getBidId());
        bidIdCache.add(adEventTracker.getBidId());

        adCacheManager.updateEventSuccessSet(adEventTracker.getAdIdentifiers().getKey(), type, bidIdCache);
        adEventTracker.sendAdEvent(context, type, bidIds);
    }

    private void sendLandingRequest() {
        ActivityLauncher startAdActivity = new ActivityLauncher(context);
        startAdActivity.openUrl(landingUrl);
    }
}
