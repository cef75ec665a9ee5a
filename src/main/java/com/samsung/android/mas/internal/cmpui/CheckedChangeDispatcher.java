/*
 * Adapts CompoundButton checked-change events to static handlers, so one listener class serves two
 * view holders. The index fixed at construction picks the handler. The target is cast to that
 * handler's type at each event, so a mismatched target fails with ClassCastException only when the
 * switch is toggled.
 */
package com.samsung.android.mas.internal.cmpui;

import android.widget.CompoundButton;

import com.samsung.android.mas.internal.cmpui.model.ConsentGroup;

// Dispatches a checked-change callback to a ConsentGroup target or a
// ToggleViewHolder target, chosen by index.
public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
    public final int index;
    public final Object target;

    public CheckedChangeDispatcher(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int idx = this.index;
        Object t = this.target;
        // 0 routes to the ConsentGroup handler, and every other index routes to the
        // ToggleViewHolder handler.
        switch (idx) {
            case 0:
                ConsentSettingsAdapter.SettingsItemViewHolder.setCheckedState((ConsentGroup) t, buttonView, isChecked);
                break;
            default:
                ToggleAdapter.ToggleViewHolder.forwardCheckChanged((ToggleAdapter.ToggleViewHolder) t, buttonView, isChecked);
                break;
        }
    }
}
