/*
 * Declares one method through which a component injects a PromotionsActivity.
 */
package com.samsung.android.game.gamehome.gmp.ui.promotions;

public interface PromotionsActivityInjector {
    void inject(PromotionsActivity promotionsActivity);
}
