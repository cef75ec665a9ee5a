/*
 * Passes a compound button's checked-state change to PurposeDetailFragment, along with the button
 * and its new state. Index 0, fixed at construction, goes to the sub-switch handler; any other
 * value goes to the main-switch handler.
 */
package com.samsung.android.mas.internal.cmpui;

import android.widget.CompoundButton;

public final class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
    public ToggleCheckListener(PurposeDetailFragment fragment, int index) {
        this.action = index;
        this.fragment = fragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        int action = this.action;
        PurposeDetailFragment fragment = this.fragment;
        switch (action) {
            case 0:
                PurposeDetailFragment.forwardSubSwitchChange(fragment, button, checked);
                break;
            // Any index other than 0 ends up in the main-switch handler.
            default:
                PurposeDetailFragment.forwardMainSwitchChange(fragment, button, checked);
                break;
        }
    }

    public final int action;
    public final PurposeDetailFragment fragment;
}
