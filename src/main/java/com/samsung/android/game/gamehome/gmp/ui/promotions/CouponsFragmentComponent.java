/*
 * Contract with one method that injects a CouponsFragment.
 */
package com.samsung.android.game.gamehome.gmp.ui.promotions;

public interface CouponsFragmentComponent {
    void injectCouponsFragment(CouponsFragment couponsFragment);
}
