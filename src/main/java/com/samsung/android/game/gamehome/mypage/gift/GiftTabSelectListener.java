/*
 * Selecting a tab moves the activity's view pager to the page with the same index. Unselecting or
 * reselecting a tab does nothing.
 */
package com.samsung.android.game.gamehome.mypage.gift;

import com.google.android.material.tabs.TabLayout;

/**
 * A tab of GiftTabActivity's subtab shows its page.
 */
public class GiftTabSelectListener implements TabLayout.OnTabSelectedListener {
    private final GiftTabActivity activity;
    private final GiftPagerAdapter adapter;

    public GiftTabSelectListener(GiftTabActivity activity, GiftPagerAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Nothing happens when the pager is null or when the tab index is at or beyond the
        // adapter's count, because there is no page to show.
        if (activity.viewPager != null && tab.getPosition() < adapter.getCount()) {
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
