package com.samsung.android.game.gamehome.mypage.coupon;

/**
 * A row of the user's expired coupons: shown as the available ones, greyed out.
 */
public class ExpiredCouponBinder extends AvailableCouponBinder {
    public ExpiredCouponBinder(CouponListFragment fragment) {
        super(fragment);
    }

    @Override
    protected boolean isExpired() {
        return true;
    }
}
