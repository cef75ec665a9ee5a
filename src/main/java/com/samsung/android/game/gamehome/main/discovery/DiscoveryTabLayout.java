package com.samsung.android.game.gamehome.main.discovery;

import android.content.Context;
import android.util.AttributeSet;

public class DiscoveryTabLayout extends DiscoveryCommonSubtab {

    public DiscoveryTabLayout(Context context, AttributeSet attrs) {
        // The subtab strip inflates the tab layout into this view.
        super(context, attrs);

        tabSelectedListener = null;
    }
}
