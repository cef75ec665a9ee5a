/*
 * Relays the strip's three tab events to the owner's listener stored on the subtab. The field is
 * read at each event, so a listener set later is still reached.
 */
package com.samsung.android.game.gamehome.main.discovery;

import com.google.android.material.tabs.TabLayout;

/** Hands the subtab strip's selection changes on to the listener its owner gave in setTabs, if any. */
class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    private final DiscoveryCommonSubtab subtab;

    TabSelectionListener(DiscoveryCommonSubtab subtab) {
        this.subtab = subtab;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // While no listener is set, each event is dropped; none is queued for a listener set
        // afterwards.
        if (subtab.tabSelectedListener != null) {
            subtab.tabSelectedListener.onTabSelected(tab);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        if (subtab.tabSelectedListener != null) {
            subtab.tabSelectedListener.onTabUnselected(tab);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        if (subtab.tabSelectedListener != null) {
            subtab.tabSelectedListener.onTabReselected(tab);
        }
    }
}
