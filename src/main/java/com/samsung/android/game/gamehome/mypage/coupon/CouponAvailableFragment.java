/*
 * Coupon list page for available coupons. The factory hands the list and state to a new fragment,
 * and the createBinder hook picks AvailableCouponBinder to draw its rows.
 */
package com.samsung.android.game.gamehome.mypage.coupon;

import android.os.Bundle;

import com.samsung.android.game.gamehome.glserver.MyCoupon;

import java.util.ArrayList;

public class CouponAvailableFragment extends CouponListFragment {

    /**
     * The coupons live only in this instance's field. Only the state also goes into the arguments,
     * under "content".
     */
    public static CouponAvailableFragment newInstance(ArrayList<MyCoupon> coupons, int state) {
        Bundle args = new Bundle();
        args.putInt("content", state);
        CouponAvailableFragment fragment = new CouponAvailableFragment();
        fragment.coupons = coupons;
        fragment.mState = state;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void createBinder() {
        this.binder = new AvailableCouponBinder(this);
    }
}
