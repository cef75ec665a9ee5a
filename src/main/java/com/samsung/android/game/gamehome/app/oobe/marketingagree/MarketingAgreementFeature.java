/*
 * Feature switch for the marketing agreement; isEnabled is hardcoded to return true.
 */
package com.samsung.android.game.gamehome.app.oobe.marketingagree;

public abstract class MarketingAgreementFeature {
    public static boolean isEnabled() {
        return true;
    }
}
