/*
 * Keeps the pager in step with the tabs: selecting a tab moves CouponTabActivity's ViewPager to
 * the same index. Unselecting or reselecting a tab needs nothing.
 */
package com.samsung.android.game.gamehome.mypage.coupon;

import com.google.android.material.tabs.TabLayout;

/**
 * A tab of CouponTabActivity's subtab shows its page.
 */
public class CouponTabSelectListener implements TabLayout.OnTabSelectedListener {
    private final CouponTabActivity activity;

    public CouponTabSelectListener(CouponTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Skips the move while the activity has no pager yet, which would otherwise throw.
        if (activity.viewPager != null) {
            activity.viewPager.setCurrentItem(tab.getPosition());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
