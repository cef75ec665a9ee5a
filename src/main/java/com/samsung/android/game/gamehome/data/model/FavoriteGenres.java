/*
 * Holder with no setters that pairs a total game count with a list of Genre entries. The getter
 * returns the stored list reference exactly as it was passed in.
 */
package com.samsung.android.game.gamehome.data.model;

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
