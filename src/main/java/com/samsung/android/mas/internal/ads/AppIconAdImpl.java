/*
 * Groups several icon ads from one ad response into a single app-icon ad. Icons are collected with
 * addAppIcons and exposed as arrays. Opening the policy page goes through the first icon, or falls
 * back to a bare PolicyPage when no icons were added. Impressions are de-duplicated by bid id
 * against the shared AdCacheManager set, stored per placement id and event type 1. The trackers of
 * each icon not yet reported are merged into one AdEventTracker, which then sends a single event
 * for them. setDetails must be called before getPlacementId or any impression call, because
 * details is read without a null check.
 */
package com.samsung.android.mas.internal.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.mas.ads.AppIcon;
import com.samsung.android.mas.ads.NativeAppIconAd;
import com.samsung.android.mas.ads.NativeIconAd;
import com.samsung.android.mas.internal.tracking.AdEventTracker;
import com.samsung.android.mas.internal.ui.PolicyPage;
import com.samsung.android.mas.internal.util.Logger;
import com.samsung.android.mas.internal.util.cache.AdCacheManager;
import com.samsung.android.mas.internal.util.cache.AdEventStoreProvider;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class AppIconAdImpl extends NativeAppIconAd {

    private final Context context;
    /**
     * Stays null until the first addAppIcons call, and each reader treats null as "no icons".
     */
    private ArrayList<NativeIconAdImpl> appIcons;
    /**
     * Supplies the placement id (key), which is used as the cache key, and the bid id (extra)
     * given to the combined impression tracker.
     */
    private AdDetails details;

    public AppIconAdImpl(Context context) {
        this.context = context;
    }

    public void setDetails(AdDetails details) {
        this.details = details;
    }

    /**
     * Appends rather than replaces, so repeated calls accumulate icons in call order.
     */
    public void addAppIcons(ArrayList<NativeIconAdImpl> appIcons) {
        if (this.appIcons == null) {
            this.appIcons = new ArrayList<>();
        }
        this.appIcons.addAll(appIcons);
    }

    @Override
    public AppIcon[] getAppIcons() {
        Logger.debug("NativeAppIconAdImpl", "getAppIcons called...");

        ArrayList<AppIcon> icons = new ArrayList<>();
        if (appIcons != null) {
            for (AppIcon appIcon : appIcons) {
                icons.add(appIcon);
            }
        }
        // With no icons added this returns an empty array, not null.
        return icons.toArray(new AppIcon[icons.size()]);
    }

    @Override
    public NativeIconAd[] getIconAds() {
        Logger.debug("NativeAppIconAdImpl", "getIconAds() called...");

        ArrayList<NativeIconAd> adIcons = new ArrayList<>();
        if (appIcons != null) {
            for (NativeIconAd adIcon : appIcons) {
                // Skips icons whose bitmap is still null; for example, three icons with one image
                // not yet loaded yield an array of two.
                if (adIcon.getImage() != null) {
                    adIcons.add(adIcon);
                }
            }
        }
        return adIcons.toArray(new NativeIconAd[adIcons.size()]);
    }

    @Override
    public String getPlacementId() {
        return details.getKey();
    }

    @Override
    public String getPlacementid() {
        return details.getKey();
    }

    /**
     * Open policy page.
     */
    @Override
    public void openPolicyPage() {
        Logger.debug("NativeAppIconAdImpl", "openPolicyPage() called...");

        // No icon supplies a policy URL here, so PolicyPage is started without a PrivacyUrl extra.
        if (appIcons == null) {
            Intent intent = new Intent(context, PolicyPage.class);
            context.startActivity(intent);
            return;
        }
        // The first icon's policy URL is used for the whole group.
        appIcons.get(0).openPrivacyPage(context);
    }

    @Override
    public void openPolicyPage(Activity activity) {
        Logger.debug("NativeAppIconAdImpl", "openPolicyPage(activity) called...");

        if (appIcons == null) {
            Intent intent = new Intent(activity, PolicyPage.class);
            activity.startActivity(intent);
            return;
        }
        appIcons.get(0).openPrivacyPage(activity);
    }

    @Override
    public void setImpressionEvent(List<AppIcon> icons) {
        Logger.debug("NativeAppIconAdImpl", "setImpressionEvent(appIcons) called...");

        if (icons == null || icons.isEmpty()) {
            Logger.debug("NativeAppIconAdImpl", "appIcons list empty || return");
            return;
        }

        // The combined tracker starts with no trackers and carries the group's bid id from
        // details. Each new icon's trackers are merged into it in the loop below.
        AdEventTracker eventTracker = new AdEventTracker(details.getExtra(), details);
        AdCacheManager adCacheManager = AdEventStoreProvider.getInstance(context);
        // Event type 1 is the impression event
        Set<String> bidIdCache = adCacheManager.getEventSuccessSet(details.getKey(), 1);

        ArrayList<String> bidIds = new ArrayList<>();
        // A null result means nothing has been stored yet for this placement and event type, so
        // every icon counts as new.
        if (null == bidIdCache) {
            bidIdCache = new HashSet<>();
        }
        for (AppIcon appIcon : icons) {
            if (appIcon instanceof NativeIconAdImpl) {
                AdEventTracker adEventTracker = ((NativeIconAdImpl) appIcon).getAdEventTracker();
                // Skips icons that have no tracker or whose bid id is already recorded. For
                // example, with icons A and B where A was reported earlier, only B is merged and
                // sent. Adding to bidIdCache here also drops a repeated bid id later in the same
                // list.
                if (adEventTracker != null && !bidIdCache.contains(adEventTracker.getBidId())) {
                    eventTracker.mergeAdTrackers(adEventTracker.getAdTrackers());
                    bidIdCache.add(adEventTracker.getBidId());
                    bidIds.add(adEventTracker.getBidId());
                }
            }
        }
        // If every icon was already reported, nothing is stored and nothing is sent.
        if (bidIds.isEmpty()) {
            Logger.debug("NativeAppIconAdImpl", "Duplicate Impression Call");
        } else {
            // The set is saved before the send, so a repeated call skips these bid ids whatever
            // happens to the send.
            adCacheManager.updateEventSuccessSet(details.getKey(), 1, bidIdCache);
            eventTracker.sendAdEvent(context, 1, bidIds);
        }
    }

    @Override
    public void setImpressionEvent() {
        if (null == appIcons) {
            Logger.debug("NativeAppIconAdImpl", "setImpressionEvent : appIconList null || return");
            return;
        }
        // Copies into a List<AppIcon> to match the overload's parameter type. An empty icon list
        // ends at that overload's early return.
        List<AppIcon> appIconList = new ArrayList<>();
        for (AppIcon appIcon : appIcons) {
            appIconList.add(appIcon);
        }
        setImpressionEvent(appIconList);
    }
}
