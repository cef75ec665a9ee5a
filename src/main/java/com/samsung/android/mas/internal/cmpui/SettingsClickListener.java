/*
 * Click listener bound to a PreferenceCenterFragment. Kind 0 forwards the view to
 * forwardEnableAllClick and any other kind to forwardConfirmClick, so one class serves both
 * buttons.
 */
package com.samsung.android.mas.internal.cmpui;

import android.view.View;

public final class SettingsClickListener implements View.OnClickListener {
    public final int kind;
    public final PreferenceCenterFragment target;

    public SettingsClickListener(final PreferenceCenterFragment payload, final int id) {
        this.kind = id;
        this.target = payload;
    }

    @Override
    public final void onClick(final View view) {
        switch (kind) {
            case 0:
                PreferenceCenterFragment.forwardEnableAllClick(target, view);
                break;
            default:
                PreferenceCenterFragment.forwardConfirmClick(target, view);
                break;
        }
    }
}
