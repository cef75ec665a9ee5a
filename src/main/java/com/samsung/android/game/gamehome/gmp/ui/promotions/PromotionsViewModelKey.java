/*
 * Holds the same fully qualified class name string as PromotionsViewModelClassName, under another
 * public static field.
 */
package com.samsung.android.game.gamehome.gmp.ui.promotions;

public abstract class PromotionsViewModelKey {
    public static String promotionsViewModelName = "com.samsung.android.game.gamehome.gmp.ui.promotions.PromotionsViewModel";
}
