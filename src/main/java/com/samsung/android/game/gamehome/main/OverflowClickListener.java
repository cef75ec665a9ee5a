package com.samsung.android.game.gamehome.main;

import android.view.View;
import android.widget.PopupMenu;

import com.samsung.android.game.gamehome.R;

/** The game tab's overflow button: a menu of "add apps" and "sort games", handled by the tab. */
class OverflowClickListener implements View.OnClickListener {
    private final GameFragment fragment;

    OverflowClickListener(GameFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        PopupMenu popupMenu = new PopupMenu(v.getContext(), v);
        popupMenu.getMenuInflater().inflate(R.menu.menu_game_overflow, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(fragment);
        popupMenu.show();
    }
}
