/*
 * Copies activity.couponList into a typed list and groups the coupons by their member-level limit.
 * Each group keeps its first coupon's level name and offset and the sum of its coupons' amounts.
 * The groups go to the activity's adapter together with the current level. The adapter's callbacks
 * give a group index and a position inside the group, and these are turned back into an index in
 * couponList by comparing objects, since both lists hold the same objects. When it is done, the
 * progress bar is hidden and the list is shown.
 */
package com.samsung.android.game.gamehome.benefit;

import android.content.Intent;
import android.view.View;

import com.samsung.android.game.gamehome.glserver.CouponAvailable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Kind 9: shows the coupon list grouped by the member level each coupon needs, with each group's
 * total amount. A coupon's claim button claims it (after sign-in), a coupon row opens its page.
 */
class MainThreadTask implements Runnable {
    private final BenefitCouponListMoreActivity activity;

    MainThreadTask(int kind, BenefitCouponListMoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Every element is cast, so any element that is not a CouponAvailable throws here.
        ArrayList<CouponAvailable> coupons = new ArrayList<>();
        for (Object coupon : activity.couponList) {
            coupons.add((CouponAvailable) coupon);
        }
        Map<Integer, BenefitCouponGroupBean> groups = new LinkedHashMap<>();
        for (int i = 0; i < coupons.size(); i++) {
            CouponAvailable coupon = coupons.get(i);
            // Coupons without limits share the group keyed -1, and that group's level name is
            // null.
            int level = coupon.getLimits() == null ? -1 : coupon.getLimits().getVip_level_limit_value();
            BenefitCouponGroupBean group = groups.get(level);
            if (group == null) {
                group = new BenefitCouponGroupBean();
                group.levelValue = level;
                group.levelName = coupon.getLimits() == null ? null : coupon.getLimits().getVip_level_limit_name();
                // The offset is the index of the group's first coupon; levels [2, 0, 2] give group
                // 2 with offset 0 and two coupons, and group 0 with offset 1.
                group.groupOffset = i;
                groups.put(level, group);
            }
            group.couponGroups.add(coupon);
            group.amountAll += amount(coupon);
        }
        // Groups keep the order in which their levels first appear (LinkedHashMap), not the order
        // of the levels; [2, 0, 2] lists level 2 before level 0.
        ArrayList<BenefitCouponGroupBean> groupList = new ArrayList<>(groups.values());
        BenefitCouponGroupListAdapter adapter = activity.couponAdapter;
        adapter.setData(coupons, true, activity.curLevelValue, groupList);
        adapter.setListener(new BenefitCouponBaseAdapter.GroupActionListener() {
            @Override
            public void onGroupToggle(int headerIndex, int position) {
                // The row tap opens the detail page, and the action button below claims the
                // coupon.
                openCoupon(indexOf(groupList.get(headerIndex).couponGroups.get(position)));
            }

            @Override
            public void onGroupAction(int headerIndex, int position) {
                claim(indexOf(groupList.get(headerIndex).couponGroups.get(position)));
            }
        });
        activity.couponRecyclerView.setAdapter(adapter);
        activity.progressBar.setVisibility(View.GONE);
        activity.couponRecyclerView.setVisibility(View.VISIBLE);
    }

    private static int amount(CouponAvailable coupon) {
        try {
            // The cast truncates toward zero, so "9.9" counts 9 and "-1.5" counts -1. A null or
            // non-numeric amount throws and counts 0, so "9.9" and "abc" sum to 9.
            return (int) Double.parseDouble(coupon.getAmount());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * Compares by identity, so two equal but separate coupons still map to their own index; -1
     * means the object is not in couponList.
     */
    private int indexOf(Object coupon) {
        for (int i = 0; i < activity.couponList.size(); i++) {
            if (activity.couponList.get(i) == coupon) {
                return i;
            }
        }
        return -1;
    }

    private void openCoupon(int index) {
        Intent intent = new Intent(activity, BenefitCouponDetailActivity.class);
        intent.putExtra("INTENT_AVAILABLE_COUPON_INFO", (CouponAvailable) activity.couponList.get(index));
        intent.putExtra("TRYING_TO_GET_COUPON_POS", index);
        intent.putExtra("COUPON_CURRENT_LEVEL", activity.curLevelValue);
        // The detail page gets the coupon, its index and the current level, and its result comes
        // back to the activity under request code 1000.
        activity.startActivityForResult(intent, 1000);
    }

    private void claim(int index) {
        // The index is saved before the early returns, so it is already set when sign-in or the
        // user-id request is started instead of the claim.
        activity.tryingCouponPos = index;
        if (!BenefitCouponListMoreActivity.loginHelper.isSamsungAccountLogin(activity)) {
            BenefitCouponListMoreActivity.loginHelper.requestToLoginSA(activity);
            return;
        }
        // userId is read right after checkUserId(true). An empty id makes the helper request the
        // access token and user id, and no claim is sent.
        activity.checkUserId(true);
        if (activity.userId.isEmpty()) {
            BenefitCouponListMoreActivity.loginHelper.requestAccessTokenAndUserId(activity, null);
            return;
        }
        CouponAvailable coupon = (CouponAvailable) activity.couponList.get(index);
        // The claim goes by the coupon's template id, and the answer goes to the activity's
        // couponCallback, not to this task.
        activity.serverApi.getCoupon(coupon.getCoupon_template_id(), activity.couponCallback);
    }
}
