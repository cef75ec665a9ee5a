/*
 * Holds the views of the category section in the games list: root layout, total-games text, genre
 * pie chart and genre list. Each is looked up once in the constructor so binding code can reuse
 * them.
 */
package com.samsung.android.game.gamehome.mypage.games;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.samsung.android.game.gamehome.R;

public class CategoriesViewHolder extends RecyclerView.ViewHolder {
    private View rootView;
    private PieChart genreChart;
    private RecyclerView genreList;
    private TextView totalGamesText;

    /**
     * An id missing from the inflated layout makes its getter return null.
     */
    public CategoriesViewHolder(View itemView) {
        super(itemView);
        rootView = itemView.findViewById(R.id.my_games_category_layout);
        totalGamesText = itemView.findViewById(R.id.textview_totalgame_myhistory);
        genreChart = itemView.findViewById(R.id.my_history_genre_chart);
        genreList = itemView.findViewById(R.id.recyclerview_genre_myhistory);
    }

    public View getRoot() {
        return rootView;
    }

    public PieChart getGenreChart() {
        return genreChart;
    }

    public RecyclerView getGenreList() {
        return genreList;
    }

    public TextView getTotalGamesText() {
        return totalGamesText;
    }
}
