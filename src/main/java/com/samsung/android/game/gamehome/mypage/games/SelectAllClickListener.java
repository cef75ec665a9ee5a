package com.samsung.android.game.gamehome.mypage.games;

import android.view.View;

/**
 * The select-all box of the My Games edit mode: checked selects every removed game (the only rows
 * that can be deleted), unchecked clears the selection.
 */
class SelectAllClickListener implements View.OnClickListener {
    private final MyGamesAdapter adapter;

    SelectAllClickListener(MyGamesAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.selectedPositions.clear();
        if (adapter.selectAllBox.isChecked()) {
            for (int i = 0; i < adapter.games.size(); i++) {
                if (adapter.games.get(i).isDeleted()) {
                    adapter.selectedPositions.put(i + 3, true);
                }
            }
        }
        adapter.updateSelectionUi();
        adapter.actionMode.invalidate();
        adapter.notifyDataSetChanged();
    }
}
