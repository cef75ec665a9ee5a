/*
 * Caches the header views of the games list: root, game-list spinner, progress layout and refresh
 * button. They are looked up by id once in the constructor, and binding code reaches them through
 * the getters.
 */
package com.samsung.android.game.gamehome.mypage.games;

import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.gamehome.R;

public class GamesHeaderViewHolder extends RecyclerView.ViewHolder {
    private View headerRoot;
    private Spinner gameListSpinner;
    private View progressLayout;
    private View refreshButton;

    public GamesHeaderViewHolder(View itemView) {
        super(itemView);

        // An id missing from the header layout makes its getter return null.
        headerRoot = itemView.findViewById(R.id.my_games_header_root);
        gameListSpinner = itemView.findViewById(R.id.my_history_game_list_button);
        progressLayout = itemView.findViewById(R.id.layout_progressbar_myhistory);
        refreshButton = itemView.findViewById(R.id.my_history_refresh);
    }

    public View getRoot() {
        return headerRoot;
    }

    public Spinner getGameListSpinner() {
        return gameListSpinner;
    }

    public View getProgressLayout() {
        return progressLayout;
    }

    public View getRefreshButton() {
        return refreshButton;
    }
}
