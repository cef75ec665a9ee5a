/*
 * Serves CouponTabActivity's fragment and title arrays to a ViewPager. It reads the arrays on each
 * call instead of copying them, so both arrays must hold at least count entries.
 */
package com.samsung.android.game.gamehome.mypage.coupon;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The pages of CouponTabActivity: the first count of its fragments, titled with its tab titles.
 */
public class CouponPagerAdapter extends FragmentPagerAdapter {
    private final CouponTabActivity activity;
    private final int count;

    public CouponPagerAdapter(CouponTabActivity activity, FragmentManager fragmentManager, int count) {
        // BEHAVIOR_SET_USER_VISIBLE_HINT keeps the older paging behaviour, in which page
        // visibility is reported through setUserVisibleHint.
        super(fragmentManager, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.activity = activity;
        this.count = count;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.tabFragments[position];
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.tabTitles[position];
    }
}
