package com.samsung.android.game.gamehome.benefit;

/**
 * A game tab's gift rows: the claim button claims the gift (after sign-in and install checks).
 */
class GiftAdapterListener implements BenefitBaseAdapter.ItemClickListener {
    private final BenefitTabContentFragment fragment;

    GiftAdapterListener(BenefitTabContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(int position) {
    }

    @Override
    public void onButtonClick(int position) {
        fragment.getGift(position);
    }
}
