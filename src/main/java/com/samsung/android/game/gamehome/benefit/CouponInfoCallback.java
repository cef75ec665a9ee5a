/*
 * Answers arrive as a chain. The member level, found or not, leads to fetching the single coupon
 * by couponId, and that coupon binds the page. A claim answer marks the coupon received, stores
 * the remaining count and result code 1001, and changes the button to the claimed label.
 */
package com.samsung.android.game.gamehome.benefit;

import android.widget.Toast;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.glserver.CouponAvailable;
import com.samsung.android.game.gamehome.glserver.GLServerAPICallback;
import com.samsung.android.game.gamehome.glserver.GetCouponResult;
import com.samsung.android.game.gamehome.glserver.MemberLevelInfo;
import com.samsung.android.game.gamehome.glserver.MyCouponLimit;

import java.util.ArrayList;

/**
 * The coupon page's server answers: the member level and the coupon (from a deep link), the
 * coupon's related games, and a claim.
 */
class CouponInfoCallback implements GLServerAPICallback {
    private final BenefitCouponDetailActivity activity;

    CouponInfoCallback(BenefitCouponDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetMemberLevelInfo(MemberLevelInfo result) {
        // -1 marks an unknown level, and the coupon is requested either way.
        activity.currentLevel = result != null ? result.getLevel_val() : -1;
        activity.serverApi.getOneCouponInfo(activity.couponId, this);
    }

    @Override
    public void onGetOneCouponInfo(CouponAvailable result) {
        // Without a coupon the page has nothing to show, so it closes.
        if (result == null) {
            activity.finish();
            return;
        }
        activity.coupon = result;
        activity.showLoading(false);
        activity.bindCouponDetail();
    }

    @Override
    public void onCouponLimitReceived(ArrayList<MyCouponLimit> result) {
        activity.myCouponLimitList = result;
        BenefitCouponDetailActivity.showMyCouponLimits(activity);
    }

    @Override
    public void onGetCouponResult(GetCouponResult result) {
        // A null claim answer changes nothing, so the coupon and the button keep their state.
        if (result == null) {
            return;
        }
        activity.coupon.setReceived(true);
        activity.couponsLeft = result.getLeft();
        activity.coupon.setRemaining_quantity(String.valueOf(result.getLeft()));
        activity.tryingToGetCoupon = true;
        activity.couponGetSuccess = 1;
        activity.resultCode = 1001;
        activity.setClaimButtonState("已领取");
        activity.updateRemainCount();
    }

    @Override
    public void onAPIFailed(int failReason) {
        LogUtil.e("coupon page: request failed " + failReason);
        // A failed level fetch still fetches the coupon when an id is known. Any other failure
        // before a coupon exists closes the page. Once a coupon is shown, only a server error on
        // claiming shows a toast, and other failures are only logged.
        if (failReason == APIFailReason.GET_MEMBER_LEVEL_INFO_FAIL && activity.couponId != null) {
            activity.serverApi.getOneCouponInfo(activity.couponId, this);
        } else if (activity.coupon == null) {
            activity.finish();
        } else if (failReason == APIFailReason.GET_COUPON_FAIL_SERVER_ERROR) {
            Toast.makeText(activity, "领取失败", Toast.LENGTH_SHORT).show();
        }
    }
}
