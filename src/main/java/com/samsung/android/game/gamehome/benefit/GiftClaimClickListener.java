package com.samsung.android.game.gamehome.benefit;

import android.view.View;

/**
 * A coupon row's claim button: reports the row to the coupon list's listener as a button click.
 */
class GiftClaimClickListener implements View.OnClickListener {
    private final BenefitCouponListAdapter.GiftCouponViewHolder holder;
    private final int position;

    GiftClaimClickListener(BenefitCouponListAdapter.GiftCouponViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        BenefitCouponListAdapter adapter = (BenefitCouponListAdapter) holder.getBindingAdapter();
        if (adapter != null && adapter.listener != null) {
            adapter.listener.onButtonClick(position);
        }
    }
}
