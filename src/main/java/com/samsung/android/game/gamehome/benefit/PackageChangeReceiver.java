/*
 * Calls refresh for every install, removal or change, whatever the package is, and this redraws
 * the whole related-game list. Until the activity has created that adapter, these events change
 * nothing.
 */
package com.samsung.android.game.gamehome.benefit;

import com.samsung.android.game.common.intent.PackageIntentReceiver;

/**
 * Kind 7: a game installed, removed or changed: the coupon page redraws its related games.
 */
class PackageChangeReceiver extends PackageIntentReceiver {
    private final BenefitCouponDetailActivity activity;

    PackageChangeReceiver(int kind, BenefitCouponDetailActivity activity) {
        this.activity = activity;
    }

    private void refresh() {
        if (activity.relatedGameAdapter != null) {
            activity.relatedGameAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAdded(String packageName) {
        refresh();
    }

    @Override
    public void onRemoved(String packageName) {
        refresh();
    }

    @Override
    public void onChanged(String packageName) {
        refresh();
    }
}
