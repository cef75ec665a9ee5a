/*
 * Turns an AdRequestInfo into a filled AdRequest. It returns null when the info is missing or has
 * ad type 0, when placement validation is on and fails, or when no ad id info can be obtained. The
 * request info, and optionally an ad id info fetched earlier, are set first. buildRequest then
 * fills the request step by step and reports the request id and ifa to the listener partway
 * through.
 */
package com.samsung.android.mas.internal.request;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.samsung.android.mas.ads.AdRequestInfo;
import com.samsung.android.mas.internal.AdRequestListener;
import com.samsung.android.mas.internal.SdkConfig;
import com.samsung.android.mas.internal.details.AdRequestDetails;
import com.samsung.android.mas.internal.adid.AdIdInfo;
import com.samsung.android.mas.internal.adid.AdIdProvider;
import com.samsung.android.mas.internal.util.Logger;

import java.util.ArrayList;
import java.util.List;

public class AdRequestBuilder {
    private static final String TAG = "AdRequestBuilder";

    private AdRequestInfo mAdRequestInfo = null;
    private AdIdInfo mAdIdInfo = null;

    private boolean validatePlacementIds() {
        Logger.info(TAG, "Validating placement Ids");

        // With no configured placement ids, every placement passes.
        String[] placementArray = SdkConfig.getInstance().getPlacementIds();
        if (placementArray == null) {
            return true;
        }

        // Each requested placement must match one configured id. For example, configured {"a","b"}
        // with requested "a","c" fails at "c", and an empty configured array rejects any
        // placement.
        for (AdPlacement placement : mAdRequestInfo.getAdPlacements()) {
            boolean foundPlacement = false;
            for (String id : placementArray) {
                if (placement.getPlacementId().equals(id)) {
                    foundPlacement = true;
                }
            }
            if (!foundPlacement) {
                return false;
            }
        }

        return true;
    }

    private String[] getInstalledPackages(Context context) {
        List<String> l = new ArrayList<>();
        PackageManager packageManager = context.getPackageManager();
        // Flag 0 asks for the plain application info of every installed app.
        List<ApplicationInfo> appInfoList = packageManager.getInstalledApplications(0);

        for (ApplicationInfo appInfo : appInfoList) {
            l.add(appInfo.packageName);
        }

        // Filter packages are appended after the installed names, duplicates included, and the
        // combined array becomes the request's blocked apps.
        if (mAdRequestInfo.getFilterPackages() != null && !mAdRequestInfo.getFilterPackages().isEmpty()) {
            l.addAll(mAdRequestInfo.getFilterPackages());
        }

        return l.toArray(new String[l.size()]);
    }

    public AdRequest buildRequest(Context context, AdRequestListener listener) {

        if (mAdRequestInfo == null || mAdRequestInfo.getAdType() == 0) {
            Logger.error(TAG, "Invalid AdRequestInfo");
            return null;
        }

        SdkConfig config = SdkConfig.getInstance();
        if (config.isConfigAvailable() && config.isPlacementValidationEnabled()) {
            if (!validatePlacementIds()) {
                Logger.error(TAG, "Invalid placement Ids");
                return null;
            }
        }

        AdRequest adRequest = new AdRequest();
        adRequest.initTimestamp(context);
        adRequest.initApp(context);
        adRequest.initDevice(context);
        // The id must be assigned before the details object copies it.
        adRequest.assignId();

        AdRequestDetails details = new AdRequestDetails();
        details.setRequestId(adRequest.getId());

        // Without an ad id info set beforehand, one is fetched synchronously and kept in this
        // builder, so later builds reuse it.
        if (mAdIdInfo == null) {
            Logger.info(TAG, "Retrieving ad id info synchronized");
            mAdIdInfo = AdIdProvider.getInstance().getAdIdInfo(context);

            if (mAdIdInfo == null) {
                return null;
            }
        }

        adRequest.setAdIdInfo(mAdIdInfo);
        details.setIfa(adRequest.getIfa());

        // The listener gets the details with the request id and ifa, and the tag id is added to
        // the same object only afterwards.
        listener.onRequestDetails(details);

        adRequest.initRegs(mAdRequestInfo.getCoppa());
        adRequest.addImpressions(mAdRequestInfo.getAdType(), mAdRequestInfo.getAdPlacements());

        details.setTagId(adRequest.getTagId());

        // buildUser relies on the ifa set above, and initCarrier relies on the device created by
        // initDevice.
        adRequest.buildUser();
        adRequest.initCarrier(context);
        adRequest.setBlockedApps(getInstalledPackages(context));

        return adRequest;
    }

    public void setAdRequestInfo(AdRequestInfo adRequestInfo) {
        mAdRequestInfo = adRequestInfo;
    }

    public void setAdIdInfo(AdIdInfo mAdIdInfo) {
        this.mAdIdInfo = mAdIdInfo;
    }
}
