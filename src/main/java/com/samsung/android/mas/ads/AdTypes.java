/*
 * Integer constants naming each ad format, plus helpers that turn a format into its constant's
 * name and sort formats into the instant-game and open-measurement groups. No constant uses 4, 8
 * or 9.
 */
package com.samsung.android.mas.ads;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class AdTypes {
    public static final int BANNER_HTML_AD = 10;
    public static final int INTERSTITIAL_LIGHT_REWARD_AD = 7;
    public static final int INTERSTITIAL_LIGHT_VIDEO_AD = 6;
    public static final int NATIVE_APP_ICON_AD = 1;
    public static final int NATIVE_BANNER_AD = 3;
    public static final int NATIVE_MULTI_AD = 5;
    public static final int NATIVE_VIDEO_AD = 2;

    private AdTypes() {
    }

    /**
     * Returns the constant's own name for each of the seven defined values, and an empty string
     * for anything else, such as 4.
     */
    public static String getAdTypeString(int adType) {
        if (adType != 1) {
            if (adType != 2) {
                if (adType != 3) {
                    if (adType != 5) {
                        if (adType == 6) {
                            return "INTERSTITIAL_LIGHT_VIDEO_AD";
                        }
                        if (adType == 7) {
                            return "INTERSTITIAL_LIGHT_REWARD_AD";
                        }
                        if (adType != 10) {
                            return "";
                        }
                        return "BANNER_HTML_AD";
                    }
                    return "NATIVE_MULTI_AD";
                }
                return "NATIVE_BANNER_AD";
            }
            return "NATIVE_VIDEO_AD";
        }
        return "NATIVE_APP_ICON_AD";
    }

    /**
     * True only for the two interstitial light formats, 6 and 7.
     */
    public static boolean isInstantGameType(int adType) {
        return adType == 7 || adType == 6;
    }

    /**
     * Every defined format except BANNER_HTML_AD (10) qualifies; undefined values such as 4 do
     * not.
     */
    public static boolean isOmSupportingType(int adType) {
        return adType == 1 || adType == 2 || adType == 3 || adType == 5 || adType == 6 || adType == 7;
    }

    /**
     * Source-retained marker for int values meant to hold one of these constants; it is dropped at
     * compile time and has no elements, so it adds no runtime check.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AdType {
    }
}
