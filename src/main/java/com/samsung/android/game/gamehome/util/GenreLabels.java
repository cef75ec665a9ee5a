/*
 * Maps upper-case genre keys to Android string resource ids, so a genre name from data can be
 * shown as a localized label. getGenreResId looks the name up in the shared map and falls back to
 * the genre_etc label when the name has no entry.
 */
package com.samsung.android.game.gamehome.util;

import com.samsung.android.game.gamehome.R;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class GenreLabels {
    public static final GenreLabels INSTANCE = new GenreLabels();

    /**
     * Keys must match exactly, so "ACTION" finds genre_action while "action" or "Action" misses.
     * ENTERTAINMENT is shown with the genre_other label rather than one of its own.
     */
    public static final Map<String, Integer> genreLabels = MapsKt.mapOf(kotlin.TuplesKt.to("ACTION", Integer.valueOf(R.string.genre_action)), kotlin.TuplesKt.to("ADVENTURE", Integer.valueOf(R.string.genre_adventure)), kotlin.TuplesKt.to("ARCADE", Integer.valueOf(R.string.genre_arcade)), kotlin.TuplesKt.to("BOARD", Integer.valueOf(R.string.genre_board)), kotlin.TuplesKt.to("CARD", Integer.valueOf(R.string.genre_card)), kotlin.TuplesKt.to("CASINO", Integer.valueOf(R.string.genre_casino)), kotlin.TuplesKt.to("CASUAL", Integer.valueOf(R.string.genre_casual)), kotlin.TuplesKt.to("EDUCATIONAL", Integer.valueOf(R.string.genre_educational)), kotlin.TuplesKt.to("ENTERTAINMENT", Integer.valueOf(R.string.genre_other)), kotlin.TuplesKt.to("MUSIC", Integer.valueOf(R.string.genre_music)), kotlin.TuplesKt.to("PUZZLE", Integer.valueOf(R.string.genre_puzzle)), kotlin.TuplesKt.to("RACING", Integer.valueOf(R.string.genre_racing)), kotlin.TuplesKt.to("ROLE_PLAYING", Integer.valueOf(R.string.genre_role_playing)), kotlin.TuplesKt.to("SIMULATION", Integer.valueOf(R.string.genre_simulation)), kotlin.TuplesKt.to("SPORTS", Integer.valueOf(R.string.genre_sports)), kotlin.TuplesKt.to("STRATEGY", Integer.valueOf(R.string.genre_strategy)), kotlin.TuplesKt.to("TRIVIA", Integer.valueOf(R.string.genre_trivia)), kotlin.TuplesKt.to("WORD", Integer.valueOf(R.string.genre_word)), kotlin.TuplesKt.to("ETC", Integer.valueOf(R.string.genre_etc)));

    public static int getGenreResId(String genreName) {
        Integer num = genreLabels.get(genreName);
        // A missing entry yields R.string.genre_etc, the same id stored under "ETC". For example,
        // "PUZZLE" gives genre_puzzle and "FIGHTING" gives genre_etc.
        return num != null ? num.intValue() : R.string.genre_etc;
    }
}
