/*
 * Routes a view click to one of the owning SettingItemViewHolder's static click handlers, using
 * the kind fixed at construction.
 */
package com.samsung.android.mas.internal.cmpui;

import android.view.View;

// Forwards a click to one of two handlers of the view holder, selected by kind.
public final class ButtonClickListener implements View.OnClickListener {
    public final SettingItemAdapter.SettingItemViewHolder owner;

    public final int kind;

    public ButtonClickListener(SettingItemAdapter.SettingItemViewHolder viewHolder, int kind) {
        this.kind = kind;
        this.owner = viewHolder;
    }

    @Override
    public final void onClick(android.view.View v) {
        // Kind 0 goes to the bottom-row handler; every other value, including negatives, goes to
        // the top-row handler.
        switch (this.kind) {
            case 0:
                SettingItemAdapter.SettingItemViewHolder.onBottomRowClick(this.owner, v);
                return;
            default:
                SettingItemAdapter.SettingItemViewHolder.onTopRowClick(this.owner, v);
                return;
        }
    }
}
