/*
 * Each listener holds the position it was made for and forwards a row tap to the listener's
 * onClick, while the claim button's listener uses onButtonClick. An unbound holder has no adapter,
 * so the tap does nothing.
 */
package com.samsung.android.game.gamehome.benefit;

import android.view.View;

/**
 * A tap on a coupon row: reports the row to the coupon list's listener.
 */
class GiftContainerClickListener implements View.OnClickListener {
    private final BenefitCouponListAdapter.GiftCouponViewHolder holder;
    private final int position;

    GiftContainerClickListener(BenefitCouponListAdapter.GiftCouponViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        BenefitCouponListAdapter adapter = (BenefitCouponListAdapter) holder.getBindingAdapter();
        if (adapter != null && adapter.listener != null) {
            adapter.listener.onClick(position);
        }
    }
}
