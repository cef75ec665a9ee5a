/*
 * Forwards a switch's checked change to one of two static handlers on PreferenceCenterFragment2,
 * chosen by the kind given at construction, together with the stored layout.
 */
package com.samsung.android.mas.internal.cmpui;

import android.widget.CompoundButton;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ConsentToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final ConstraintLayout layout;

    public ConsentToggleListener(ConstraintLayout constraintLayout, int kind) {
        this.kind = kind;
        this.layout = constraintLayout;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Only kind 0 goes to onInheritedCheckedChanged; every other value, negatives included,
        // goes to onPrefSwitchCheckedChanged.
        switch (this.kind) {
            case 0:
                PreferenceCenterFragment2.onInheritedCheckedChanged(this.layout, compoundButton, isChecked);
                return;
            default:
                PreferenceCenterFragment2.onPrefSwitchCheckedChanged(this.layout, compoundButton, isChecked);
                return;
        }
    }
}
