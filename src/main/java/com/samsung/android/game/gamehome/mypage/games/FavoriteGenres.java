/*
 * Pairs a total game count with a Genre list, both set by the constructor and only read back
 * afterwards.
 */
package com.samsung.android.game.gamehome.mypage.games;

import com.samsung.android.game.gamehome.mypage.games.genre.Genre;

import java.util.List;

/**
 * 선호 장르 정보를 위한 데이터 container
 */
public class FavoriteGenres {
    private int totalGameCount;
    private List<Genre> genres;

    public FavoriteGenres(int count, List<Genre> favoriteGenres) {
        totalGameCount = count;
        genres = favoriteGenres;
    }

    public int getTotalGameCount() {
        return totalGameCount;
    }

    /**
     * Returns the list passed to the constructor, not a copy.
     */
    public List<Genre> getGenres() {
        return genres;
    }
}
