/*
 * Top-level bid response, filled from JSON, that turns its winning seat bids into one NativeAd.
 * buildNativeAd records the response's bid id on the request's AdDetails, then gathers icon ads
 * from every seat bid into a single AppIconAdImpl, skipping seat bids that yield none.
 */
package com.samsung.android.mas.internal.response;

import android.content.Context;

import com.samsung.android.mas.ads.AdRequestInfo;
import com.samsung.android.mas.ads.NativeAd;
import com.samsung.android.mas.internal.ads.AdDetails;
import com.samsung.android.mas.internal.ads.AppIconAdImpl;
import com.samsung.android.mas.internal.ads.NativeIconAdImpl;
import com.samsung.android.mas.internal.util.Logger;

import java.util.ArrayList;

public class AdResponse {
    private static final String TAG = "AdResponse";
    private String id;
    private String bidid;
    private SeatBid[] winnerseatbids;

    NativeAd buildNativeAd(AdRequestInfo reqInfo, AdDetails adDetails, Context context) {
        if (winnerseatbids == null || !(winnerseatbids.length > 0)) {
            Logger.error(TAG, "winnerseatbids null/empty, return");
            return null;
        }

        if (adDetails == null) {
            Logger.error(TAG, "AdIdentifiers is null, return");
            return null;
        }

        // Set before the ad type check, so the bid id reaches AdDetails and later reports even
        // when no ad is built.
        adDetails.setExtra(this.bidid);

        // Only the app icon ad type is built
        if (reqInfo.getAdType() != 1) {
            return null;
        }

        AppIconAdImpl ad = new AppIconAdImpl(context);
        ad.setDetails(adDetails);

        for (SeatBid seatBid : winnerseatbids) {
            ArrayList<NativeIconAdImpl> icons = seatBid.buildAds(context, adDetails);
            if (icons != null && !icons.isEmpty()) {
                ad.addAppIcons(icons);
            }
        }

        // The ad is returned even when no seat bid produced an icon.
        return ad;
    }

    public boolean isValid() {
        // Checks only that id and the seat bid array are non-null; an empty array passes here,
        // though buildNativeAd rejects it.
        return id != null && winnerseatbids != null;
    }
}
