package com.samsung.android.game.gamehome.benefit;

import android.content.Intent;

import com.samsung.android.game.gamehome.glserver.NewBoardGift;

/**
 * A tap on a game of the new-product board: opens that game's gifts (BenefitGiftListActivity reads
 * the game from INTENT_BENEFIT_NEW_PACKAGE_INFO).
 */
class BoardClickListener implements BenefitBaseAdapter.ItemClickListener {
    private final BenefitNewBoardGiftPackageActivity activity;

    BoardClickListener(BenefitNewBoardGiftPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(int position) {
        NewBoardGift board = (NewBoardGift) activity.boardGifts.get(activity.boardIndex);
        Intent intent = new Intent(activity, BenefitGiftListActivity.class);
        intent.putExtra("INTENT_BENEFIT_NEW_PACKAGE_INFO", board.getBoard_gifts().get(position));
        activity.startActivity(intent);
    }

    @Override
    public void onButtonClick(int position) {
        onClick(position);
    }
}
