package com.samsung.android.game.gamehome.benefit;

import android.view.View;

/**
 * A coupon's claim button. On the coupon page: signs in first if needed, asks for the account's id
 * if it has none yet, else claims the coupon. In a coupon group list: hands the coupon to the
 * list's listener.
 */
class ClaimClickListener implements View.OnClickListener {
    private final BenefitCouponDetailActivity activity;
    private final BenefitCouponGroupListAdapter.ItemViewHolder holder;
    private final int headerIndex;
    private final int position;

    ClaimClickListener(BenefitCouponDetailActivity activity) {
        this.activity = activity;
        this.holder = null;
        this.headerIndex = -1;
        this.position = -1;
    }

    ClaimClickListener(BenefitCouponGroupListAdapter.ItemViewHolder holder, int headerIndex, int position) {
        this.activity = null;
        this.holder = holder;
        this.headerIndex = headerIndex;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (holder != null) {
            BenefitCouponGroupListAdapter adapter = (BenefitCouponGroupListAdapter) holder.getBindingAdapter();
            if (adapter != null && adapter.listener != null) {
                adapter.listener.onGroupAction(headerIndex, position);
            }
            return;
        }
        activity.checkSamsungLogin();
        if (!activity.loggedIn) {
            BenefitCouponDetailActivity.samsungAccountHelper.requestToLoginSA(activity);
            return;
        }
        activity.updateUserId(true);
        if (activity.userId.isEmpty()) {
            BenefitCouponDetailActivity.samsungAccountHelper.requestAccessTokenAndUserId(activity, null);
            return;
        }
        activity.serverApi.getCoupon(activity.coupon.getCoupon_template_id(), activity.couponInfoCallback);
    }
}
