/*
 * Hides the fragment's coupon section when its coupon list is null or empty, and shows it
 * otherwise. It changes a view, so it has to run on the UI thread.
 */
package com.samsung.android.game.gamehome.benefit;

import android.view.View;

/**
 * Shows the tab's coupon section only while it has coupons.
 */
class NotifyUiRunnable implements Runnable {
    private final BenefitTabContentFragment fragment;

    NotifyUiRunnable(BenefitTabContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        boolean hasCoupons = fragment.couponList != null && !fragment.couponList.isEmpty();
        fragment.couponContent.setVisibility(hasCoupons ? View.VISIBLE : View.GONE);
    }
}
