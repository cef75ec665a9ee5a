package com.samsung.android.game.gamehome.live.recyclerview.viewholder;

import android.view.View;

/**
 * The arrow of a theme row: opens the whole section through the screen's more-option callback.
 */
class ThemeMoreClickListener implements View.OnClickListener {
    private final GenericLiveThemeAdapter.ThemeHolder holder;

    ThemeMoreClickListener(GenericLiveThemeAdapter.ThemeHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (holder.listener != null && holder.section != null) {
            holder.listener.onMoreOptionClick(holder.section.getId().ordinal(), holder.section);
        }
    }
}
