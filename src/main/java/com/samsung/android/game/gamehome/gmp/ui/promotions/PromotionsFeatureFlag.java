/*
 * Reports whether promotions are enabled; the check unconditionally returns true.
 */
package com.samsung.android.game.gamehome.gmp.ui.promotions;

public abstract class PromotionsFeatureFlag {
    public static boolean isEnabled() {
        return true;
    }
}
