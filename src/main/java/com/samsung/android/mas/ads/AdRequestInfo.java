package com.samsung.android.mas.ads;

import com.samsung.android.mas.internal.request.AdPlacement;

import java.util.ArrayList;
import java.util.List;

/**
 * This is the class which should be used to hold multiple objects related to ad request
 */
public final class AdRequestInfo {

    /**
     * Getters read straight from the builder, so builder changes made after build() show up here.
     */
    private Builder builder = null;

    private AdRequestInfo(Builder builder) {
        this.builder = builder;
    }

    public int getCoppa() {
        return builder.coppa;
    }

    public int getAdType() {
        return builder.adType;
    }

    /**
     * Returns the placement list's own list, not a copy.
     */
    public ArrayList<AdPlacement> getAdPlacements() {
        if (builder.placementList == null) {
            return null;
        }
        return builder.placementList.getPlacements();
    }

    public List<String> getFilterPackages() {
        return builder.filterPackages;
    }

    /**
     * Provides the builder class for AdRequestInfo.</br>
     */
    public static class Builder {
        private AdPlacementList placementList = null;
        private int coppa = 0;
        private int adType = 0;
        private List<String> filterPackages;

        /**
         * Mandatory to pass the ad placement details. This depends on the type of Ad
         */
        public Builder(AdPlacementList placementList) {
            // A null placement list throws here, because getAdType is called on it.
            this.placementList = placementList;
            adType = placementList.getAdType();
        }

        /**
         * Set ad requester as COPPA subject
         */
        public Builder setCoppa() {
            this.coppa = 1;
            return this;
        }

        /**
         * Set ad requester's age
         * It will set COPPA flag if the age is 13 or under 13 years old
         */
        public Builder setUserAge(int age) {
            // Ages 13 and under, including zero and negatives, set COPPA. Older ages leave an
            // earlier setCoppa in place.
            if (age <= 13) {
                setCoppa();
            }
            return this;
        }

        /**
         * Packages that are added to the blocked apps of the ad request
         */
        public Builder setFilterPackages(List<String> filterPackages) {
            this.filterPackages = filterPackages;
            return this;
        }

        /**
         * This creates a instance of AdRequestInfo if the placement details are valid
         * @return null if there are no placement details
         */
        public AdRequestInfo build() {
            // A list whose adds were all rejected still has null placements, so it also gives
            // null.
            if (placementList == null || placementList.getPlacements() == null) {
                return null;
            }
            return new AdRequestInfo(this);
        }
    }
}
