package com.samsung.android.game.gamehome.benefit;

import android.content.Intent;
import android.view.View;

/**
 * The recommend tab's "more" of the gift packages: all packages in their own list.
 */
class GiftMoreClickListener implements View.OnClickListener {
    private final BenefitTabContentFragment fragment;

    GiftMoreClickListener(BenefitTabContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(view.getContext(), BenefitGiftPackageListActivity.class);
        intent.putExtra("INTENT_BENEFIT_GIFT_PACKAGE", BenefitTabContentFragment.recommendGifts);
        fragment.startActivity(intent);
    }
}
