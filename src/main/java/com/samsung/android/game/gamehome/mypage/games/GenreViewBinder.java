/*
 * Draws each genre row in two steps: init reserves the icon and name views, and bind tints and
 * labels the row. Bind also turns the row off during the action mode and attaches a click that
 * logs the genre and starts GenreActivity.
 */
package com.samsung.android.game.gamehome.mypage.games;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.samsung.android.game.common.bigdata.BigData;
import com.samsung.android.game.common.bigdata.FirebaseKey;
import com.samsung.android.game.gamehome.R;
import com.samsung.android.game.gamehome.mypage.games.genre.Genre;
import com.samsung.android.game.gamehome.mypage.games.genre.GenreActivity;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewBinder;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewPreparer;
import com.samsung.android.game.gamehome.ui.recyclerview.ViewProvider;

import java.util.ArrayList;
import java.util.Locale;

/**
 * A genre row under the My Games chart, as MyGamesUtil.initGenreMain draws one: the slice's colour,
 * "name count (percent%)", and a tap that opens the genre's games (the etc row with the names of
 * the genres shown above it).
 */
class GenreViewBinder extends ViewBinder<Genre> {
    private final MyGamesAdapter adapter;

    GenreViewBinder(MyGamesAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void init(@NonNull ViewPreparer preparer) {
        preparer.reserve(R.id.imageview_genreicon_mainmygame, R.id.textview_genrename_mainmygame);
    }

    @Override
    public void bind(@NonNull ViewProvider provider, Genre genre, int position) {
        ImageView icon = provider.get(R.id.imageview_genreicon_mainmygame);
        // Non-etc rows cycle through MAIN_GENRE_COLORS by position; with five colours, position 6
        // takes the colour at index 1. The etc row always gets ETC_COLOR.
        icon.setColorFilter(genre.isEtc() ? MyGamesUtil.ETC_COLOR
                : MyGamesUtil.MAIN_GENRE_COLORS[position % MyGamesUtil.MAIN_GENRE_COLORS.length]);
        TextView name = provider.get(R.id.textview_genrename_mainmygame);
        // If getGenre gives "Puzzle", a count of 12 and a percent of 37.8 give "Puzzle 12 (37%)".
        // The cast drops the fraction rather than rounding, and %% writes a literal percent sign.
        name.setText(String.format("%s %s (%s%%)", MyGamesUtil.getGenre(adapter.activity, genre.getName()),
                String.format(Locale.getDefault(), "%d", genre.getCount()),
                String.format(Locale.getDefault(), "%d", (int) genre.getPercent())));
        // Set again on each bind, so rows drawn during the action mode don't respond to taps, and
        // they respond again once a rebind happens after it ends.
        provider.getRoot().setEnabled(!adapter.isActionModeActive());
        provider.getRoot().setOnClickListener(v -> {
            // The raw name is logged, which can be null; the "ETC" fallback below applies only to
            // the intent.
            BigData.sendFBLog(FirebaseKey.DiscoverMoreGames.SelectCategory, genre.getName());
            Intent intent = new Intent(adapter.activity, GenreActivity.class);
            // A null genre name is sent as "ETC", so GenreActivity always receives a string.
            intent.putExtra("genre", genre.getName() != null ? genre.getName() : "ETC");
            intent.putExtra("isetc", genre.isEtc());
            if (genre.isEtc()) {
                ArrayList<String> favoriteGenres = new ArrayList<>();
                // The names are collected from the adapter's summary at click time, so the list
                // follows the summary as it is then, not as it was at bind time.
                for (Genre other : adapter.summary.getGenres()) {
                    if (!other.isEtc()) {
                        favoriteGenres.add(other.getName());
                    }
                }
                intent.putStringArrayListExtra("favorite", favoriteGenres);
            }
            adapter.activity.startActivity(intent);
        });
    }
}
