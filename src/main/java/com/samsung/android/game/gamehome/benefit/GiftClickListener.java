package com.samsung.android.game.gamehome.benefit;

import android.view.View;

/**
 * A tap on a gift board's game: reports the game's row to the board adapters' shared listener.
 */
class GiftClickListener implements View.OnClickListener {
    private final int position;

    GiftClickListener(BenefitNewBoardGiftPackageAdapter.GiftViewHolder holder, int position) {
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (BenefitNewBoardGiftPackageAdapter.itemClickListener != null) {
            BenefitNewBoardGiftPackageAdapter.itemClickListener.onClick(position);
        }
    }
}
