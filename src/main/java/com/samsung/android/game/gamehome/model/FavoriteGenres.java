/*
 * Read-only holder pairing a total game count with a list of genres; the list reference is stored
 * and returned as given, without copying.
 */
package com.samsung.android.game.gamehome.model;

import java.util.List;

public class FavoriteGenres {
    private int totalGameCount;
    private List<Genre> genres;

    public FavoriteGenres(int totalGameCount, List<Genre> genres) {
        this.totalGameCount = totalGameCount;
        this.genres = genres;
    }

    public int getTotalGameCount() {
        return totalGameCount;
    }

    public List<Genre> getGenres() {
        return genres;
    }
}
