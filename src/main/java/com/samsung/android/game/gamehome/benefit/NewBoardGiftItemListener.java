/*
 * Looks up the board this fragment shows in the static newBoardGifts list through boardIndex, and
 * sends the tapped game's entry from that board to the gift list screen. A button press does the
 * same as a tap.
 */
package com.samsung.android.game.gamehome.benefit;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.game.gamehome.glserver.NewBoardGift;

/**
 * A game of the recommend tab's new-product board: opens that game's gifts
 * (INTENT_BENEFIT_NEW_PACKAGE_INFO).
 */
class NewBoardGiftItemListener implements BenefitBaseAdapter.ItemClickListener {
    private final BenefitTabContentFragment fragment;

    NewBoardGiftItemListener(BenefitTabContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(int position) {
        Context context = fragment.getContext();
        // A fragment that is no longer attached has no context, and then the tap is ignored.
        if (context == null) {
            return;
        }
        NewBoardGift board = BenefitTabContentFragment.newBoardGifts.get(fragment.boardIndex);
        Intent intent = new Intent(context, BenefitGiftListActivity.class);
        intent.putExtra("INTENT_BENEFIT_NEW_PACKAGE_INFO", board.getBoard_gifts().get(position));
        context.startActivity(intent);
    }

    @Override
    public void onButtonClick(int position) {
        onClick(position);
    }
}
