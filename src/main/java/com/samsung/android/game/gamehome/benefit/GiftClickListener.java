package com.samsung.android.game.gamehome.benefit;

import android.view.View;

/**
 * A tap on a gift board's game: reports the game's row to its board adapter's listener.
 */
class GiftClickListener implements View.OnClickListener {
    private final BenefitNewBoardGiftPackageAdapter.GiftViewHolder holder;
    private final int position;

    GiftClickListener(BenefitNewBoardGiftPackageAdapter.GiftViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        BenefitNewBoardGiftPackageAdapter adapter = (BenefitNewBoardGiftPackageAdapter) holder.getBindingAdapter();
        if (adapter != null && adapter.itemClickListener != null) {
            adapter.itemClickListener.onClick(position);
        }
    }
}
