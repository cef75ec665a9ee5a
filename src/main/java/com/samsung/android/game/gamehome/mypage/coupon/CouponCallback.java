package com.samsung.android.game.gamehome.mypage.coupon;

import com.samsung.android.game.gamehome.glserver.GLServerAPICallback;
import com.samsung.android.game.gamehome.glserver.MyCoupon;

import java.util.ArrayList;

/**
 * The answer to one of CouponTabActivity's coupon requests (kind 0 available, 1 expired), handed to
 * the screen's list update; a failed call leaves the list as it is.
 */
public class CouponCallback implements GLServerAPICallback {
    private final CouponTabActivity activity;
    private final int kind;

    public CouponCallback(CouponTabActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onMyCouponReceived(ArrayList<MyCoupon> result) {
        CouponTabActivity.updateCouponList(activity, kind == 0, result != null ? result : new ArrayList<>());
    }

    @Override
    public void onAPIFailed(int reason) {
        CouponTabActivity.updateCouponList(activity, kind == 0, null);
    }
}
