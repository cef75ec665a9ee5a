package com.samsung.android.game.gamehome.benefit;

import com.samsung.android.game.gamehome.glserver.CouponAvailable;

import java.util.Comparator;

/**
 * Coupons by the member level they need, the lowest first; coupons with no level limit (-1 or no
 * limits) come first.
 */
class CouponLevelComparator implements Comparator<CouponAvailable> {
    CouponLevelComparator() {
    }

    CouponLevelComparator(BenefitTabContentFragment fragment) {
    }

    private static int level(CouponAvailable coupon) {
        return coupon.getLimits() == null ? -1 : coupon.getLimits().getVip_level_limit_value();
    }

    @Override
    public int compare(CouponAvailable a, CouponAvailable b) {
        return Integer.compare(level(a), level(b));
    }
}
