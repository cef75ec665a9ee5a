package com.samsung.android.game.gamehome.benefit;

/**
 * Redraws the tab's coupon list (the adapter is made on first use); coupons just from the server
 * are shown in full.
 */
class CouponViewRefreshRunnable implements Runnable {
    private final BenefitTabContentFragment fragment;
    private final boolean fromServer;

    CouponViewRefreshRunnable(BenefitTabContentFragment fragment, boolean fromServer) {
        this.fragment = fragment;
        this.fromServer = fromServer;
    }

    @Override
    public void run() {
        if (fragment.couponAdapter == null) {
            fragment.couponAdapter = new BenefitCouponListAdapter();
        }
        fragment.updateCouponList(fromServer);
    }
}
