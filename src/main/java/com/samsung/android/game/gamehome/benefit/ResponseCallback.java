/*
 * Each answer first writes fragment fields on the calling thread, and view work is posted through
 * onUi. The member level is applied to the static state and then starts the coupon request. A
 * failed level request starts the same coupon request, so coupons still load. A claimed gift or
 * coupon updates state that the list reload or redraw then shows.
 */
package com.samsung.android.game.gamehome.benefit;

import android.view.View;

import com.samsung.android.game.common.utility.LogUtil;
import com.samsung.android.game.gamehome.glserver.CouponAvailable;
import com.samsung.android.game.gamehome.glserver.GLServerAPICallback;
import com.samsung.android.game.gamehome.glserver.GetCouponResult;
import com.samsung.android.game.gamehome.glserver.Gift;
import com.samsung.android.game.gamehome.glserver.MemberLevelInfo;
import com.samsung.android.game.gamehome.glserver.ReceiveGiftResult;

import java.util.ArrayList;

/**
 * A benefit tab's server answers: the game's gifts, a claimed gift (the list is loaded again to
 * show its code), the coupons (filtered by the member level), a claimed coupon, and the member
 * level that coupon loading waits for.
 */
class ResponseCallback implements GLServerAPICallback {
    private final BenefitTabContentFragment fragment;

    ResponseCallback(BenefitTabContentFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * runOnUiThread runs the task at once when already on the UI thread and posts it otherwise.
     * When the fragment is detached, getActivity() is null and the task is dropped.
     */
    private void onUi(Runnable task) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().runOnUiThread(task);
        }
    }

    @Override
    public void onGiftByGameReceived(ArrayList<Gift> result) {
        // The loading flag is cleared whether or not a list came back, and a null list becomes
        // empty.
        fragment.benefitGiftLoading = false;
        fragment.gifts = result != null ? result : new ArrayList<>();
        onUi(fragment::refreshGiftList);
    }

    @Override
    public void onReceiveGiftResult(ReceiveGiftResult result) {
        // The result is not kept here; the list is requested again, and that answer returns to
        // onGiftByGameReceived, which redraws it.
        fragment.glServerApi.getGiftByGame(fragment.tabPackage, this);
    }

    @Override
    public void onAvailableCouponReceived(ArrayList<CouponAvailable> result) {
        ArrayList<CouponAvailable> coupons = result != null ? result : new ArrayList<>();
        onUi(() -> {
            fragment.setCouponList(coupons, true);
            // Visibility comes from fragment.couponList after setCouponList has replaced it, not
            // from the raw answer, so an answer whose coupons are all filtered out hides the
            // section.
            fragment.couponContent.setVisibility(fragment.couponList.isEmpty() ? View.GONE : View.VISIBLE);
            fragment.notifyCouponChanged(true);
        });
    }

    @Override
    public void onGetCouponResult(GetCouponResult result) {
        int position = fragment.couponPosition;
        // couponPosition must point at the coupon being claimed. A left count of 3 stores "3" as
        // the remaining quantity, and the redraw runs even when the result is null or the position
        // is stale.
        if (result != null && position >= 0 && position < fragment.couponList.size()) {
            CouponAvailable coupon = fragment.couponList.get(position);
            coupon.setReceived(true);
            coupon.setRemaining_quantity(String.valueOf(result.getLeft()));
        }
        onUi(() -> fragment.notifyCouponChanged(false));
    }

    @Override
    public void onGetMemberLevelInfo(MemberLevelInfo result) {
        // With no level info, -1 is applied.
        BenefitTabContentFragment.applyUserLevel(result != null ? result.getLevel_val() : -1);
        // the coupons shown depend on the level, so they load once it is known
        fragment.pendingCouponLoad = false;
        // The recommend tab passes a null package, and a game tab passes its own package.
        fragment.glServerApi.getAvailableCouponNoAppLimit(this, fragment.isRecommendTab ? null : fragment.tabPackage, true);
    }

    @Override
    public void onAPIFailed(int failReason) {
        LogUtil.e("benefit tab: request failed " + failReason);
        // A failed gift list clears the loading flag, and a failed level lookup still loads
        // coupons; any other failure is only logged.
        if (failReason == APIFailReason.GET_RECOMMEND_GIFT_LIST_FAIL) {
            fragment.benefitGiftLoading = false;
        } else if (failReason == APIFailReason.GET_MEMBER_LEVEL_INFO_FAIL) {
            fragment.glServerApi.getAvailableCouponNoAppLimit(this, fragment.isRecommendTab ? null : fragment.tabPackage, true);
        }
    }
}
