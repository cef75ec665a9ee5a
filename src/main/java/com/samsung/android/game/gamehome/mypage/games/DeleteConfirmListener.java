/*
 * Runs the adapter's deletion of the selected games when the confirmation dialog's button is
 * pressed. The listener does not check which button it was.
 */
package com.samsung.android.game.gamehome.mypage.games;

import android.content.DialogInterface;

/** The delete confirmation's button: deletes the selected games' history. */
class DeleteConfirmListener implements DialogInterface.OnClickListener {
    private final MyGamesAdapter adapter;

    DeleteConfirmListener(MyGamesAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        adapter.deleteSelectedGames();
    }
}
