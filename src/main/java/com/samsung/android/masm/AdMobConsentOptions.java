package com.samsung.android.masm;

/**
 * Contains the consent options used when requesting AdMob ads.
 */
public final class AdMobConsentOptions {

    /**
     * Set once in the constructor, so the field and getShouldRdp always return the same value.
     */
    public final boolean shouldRdp;

    /**
     * Constructor for AdMobConsentOptions.
     * @param shouldRdp whether restricted data processing is requested
     */
    public AdMobConsentOptions(boolean shouldRdp) {
        this.shouldRdp = shouldRdp;
    }

    /**
     * Gets whether restricted data processing is requested.
     *
     * @return boolean
     */
    public final boolean getShouldRdp() {
        return shouldRdp;
    }
}
