/*
 * Exposes one public, reassignable static string holding a fully qualified class name.
 */
package com.samsung.android.game.gamehome.gmp.ui.promotions;

public abstract class CouponsViewModelKey {
    public static String couponsViewModelName = "com.samsung.android.game.gamehome.gmp.ui.promotions.CouponsViewModel";
}
