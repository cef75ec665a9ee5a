/*
 * Wraps a genre with a display color and the genre's share of a total game count as a whole-number
 * percentage. The percent is recomputed in the constructor and in setCount, while equality and
 * hashing follow only the genre name.
 */
package com.samsung.android.game.gamehome.dex.mygame.history.genre;

import android.util.Log;

import androidx.annotation.NonNull;

import com.samsung.android.game.gamehome.mypage.games.genre.Genre;

public class DexMyHistoryGenreItemModelHolder {
    private static final String TAG = "DexMyHistoryGenreItemMH";
    private final int totalGameNum;
    private final Genre genre;
    private int percent;
    private int color;

    public DexMyHistoryGenreItemModelHolder(@NonNull Genre genre, int totalGameNum) {
        this.genre = genre;
        this.totalGameNum = totalGameNum;
        updatePercent();
    }

    private void updatePercent() {

        Log.d(TAG, "updatePercent: ");
        // Integer division truncates, so a count of 3 out of 7 gives 300 / 7 = 42; a totalGameNum
        // of zero throws ArithmeticException.
        this.percent = getCount() * 100 / totalGameNum;
        Log.d(TAG, "updatePercent: totalGameNum: " + totalGameNum + "; count: " + getCount() + "; percent: " + percent);
    }

    @Override
    public boolean equals(Object obj) {
        // Only names are compared, and a null name on the other holder yields false.
        if (obj instanceof DexMyHistoryGenreItemModelHolder) {
            String name = ((DexMyHistoryGenreItemModelHolder) obj).getName();
            if (name != null) {
                return name.equals(getName());
            }
        }
        return false;
    }

    public String getName() {
        return genre.getName();
    }

    @Override
    public int hashCode() {
        // A null name throws NullPointerException here, whereas equals returns false.
        return getName().hashCode();
    }

    public int getPercent() {
        return percent;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * Renaming changes equals and hashCode, so a holder stored in a hash-based collection should
     * be removed before renaming.
     */
    public void setName(@NonNull String genreName) {
        this.genre.setName(genreName);
    }

    public int getCount() {
        return genre.getCount();
    }

    public void setCount(int count) {
        this.genre.setCount(count);
        updatePercent();
    }

    /**
     * Changing the count on the returned genre directly skips updatePercent and leaves percent
     * stale.
     */
    public Genre getGenre() {
        return genre;
    }
}
