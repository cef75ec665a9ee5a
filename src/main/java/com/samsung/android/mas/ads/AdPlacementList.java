package com.samsung.android.mas.ads;

import com.samsung.android.mas.internal.util.Logger;
import com.samsung.android.mas.internal.request.AdPlacement;

import java.util.ArrayList;

/**
 * This class stores list of placement details
 */
public class AdPlacementList {

    private static final String TAG = AdPlacementList.class.getSimpleName();
    /**
     * Created on the first accepted placement, so it stays null until then.
     * AdRequestInfo.Builder.build treats null as no placements.
     */
    private ArrayList<AdPlacement> placements;
    private final int adType;

    public AdPlacementList(int adType) {
        this.adType = adType;
    }

    private void addPlacement(AdPlacement placement) {
        if (placements == null) {
            placements = new ArrayList<>();
        }

        placements.add(placement);
    }

    int getAdType() {
        return adType;
    }

    /**
     * May be null. The field itself is returned, so callers see later additions.
     */
    ArrayList<AdPlacement> getPlacements() {
        return placements;
    }

    /**
     * Deprecated as {@link com.samsung.android.mas.ads.NativeIconAd} is deprecated
     * @param placementId Valid ID
     * @param count Number of ads needed
     */
    @Deprecated
    public AdPlacementList addNativeIconAdPlacement(String placementId, int count) {
        // Forwards to the app icon placement with no search keyword.
        return addPlacementForAppIconAd(placementId, count, null);
    }

    /**
     * Adds the placement once its parameters are validated
     * @param placementId This will be given by publisher for Ads
     * @param count This is the amount of ads needed
     */
    public AdPlacementList addPlacementForAppIconAd(String placementId, int count) {
        return addPlacementForAppIconAd(placementId, count, null);
    }

    /**
     * Adds the placement once its parameters are validated
     * @param placementId This will be given by publisher for Ads
     * @param count This is the amount of ads needed
     * @param searchKeyword Keyword sent with the ad request
     */
    public AdPlacementList addPlacementForAppIconAd(String placementId, int count, String searchKeyword) {
        // Invalid input is logged and dropped, but this is still returned so chained adds
        // continue.
        if (placementId == null || count <= 0) {
            Logger.error(TAG, "Invalid parameters");
            return this;
        }

        // Only ad type 1 accepts app icon placements; any other type drops the placement.
        if (adType != 1) {
            Logger.error(TAG, "Unsupported placement for AdType " + adType);
            return this;
        }

        AdPlacement placement = new AdPlacement(placementId, count);
        placement.setKeyWord(searchKeyword);

        addPlacement(placement);
        return this;
    }
}
