package com.samsung.android.game.gamehome.main.discovery;

import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.tabs.TabLayout;

/**
 * Press feedback of a subtab: a press shows the tab as chosen (shrunk stroke), a release selects it, and a touch
 * that is cancelled gives the selected tab its look back.
 */
class TabTouchListener implements View.OnTouchListener {
    private final DiscoveryCommonSubtab subtab;
    private final TabLayout tabLayout;
    private final TabLayout.Tab tab;

    TabTouchListener(DiscoveryCommonSubtab subtab, TabLayout tabLayout, TabLayout.Tab tab) {
        this.subtab = subtab;
        this.tabLayout = tabLayout;
        this.tab = tab;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (!tabLayout.isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                DiscoveryCommonSubtab.access$6600(subtab, tab);
                break;
            case MotionEvent.ACTION_UP:
                tab.select();
                subtab.updateTabSelection(tab, false);
                view.performClick();
                break;
            case MotionEvent.ACTION_CANCEL:
                subtab.updateTabSelection(tab, false);
                break;
            default:
                break;
        }
        return true;
    }
}
