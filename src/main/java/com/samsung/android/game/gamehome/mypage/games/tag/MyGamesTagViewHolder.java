/*
 * Caches the nested RecyclerView and the parallelogram-masked title layout of one row so an
 * adapter can bind them without repeated lookups. Both are found once in the constructor and
 * returned unchanged by the getters, and are null if the row lacks those ids.
 */
package com.samsung.android.game.gamehome.mypage.games.tag;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.ui.ParallelogramMaskRelativeLayout;

public class MyGamesTagViewHolder extends RecyclerView.ViewHolder {
    private RecyclerView recyclerView;
    private ParallelogramMaskRelativeLayout titleLayout;

    public MyGamesTagViewHolder(View itemView) {
        super(itemView);
        recyclerView = itemView.findViewById(R.id.recyclerview_game_genresorted);
        titleLayout = itemView.findViewById(R.id.related_video_list_title);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public ParallelogramMaskRelativeLayout getTitleLayout() {
        return titleLayout;
    }
}
