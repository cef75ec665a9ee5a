/*
 * A native ad made of several AppIconAdImpl icons that share one ad model and one
 * CompositeAdEventManager. Icons are appended with addIcons. getIconAssets collects their assets,
 * getAppIcons returns them as an array, and destroy releases each icon's assets and OM session. An
 * impression call attaches the event managers of the icons passed to it as children of the
 * composite manager before recording event 1, so only those icons' managers are attached.
 */
package com.samsung.android.mas.internal.adformats;

import android.content.Context;

import com.samsung.android.mas.ads.AppIcon;
import com.samsung.android.mas.ads.NativeAppIconAd;
import com.samsung.android.mas.internal.adassets.AdAssets;
import com.samsung.android.mas.internal.adconstant.AdSourceType;
import com.samsung.android.mas.internal.adconstant.NativeAdType;
import com.samsung.android.mas.internal.adevent.AdEventManager;
import com.samsung.android.mas.internal.adevent.CompositeAdEventManager;
import com.samsung.android.mas.internal.model.AdInfo2;
import com.samsung.android.mas.utils.CollectionUtils;
import com.samsung.android.mas.utils.Logger;
import com.samsung.android.mas.utils.ToastNotifier;

import java.util.ArrayList;
import java.util.List;

/**
 * implementation of NativeAppIconAd holder
 */
public final class NativeAppIconAdImpl extends NativeAppIconAd implements AdLoadedTimeHolder {

    private final Context context;
    private AdInfo2 adModel;
    private long loadedTime;
    private boolean destroyed;
    private List<AppIconAdImpl> iconAds;
    private CompositeAdEventManager adEventHandler;

    public NativeAppIconAdImpl(Context context) {
        this.context = context;
    }

    public void setAdEventHandler(final CompositeAdEventManager nativeADInfo) {
        this.adEventHandler = nativeADInfo;
    }

    /**
     * Creates the list on first use and appends on later calls, so icons accumulate and duplicates
     * are kept.
     */
    public void addIcons(List<AppIconAdImpl> icons) {
        if (iconAds == null) iconAds = new ArrayList<>();
        iconAds.addAll(icons);
    }

    /**
     * Needs addIcons first, because iconAds stays null until then; the same holds for destroy and
     * getAppIcons.
     */
    public List<AdAssets> getIconAssets() {
        List<AdAssets> iconAssets = new ArrayList<>();
        for (AppIconAdImpl icon : iconAds) {
            iconAssets.add(icon.getAdAssets());
        }
        return iconAssets;
    }

    public void setAdModel(AdInfo2 adModel) {
        this.adModel = adModel;
    }

    @Override
    public void setAdLoadedTime(final long loadedTime) {
        this.loadedTime = loadedTime;
    }

    @Override
    public void destroy() {
        destroyed = true;
        for (AppIconAdImpl icon : iconAds) {
            icon.releaseAssets();
            icon.finishOmSession();
        }
    }

    @Override
    public int getAdProduct() {
        return AdSourceType.getSourceType(adModel.product);
    }

    @Override
    public AppIcon[] getAppIcons() {
        Logger.debug("NativeAppIconAdImpl", "getAppIcons called...");
        // Copies into a fresh array. The shared zero-length emptyIcons only supplies the element
        // type, because toArray allocates a right-sized array whenever the list is non-empty.
        return new ArrayList<>(iconAds).toArray(emptyIcons);
    }

    static private final AppIcon[] emptyIcons = new AppIcon[0];

    @Override
    public String getPlacementId() {
        return adModel.placementId;
    }

    @Override
    public int getResponseAdType() {
        return NativeAdType.getAdType(adModel.adType);
    }

    @Override
    public boolean isDestroyed() {
        return destroyed;
    }

    /**
     * Returns false and records nothing for a null or empty list. Otherwise the composite manager
     * receives the passed icons' event managers as children and the load time as the start time.
     * It then records event 1, and the call returns true.
     */
    @Override
    public boolean setImpressionEvent(final List<AppIcon> appIcons) {
        Logger.debug("NativeAppIconAdImpl", "setImpressionEvent(appIcons) called...");
        if (CollectionUtils.isNullOrEmpty(appIcons)) {
            Logger.debug("NativeAppIconAdImpl", "appIcons list empty || return");
            return false;
        }
        adEventHandler.setChildren(collectIconEvents(appIcons));
        adEventHandler.setStartTime(loadedTime);
        adEventHandler.registerEvent(context, 1);
        ToastNotifier.notifyImpression(context);
        return true;
    }

    /**
     * Keeps only AppIconAdImpl instances, since other AppIcon types expose no event manager here;
     * the order follows the input list.
     */
    private List<AdEventManager> collectIconEvents(final List<AppIcon> iconAds) {
        List<AdEventManager> iconEventList = new ArrayList<>();
        for (AppIcon icon : iconAds) {
            if (icon instanceof AppIconAdImpl) {
                iconEventList.add(((AppIconAdImpl) icon).getAdEvent());
            }
        }
        return iconEventList;
    }

}
