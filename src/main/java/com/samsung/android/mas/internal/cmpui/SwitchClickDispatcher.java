/*
 * Lets one click-listener class forward a row tap to the Switch that row controls, across several
 * screens. The captured Switch and the clicked view go to a static handler in
 * ConsentSettingsAdapter, PreferenceCenterFragment2 or RecyclerAdapter.
 */
package com.samsung.android.mas.internal.cmpui;

import android.view.View;
import android.widget.Switch;

// Forwards a row click to the handler for the captured Switch, chosen by index.
public final class SwitchClickDispatcher implements View.OnClickListener {
    public final int index;
    public final Switch switchView;

    public SwitchClickDispatcher(Switch switchView, int index) {
        this.index = index;
        this.switchView = switchView;
    }

    @Override
    public final void onClick(View view) {
        int idx = this.index;
        Switch sw = this.switchView;
        // Indexes 0 to 3 pick a handler explicitly, and any other value goes to onSwitchClicked.
        switch (idx) {
            case 0:  ConsentSettingsAdapter.SettingsItemViewHolder.onRowClick(sw, view); break;
            case 1:  PreferenceCenterFragment2.forwardSwitchClick(sw, view); break;
            case 2:  PreferenceCenterFragment2.forwardToggleSwitch(sw, view); break;
            case 3:  RecyclerAdapter.ItemViewHolder.onSwitchTapped(sw, view); break;
            default: RecyclerAdapter.ItemViewHolder.onSwitchClicked(sw, view); break;
        }
    }
}
