/*
 * Stores the view model's fully qualified class name as a mutable static string.
 */
package com.samsung.android.game.gamehome.app.oobe.marketingagree;

public abstract class MarketingAgreementViewModelNames {
    public static String viewModelClassName = "com.samsung.android.game.gamehome.app.oobe.marketingagree.MarketingAgreementViewModel";
}
