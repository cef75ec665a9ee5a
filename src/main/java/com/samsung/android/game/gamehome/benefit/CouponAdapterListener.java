package com.samsung.android.game.gamehome.benefit;

import android.content.Intent;

/**
 * A tab's coupon rows: the claim button claims the coupon (after sign-in); a row opens the
 * coupon's details, whose result (1000) tells whether it was claimed there.
 */
class CouponAdapterListener implements BenefitBaseAdapter.ItemClickListener {
    private final BenefitTabContentFragment fragment;

    CouponAdapterListener(BenefitTabContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(int position) {
        if (fragment.getContext() == null || position < 0 || position >= fragment.couponList.size()) {
            return;
        }
        Intent intent = new Intent(fragment.getContext(), BenefitCouponDetailActivity.class);
        intent.putExtra("INTENT_AVAILABLE_COUPON_INFO", fragment.couponList.get(position));
        intent.putExtra("TRYING_TO_GET_COUPON_POS", position);
        intent.putExtra("COUPON_CURRENT_LEVEL", BenefitTabContentFragment.userLevel);
        fragment.startActivityForResult(intent, 1000);
    }

    @Override
    public void onButtonClick(int position) {
        fragment.getCoupon(position);
    }
}
