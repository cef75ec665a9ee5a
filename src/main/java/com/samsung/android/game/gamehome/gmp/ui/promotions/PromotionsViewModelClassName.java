/*
 * Publishes a fully qualified view model class name as a public, reassignable static string.
 */
package com.samsung.android.game.gamehome.gmp.ui.promotions;

public abstract class PromotionsViewModelClassName {
    public static String promotionsViewModelClassName =
            "com.samsung.android.game.gamehome.gmp.ui.promotions.PromotionsViewModel";
}
