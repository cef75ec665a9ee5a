package com.samsung.android.game.gamehome.benefit;

import com.samsung.android.game.gamehome.glserver.GLServerAPICallback;
import com.samsung.android.game.gamehome.glserver.RecommendGift;

import java.util.ArrayList;

/**
 * The gift package list opened from a deep link: the server's recommended gift packages are shown.
 */
class GiftPackageCallback implements GLServerAPICallback {
    private final BenefitGiftPackageListActivity activity;

    GiftPackageCallback(BenefitGiftPackageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecommendGiftReceived(ArrayList<RecommendGift> result) {
        activity.giftPackages = result;
        activity.showPackages();
    }
}
