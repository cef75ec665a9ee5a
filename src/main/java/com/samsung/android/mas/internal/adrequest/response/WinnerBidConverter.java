/*
 * Turns the stored array of winning bids into lists of ready ad objects, with one getter per ad
 * format. Each getter walks the array in order, asks every non-null bid to build its format, and
 * keeps only the non-null results, so the output follows bid order and may be shorter than the
 * array. All getters read the same array, build a fresh list on each call, and never change the
 * array.
 */
package com.samsung.android.mas.internal.adrequest.response;

import android.content.Context;

import com.samsung.android.mas.internal.adformats.AppIconAdImpl;
import com.samsung.android.mas.internal.adformats.BannerHtmlAdImpl;
import com.samsung.android.mas.internal.adformats.InterstitialLightVideoAdImpl;
import com.samsung.android.mas.internal.adformats.NativeVideoAdImpl;
import com.samsung.android.mas.internal.adformats.RewardedAdFormat;
import com.samsung.android.mas.internal.model.AdInfo2;

import java.util.ArrayList;
import java.util.List;

class WinnerBidConverter {
    /**
     * Not assigned anywhere in this class; every getter reads it as it stands.
     */
    private WinnerBid[] winnerbids;

    public List<AppIconAdImpl> getAdFormats(Context context, AdInfo2 adInfo2) {
        // Only a null array gives null here; an empty array gives an empty list, while the other
        // getters return null for both.
        if (winnerbids == null) return null;
        List<AppIconAdImpl> appIcons = new ArrayList<> ();
        for (WinnerBid w : winnerbids) {
            if (w != null) {
                AppIconAdImpl appIcon = w.createNativeAd(context, adInfo2);
                if (appIcon != null) appIcons.add(appIcon);
            }
        }
        return appIcons;
    }
    public List<BannerHtmlAdImpl> getBannerHtmlAds(Context context, AdInfo2 adInfo2){
        // Null and zero-length arrays both give null, so callers must check for null as well as
        // for an empty list.
        if (winnerbids == null || winnerbids.length <= 0) return null;
        List<BannerHtmlAdImpl> bannerHtmlAdImplsList = new ArrayList<>();
        for(WinnerBid winnerBid : winnerbids){
            if(winnerBid != null){
                BannerHtmlAdImpl htmlAds = winnerBid.createHtmlAd(context, adInfo2);
                // A bid that cannot produce an HTML banner returns null and is dropped; for
                // example, three bids with one null result give a two-item list.
                if(htmlAds != null) bannerHtmlAdImplsList.add(htmlAds);
            }
        }
        return bannerHtmlAdImplsList;
    }

    public List<InterstitialLightVideoAdImpl> getInterstitialLightVideoAds(Context context, AdInfo2 adInfo2){
        if (winnerbids == null || winnerbids.length <= 0) return null;
        List<InterstitialLightVideoAdImpl> interstitalList = new ArrayList<>();
        for(WinnerBid w : winnerbids){
            if(w != null) {
                InterstitialLightVideoAdImpl interstitialAd = w.createInterstitialLightVideoAd(context, adInfo2);
                if(interstitialAd != null) interstitalList.add(interstitialAd);
            }
        }
        return interstitalList;
    }

    public List<NativeVideoAdImpl> getNativeVideoAds(Context context, AdInfo2 adInfo2){
        if (winnerbids == null || winnerbids.length <= 0) return null;
        List<NativeVideoAdImpl> nativeList = new ArrayList<>();
        for(WinnerBid w: winnerbids){
            if(w != null){
                NativeVideoAdImpl nativeVideoAdImpl = w.createNativeVideoAd(context, adInfo2);
                if(nativeVideoAdImpl != null) nativeList.add(nativeVideoAdImpl);
            }
        }
        return nativeList;
    }
    public List<RewardedAdFormat> getRewardedAds(Context context, AdInfo2 adInfo2){
        if (winnerbids == null || winnerbids.length <= 0) return null;
            List<RewardedAdFormat> rewards = new ArrayList<> ();
            for (WinnerBid w : winnerbids) {
                if (w != null) {
                    // Rewarded ads are built through createNativeBannerAd, whose result is typed
                    // as RewardedAdFormat.
                    RewardedAdFormat rewardedAdFormat = w.createNativeBannerAd(context, adInfo2);
                    if(rewardedAdFormat != null) rewards.add(rewardedAdFormat);
                }
            }
     return rewards;   
    }
}
