package com.samsung.android.game.gamehome.mypage.coupon;

import java.util.ArrayList;

/**
 * On the main thread: refills CouponTabActivity's available (or expired) list in place, since its
 * fragments hold the same list, then shows the lists in the fragments. A null list keeps the old one.
 */
public class CouponListUpdateTask implements Runnable {
    private final CouponTabActivity activity;
    private final boolean available;
    private final ArrayList coupons;

    public CouponListUpdateTask(CouponTabActivity activity, boolean available, ArrayList coupons, int unused) {
        this.activity = activity;
        this.available = available;
        this.coupons = coupons;
    }

    @Override
    public void run() {
        if (coupons != null) {
            ArrayList list = available ? activity.availableCoupons : activity.expiredCoupons;
            list.clear();
            list.addAll(coupons);
        }
        activity.updateFragments(false);
    }
}
