package com.samsung.android.game.gamehome.benefit;

import android.content.Intent;
import android.view.View;

/**
 * A tab's "more" of the coupons: all of them in their own list (the list is handed over through
 * the coupon cache under the tab's title); its result (1000) tells which were claimed there.
 */
class CouponMoreClickListener implements View.OnClickListener {
    private final BenefitTabContentFragment fragment;

    CouponMoreClickListener(BenefitTabContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(view.getContext(), BenefitCouponListMoreActivity.class);
        intent.putExtra("INTENT_COUPON_PACKAGE_INFO", fragment.tabTitle);
        intent.putExtra("COUPON_CURRENT_TAB_PACKAGE", fragment.tabPackage);
        intent.putExtra("COUPON_GET_LATEST_FROM_SERVER", false);
        intent.putExtra("COUPON_CURRENT_LEVEL", BenefitTabContentFragment.userLevel);
        fragment.startActivityForResult(intent, 1000);
    }
}
