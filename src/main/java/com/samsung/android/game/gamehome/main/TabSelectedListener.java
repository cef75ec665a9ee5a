/*
 * Switches the discovery tab's view pager to the selected sub-tab; unselect and reselect do
 * nothing.
 */
package com.samsung.android.game.gamehome.main;

import com.google.android.material.tabs.TabLayout;

/**
 * The discovery tab's sub-tabs: a selected tab shows its page.
 */
class TabSelectedListener implements TabLayout.OnTabSelectedListener {
    private final DiscoveryFragmentWrapper fragment;

    TabSelectedListener(DiscoveryFragmentWrapper fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (fragment.viewPager != null) {
            // The tab index is used directly as the page index, so the tab order and the page
            // order must match.
            fragment.viewPager.setCurrentItem(tab.getPosition());
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
