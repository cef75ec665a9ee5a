/*
 * Contract with one method that injects a CouponsRemoveDialog.
 */
package com.samsung.android.game.gamehome.gmp.ui.promotions;

public interface CouponsRemoveDialogComponent {
    void injectCouponsRemoveDialog(CouponsRemoveDialog couponsRemoveDialog);
}
