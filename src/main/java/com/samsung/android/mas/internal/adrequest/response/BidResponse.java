/*
 * Top-level bid response holding a response id, a bid id, the ad type, the product, an optional
 * extension with an OM SDK flag, and an array of winning seat bids. Four of the create methods
 * walk winnerseatbids in order, skip null seats, ask each seat for ads of one format and
 * concatenate the non-empty results into a new list. createInterstitialAd instead merges every
 * seat's app icon ads into a single container. Every create method iterates winnerseatbids
 * directly, so it assumes the array is non-null, which isEmpty returning false guarantees.
 */
package com.samsung.android.mas.internal.adrequest.response;

import android.content.Context;

import com.samsung.android.mas.internal.adevent.AdEventBuilder;
import com.samsung.android.mas.internal.adevent.CompositeAdEventManager;
import com.samsung.android.mas.internal.adformats.AppIconAdImpl;
import com.samsung.android.mas.internal.adformats.BannerHtmlAdImpl;
import com.samsung.android.mas.internal.adformats.InterstitialLightVideoAdImpl;
import com.samsung.android.mas.internal.adformats.NativeAppIconAdImpl;
import com.samsung.android.mas.internal.adformats.NativeVideoAdImpl;
import com.samsung.android.mas.internal.adformats.RewardedAdFormat;
import com.samsung.android.mas.internal.model.AdInfo2;
import com.samsung.android.mas.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class BidResponse {
    private String id;
    private String bidid;
    private WinnerBidConverter[] winnerseatbids;
    private String adtype;
    private String product;
    /**
     * Optional; when it is absent, hasOmSdkSupport reports false instead of dereferencing it.
     */
    private OmSdkExtension ext;

    public String getAdtype() {
        return adtype;
    }

    public String getBidid() {
        return bidid;
    }

    public String getProduct() {
        return product;
    }

    /**
     * Returns a new list that is never null and is empty when no seat yields ads. The order is
     * seat order first, then each seat's own order.
     */
    public List<RewardedAdFormat> createNativeBannerAds(Context context, AdInfo2 adModel) {
        List<RewardedAdFormat> ads = new ArrayList<>();
        for (WinnerBidConverter seatBid : winnerseatbids) {
            // Elements of winnerseatbids may be null
            if (seatBid != null) {
                List<RewardedAdFormat> adsOfSeat = seatBid.getRewardedAds(context, adModel);
                if (!CollectionUtils.isNullOrEmpty(adsOfSeat)) {
                    ads.addAll(adsOfSeat);
                }
            }
        }
        return ads;
    }

    public boolean hasOmSdkSupport() {
        return ext != null && ext.isOmSdkSupport();
    }

    /**
     * Keys events by the response-level bidid rather than by any seat bid's id. Only
     * createInterstitialAd uses it, for the merged icon container.
     */
    private CompositeAdEventManager createBidEvent(AdInfo2 adModel) {
        return new CompositeAdEventManager(new AdEventBuilder(bidid), adModel);
    }

    public List<InterstitialLightVideoAdImpl> createInterstitialLightVideoAds(Context context, AdInfo2 adModel) {
        List<InterstitialLightVideoAdImpl> ads = new ArrayList<>();
        for (WinnerBidConverter seatBid : winnerseatbids) {
            // Elements of winnerseatbids may be null
            if (seatBid != null) {
                List<InterstitialLightVideoAdImpl> adsOfSeat = seatBid.getInterstitialLightVideoAds(context, adModel);
                if (!CollectionUtils.isNullOrEmpty(adsOfSeat)) {
                    ads.addAll(adsOfSeat);
                }
            }
        }
        return ads;
    }

    /**
     * Returns null when no seat yields an icon. Otherwise the container is created on the first
     * non-empty seat, gets its event handler once, and later seats only append icons. Example:
     * seats [null, A with 2 icons, B with none, C with 1] give one container holding 3 icons.
     */
    public NativeAppIconAdImpl createInterstitialAd(Context context, AdInfo2 adModel) {
        NativeAppIconAdImpl nativeAppIconAdImpl = null;
        for (WinnerBidConverter seatBid : winnerseatbids) {
            // Elements of winnerseatbids may be null
            if (seatBid != null) {
                List<AppIconAdImpl> ads = seatBid.getAdFormats(context, adModel);
                if (!CollectionUtils.isNullOrEmpty(ads)) {
                    if (nativeAppIconAdImpl == null) {
                        nativeAppIconAdImpl = new NativeAppIconAdImpl(context);
                        nativeAppIconAdImpl.setAdEventHandler(createBidEvent(adModel));
                    }
                    nativeAppIconAdImpl.addIcons(ads);
                    // The same adModel is passed on each pass, so repeating the call per seat
                    // leaves the final value unchanged.
                    nativeAppIconAdImpl.setAdModel(adModel);
                }
            }
        }
        return nativeAppIconAdImpl;
    }

    public List<NativeVideoAdImpl> createNativeVideoAds(Context context, AdInfo2 adModel) {
        List<NativeVideoAdImpl> ads = new ArrayList<>();
        for (WinnerBidConverter seatBid : winnerseatbids) {
            // Elements of winnerseatbids may be null
            if (seatBid != null) {
                List<NativeVideoAdImpl> adsOfSeat = seatBid.getNativeVideoAds(context, adModel);
                if (!CollectionUtils.isNullOrEmpty(adsOfSeat)) {
                    ads.addAll(adsOfSeat);
                }
            }
        }
        return ads;
    }

    public List<BannerHtmlAdImpl> createHtmlAds(Context context, AdInfo2 adModel) {
        List<BannerHtmlAdImpl> ads = new ArrayList<>();
        for (WinnerBidConverter seatBid : winnerseatbids) {
            // Elements of winnerseatbids may be null
            if (seatBid != null) {
                List<BannerHtmlAdImpl> adsOfSeat = seatBid.getBannerHtmlAds(context, adModel);
                if (!CollectionUtils.isNullOrEmpty(adsOfSeat)) {
                    ads.addAll(adsOfSeat);
                }
            }
        }
        return ads;
    }

    public boolean isEmpty() {
        // For an array length, <= 0 is the same test as == 0. A null id also counts as empty even
        // when seats exist.
        return id == null || winnerseatbids == null || winnerseatbids.length <= 0;
    }

}
