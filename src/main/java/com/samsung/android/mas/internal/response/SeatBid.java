/*
 * Group of winning bids from one seat, each turned into an icon ad.
 */
package com.samsung.android.mas.internal.response;

import android.content.Context;

import com.samsung.android.mas.internal.ads.AdDetails;
import com.samsung.android.mas.internal.ads.NativeIconAdImpl;

import java.util.ArrayList;

class SeatBid {
    private WinnerBid[] winnerbids;
    private String seat;

    ArrayList<NativeIconAdImpl> buildAds(Context context, AdDetails adDetails) {
        // No bids gives null, while bids that all fail give an empty list; AdResponse adds nothing
        // in either case.
        if (winnerbids == null)
            return null;

        ArrayList<NativeIconAdImpl> iconAds = new ArrayList<>();

        for (WinnerBid winnerBid : winnerbids) {
            NativeIconAdImpl adIcon = winnerBid.createAd(context, adDetails);
            // Bids with missing or incomplete markup are dropped instead of failing the whole
            // seat.
            if (adIcon != null) {
                iconAds.add(adIcon);
            }
        }

        return iconAds;
    }
}
