package com.samsung.android.game.gamehome.benefit;

import android.view.View;

/**
 * A coupon row of a coupon group list: hands the coupon to the list's listener (which opens it).
 */
class ContainerClickListener implements View.OnClickListener {
    private final BenefitCouponGroupListAdapter.ItemViewHolder holder;
    private final int headerIndex;
    private final int position;

    ContainerClickListener(BenefitCouponGroupListAdapter.ItemViewHolder holder, int headerIndex, int position) {
        this.holder = holder;
        this.headerIndex = headerIndex;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        BenefitCouponGroupListAdapter adapter = (BenefitCouponGroupListAdapter) holder.getBindingAdapter();
        if (adapter != null && adapter.listener != null) {
            adapter.listener.onGroupToggle(headerIndex, position);
        }
    }
}
