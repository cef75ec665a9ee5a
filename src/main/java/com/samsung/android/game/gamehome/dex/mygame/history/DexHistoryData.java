/*
 * Holds one history entry in final fields, and the two static factories build its two kinds. A
 * genre entry carries a Genre and a list of favorite-genre names. A play-log entry carries a
 * package name and a sort type. Fields that a kind does not use are null, or -1 for the sort type.
 */
package com.samsung.android.game.gamehome.dex.mygame.history;

import com.samsung.android.game.gamehome.mypage.games.genre.Genre;

import java.util.ArrayList;

public class DexHistoryData {

    private final EViewType type;

    private final String packageName;

    /**
     * Set to -1 for entries built by createGenreData.
     */
    private final int sortedType;

    private final Genre genre;

    /**
     * The caller's list is stored by reference, not copied; null for play-log entries.
     */
    private final ArrayList<String> favoriteGenre;

    DexHistoryData(EViewType type, String packageName, int sortedType, Genre genre, ArrayList<String> favoriteGenre) {
        this.type = type;
        this.packageName = packageName;
        this.sortedType = sortedType;
        this.genre = genre;
        this.favoriteGenre = favoriteGenre;
    }

    public static DexHistoryData createGenreData(Genre genre, ArrayList<String> favoriteGenre) {
        return new DexHistoryData(EViewType.GENRE, null, -1, genre, favoriteGenre);
    }

    public static DexHistoryData createPlayLogData(String packageName, int sortedType) {
        return new DexHistoryData(EViewType.PLAY_LOG, packageName, sortedType, null, null);
    }

    public enum EViewType {
        /**
         * Neither factory produces ROOT; only the package-private constructor can.
         */
        ROOT,
        PLAY_LOG,
        GENRE
    }

    public EViewType getType() {
        return type;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getSortedType() {
        return sortedType;
    }

    public Genre getGenre() {
        return genre;
    }

    public ArrayList<String> getFavoriteGenre() {
        return favoriteGenre;
    }
}
