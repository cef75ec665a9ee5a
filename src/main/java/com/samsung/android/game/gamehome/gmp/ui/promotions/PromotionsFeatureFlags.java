/*
 * Single static switch that returns true on every call, so callers always see promotions as
 * enabled.
 */
package com.samsung.android.game.gamehome.gmp.ui.promotions;

public abstract class PromotionsFeatureFlags {
    public static boolean isPromotionsEnabled() {
        return true;
    }
}
