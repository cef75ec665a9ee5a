package com.samsung.android.game.gamehome.main.discovery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.samsung.android.game.gamehome.R;

import discoverytab.SubTabLayout;

public class DiscoveryTabLayout extends SubTabLayout {

    public DiscoveryTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Drops both listeners, then inflates the tab layout straight into this view (attachToRoot
        // true) as its children.
        tabSelectedListener = null;
        tabReselectedListener = null;

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.discovey_layout_common_subtab, this, true);
    }
}
