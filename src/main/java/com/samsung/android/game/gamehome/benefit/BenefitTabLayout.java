/*
 * Sub-tab strip for the benefit screen that turns a list of titles into the array the shared
 * CommonSubtab setup expects. After that setup it switches the underlying TabLayout to scrollable
 * mode so many tabs can overflow sideways. It also drops the base class's minimum tab width.
 */
package com.samsung.android.game.gamehome.benefit;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;
import com.samsung.android.game.gamehome.ui.tab.CommonSubtab;

import java.util.ArrayList;

public class BenefitTabLayout extends CommonSubtab {

    public BenefitTabLayout(Context context) {
        super(context);
    }

    public BenefitTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void tabInit(ArrayList<String> titles, int defaultIndex, TabLayout.OnTabSelectedListener onTabSelectedListener) {

        // A null or empty list returns before the parent is initialized, leaving the tabs
        // untouched.
        int tabCount = titles != null ? titles.size() : 0;
        if (tabCount <= 0)
            return;

        String[] tabArray = new String[tabCount];
        for (int i = 0; i < tabCount; i++) {
            tabArray[i] = titles.get(i);
        }

        super.tabInit(tabArray, defaultIndex, onTabSelectedListener);
        // The scroll mode is set after the parent's setup, so it wins over any mode that setup
        // applied.
        TabLayout tabLayout = super.getTabLayout(false);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    /**
     * Empty override so the base class's minimum width is never applied to these tabs.
     */
    @Override
    protected void setMinimumWidth() {
        // do not set min_width.
    }
}
