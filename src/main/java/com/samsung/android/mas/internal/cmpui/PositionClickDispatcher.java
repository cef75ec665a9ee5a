package com.samsung.android.mas.internal.cmpui;

import android.view.View;

import com.samsung.android.mas.internal.cmpui.PopupDialog;
import com.samsung.android.mas.internal.cmpui.PopupState;

// Dispatches a click by index: either to a settings item listener with the
// position, or selects the option at the position in a popup and dismisses it.
public final class PositionClickDispatcher implements View.OnClickListener {
    /**
     * Index 0 needs a SettingsItemListener target. Any other value needs a PopupState, and
     * position must be a valid index into its options.
     */
    public final int index;
    public final Object target;
    public final int position;

    public PositionClickDispatcher(int position, int index, Object target) {
        this.index = index;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                ConsentSettingsAdapter.SettingsItemViewHolder.onItemClick((ConsentSettingsAdapter.SettingsItemListener) this.target, this.position, view);
                break;
            default:
                PopupState state = (PopupState) this.target;
                PopupDialog popup = state.dialog;
                int previousIndex = state.selectedIndex;
                // Picking the already selected option skips selectOption, but the popup is still
                // dismissed either way.
                if (this.position != previousIndex) {
                    PopupDialog.selectOption(popup, state.options[this.position]);
                }
                popup.dialog.dismiss();
                break;
        }
    }
}
