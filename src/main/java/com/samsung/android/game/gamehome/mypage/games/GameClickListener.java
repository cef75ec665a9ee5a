/*
 * In edit mode a tap flips the row's entry in the adapter's selectedPositions, then refreshes the
 * selection display, the action mode and the row. Outside edit mode it opens the play log for the
 * game's package with the adapter's current sortIndex.
 */
package com.samsung.android.game.gamehome.mypage.games;

import android.content.Intent;
import android.view.View;

import com.samsung.android.game.gamehome.mypage.games.playlog.PlayLogActivity;

/**
 * A game row of My Games: in edit mode it toggles the row's selection, otherwise it opens the
 * game's play log.
 */
class GameClickListener implements View.OnClickListener {
    private final MyGamesAdapter adapter;
    private final MyGamesItem game;
    /**
     * The adapter position bound with this row; it is the key used in selectedPositions.
     */
    private final int position;

    GameClickListener(MyGamesAdapter adapter, MyGamesItem game, int position) {
        this.adapter = adapter;
        this.game = game;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.isActionModeActive()) {
            if (adapter.selectedPositions.get(position, false)) {
                // The entry is deleted rather than set to false, so the map holds only the
                // selected rows.
                adapter.selectedPositions.delete(position);
            } else {
                adapter.selectedPositions.put(position, true);
            }
            adapter.updateSelectionUi();
            // invalidate makes the action mode prepare its menu again, so it can match the new
            // selection.
            adapter.actionMode.invalidate();
            adapter.notifyItemChanged(position);
            return;
        }
        Intent intent = new Intent(adapter.activity, PlayLogActivity.class);
        intent.putExtra("packageName", game.getPackageName());
        // Sent as "period", so the play log opens on the same period as the list.
        intent.putExtra("period", adapter.sortIndex);
        adapter.activity.startActivity(intent);
    }
}
