/*
 * Each constructor sets exactly one of activity or fragment, and onClick picks its context and
 * package list from whichever is set. The activity's own giftPackages is used there, and the
 * static recommendGifts shared by every fragment is used for the recommend tab. A button press
 * acts like a row tap.
 */
package com.samsung.android.game.gamehome.benefit;

import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * A gift package (a game with gifts) tapped in a package list or on the benefit page's recommend
 * tab: opens that game's gifts (BenefitGiftListActivity reads INTENT_BENEFIT_PACKAGE_INFO).
 */
class GiftPackageItemListener implements BenefitBaseAdapter.ItemClickListener {
    private final BenefitGiftPackageListActivity activity;
    private final BenefitTabContentFragment fragment;

    GiftPackageItemListener(BenefitGiftPackageListActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    GiftPackageItemListener(BenefitTabContentFragment fragment) {
        this.activity = null;
        this.fragment = fragment;
    }

    @Override
    public void onClick(int position) {
        // A detached fragment returns a null context, and then the tap is ignored.
        Context context = activity != null ? activity : fragment.getContext();
        List<?> packages = activity != null ? activity.giftPackages : BenefitTabContentFragment.recommendGifts;
        // Taps are ignored while the list has not loaded or the position is out of range; with 4
        // packages, position 4 returns.
        if (context == null || packages == null || position < 0 || position >= packages.size()) {
            return;
        }
        Intent intent = new Intent(context, BenefitGiftListActivity.class);
        // The element is cast to Serializable to go into the extra, so every element of either
        // list must be Serializable.
        intent.putExtra("INTENT_BENEFIT_PACKAGE_INFO", (java.io.Serializable) packages.get(position));
        context.startActivity(intent);
    }

    @Override
    public void onButtonClick(int position) {
        onClick(position);
    }
}
