package com.samsung.android.game.gamehome.gmp.ui.promotions;

public abstract class CouponsViewModelClassNames {
    /**
     * A plain string, so moving or renaming CouponsViewModel does not update it.
     */
    public static String couponsViewModelClassName = "com.samsung.android.game.gamehome.gmp.ui.promotions.CouponsViewModel";
}
