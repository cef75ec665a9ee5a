/*
 * Chains the coupon list's server requests. The member-level answer, found or failed, starts the
 * coupon fetch, and the coupon answer rebuilds the list and posts MainThreadTask kind 9 to redraw.
 * A claim answer marks the claimed row and stores result code 1001 and the position in the
 * activity's fields.
 */
package com.samsung.android.game.gamehome.benefit;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.glserver.CouponAvailable;
import com.samsung.android.game.gamehome.glserver.GLServerAPICallback;
import com.samsung.android.game.gamehome.glserver.GetCouponResult;
import com.samsung.android.game.gamehome.glserver.MemberLevelInfo;

import java.util.ArrayList;

/**
 * The coupon list's server answers: the member level (the coupons are filtered by it), the coupons,
 * and a claimed coupon.
 */
class CouponCallback implements GLServerAPICallback {
    private final BenefitCouponListMoreActivity activity;

    CouponCallback(BenefitCouponListMoreActivity activity) {
        this.activity = activity;
    }

    private void loadCoupons() {
        // Sends a null package instead of the marker "recommend_tab", since that tab has no
        // package of its own.
        String tab = "recommend_tab".equals(activity.tabPackage) ? null : activity.tabPackage;
        activity.serverApi.getAvailableCouponNoAppLimit(this, tab, activity.doServerUpdate);
    }

    @Override
    public void onGetMemberLevelInfo(MemberLevelInfo result) {
        // -1 stands for an unknown level when the answer is null, and the coupons are loaded
        // either way.
        activity.curLevelValue = result != null ? result.getLevel_val() : -1;
        loadCoupons();
    }

    @Override
    public void onAvailableCouponReceived(ArrayList<CouponAvailable> result) {
        // An empty list replaces null, so buildCouponList always gets a list. Clearing the two
        // flags marks the data as fresh.
        activity.availableCoupons = result != null ? result : new ArrayList<>();
        activity.needsServerFetch = false;
        activity.couponChanged = false;
        activity.buildCouponList();
        activity.runOnUiThread(new MainThreadTask(9, activity));
    }

    @Override
    public void onGetCouponResult(GetCouponResult result) {
        // The claim answer carries no coupon, so the row comes from tryingCouponPos. A null answer
        // or an out-of-range position drops the answer.
        int position = activity.tryingCouponPos;
        if (result == null || position < 0 || position >= activity.couponList.size()) {
            return;
        }
        CouponAvailable coupon = (CouponAvailable) activity.couponList.get(position);
        coupon.setReceived(true);
        coupon.setRemaining_quantity(String.valueOf(result.getLeft()));
        activity.couponLeftFromServer = result.getLeft();
        activity.couponGetSuccPositions.add(position);
        activity.resultCode = 1001;
        activity.couponGetSuccFromMore = 1;
        // The adapter is redrawn through runOnUiThread, because the views may be touched only
        // there.
        activity.runOnUiThread(() -> activity.couponAdapter.notifyDataSetChanged());
    }

    @Override
    public void onAPIFailed(int failReason) {
        LogUtil.e("coupon list: request failed " + failReason);
        // A failed level fetch still loads the coupons and leaves curLevelValue unchanged. A
        // failed coupon fetch still posts the redraw task. Any other failure is only logged.
        if (failReason == APIFailReason.GET_MEMBER_LEVEL_INFO_FAIL) {
            loadCoupons();
        } else if (failReason == APIFailReason.GET_AVAILABLE_COUPON_INFO_FAIL) {
            activity.runOnUiThread(new MainThreadTask(9, activity));
        }
    }
}
