package com.samsung.android.game.gamehome.benefit;

import android.content.Intent;
import android.view.View;

/**
 * The recommend tab's "more" of the new-product board: the whole board in its own list.
 */
class NewBoardMoreClickListener implements View.OnClickListener {
    private final BenefitTabContentFragment fragment;

    NewBoardMoreClickListener(BenefitTabContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(view.getContext(), BenefitNewBoardGiftPackageActivity.class);
        intent.putExtra("INTENT_BENEFIT_BOARD_GIFT", BenefitTabContentFragment.newBoardGifts);
        fragment.startActivity(intent);
    }
}
