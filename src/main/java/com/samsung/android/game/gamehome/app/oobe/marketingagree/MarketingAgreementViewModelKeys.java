/*
 * Holds the view model's fully qualified class name in a static, non-final field.
 */
package com.samsung.android.game.gamehome.app.oobe.marketingagree;

public abstract class MarketingAgreementViewModelKeys {
    public static String viewModelClassName = "com.samsung.android.game.gamehome.app.oobe.marketingagree.MarketingAgreementViewModel";
}
