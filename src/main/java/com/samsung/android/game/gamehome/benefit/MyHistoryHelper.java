package com.samsung.android.game.gamehome.benefit;

import android.view.View;

/**
 * A coupon group's header: shows or hides the group's coupons (the header's tag is its index).
 */
class MyHistoryHelper implements View.OnClickListener {
    private final BenefitCouponGroupListAdapter adapter;

    MyHistoryHelper(BenefitCouponGroupListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        int headerIndex = (Integer) view.getTag();
        adapter.expandedState.put(headerIndex, !adapter.expandedState.get(headerIndex));
        adapter.notifyDataSetChanged();
    }
}
