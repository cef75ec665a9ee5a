/*
 * Adds per-game usage figures to the game metadata for the list adapter: play time as
 * milliseconds; play counts, play days and installed days as numeric strings that start out empty;
 * plus install time and a store flag.
 */
package com.samsung.android.game.gamehome.mydiary;

import android.util.Log;

import java.io.Serializable;

public class MyGameItem extends GameData implements Serializable {
    long playTime;
    String play_times = "";
    String play_counts = "";
    String play_days = "";
    String totalInstalledDays = "";
    String genre = "";
    long installTimeMillis;
    boolean isPlayStoreGame;

    public String getGenre() {
        return genre;
    }

    /**
     * Fills playTime, which the adapter reads as milliseconds.
     */
    public void setPlayTimes(long playtimes) {
        this.playTime = playtimes;
    }

    public void setPlayCounts(String playcounts) {
        this.play_counts = playcounts;
    }

    public void setPlayDays(String playdays) {
        this.play_days = playdays;
    }

    public long getPlayTime() { return playTime; }

    public String getPlayCount() {
        return play_counts;
    }

    public String getPlayDay() {
        return play_days;
    }

    public String getTotalInstalledDays() {
        return totalInstalledDays;
    }

    public void setTotalInstalledDays(String totalInstalledDays) {
        this.totalInstalledDays = totalInstalledDays;
    }

    public long getInstallTimeMillis() {
        return installTimeMillis;
    }

    public void setInstallTimeMillis(long installTimeMillis) {
        this.installTimeMillis = installTimeMillis;
    }

    public boolean isPlayStoreGame() {
        return isPlayStoreGame;
    }

    public void setPlayStoreGame(boolean playStoreGame) {
        isPlayStoreGame = playStoreGame;
    }


    public float getAttendanceRatio() {
        // Divides play days by installed days as floats, e.g. "6" and "10" give 0.6; zero
        // installed days yields Infinity or NaN, and an empty string makes parseFloat throw
        // NumberFormatException.
        Float ratio = Float.parseFloat(getPlayDay()) / Float.parseFloat(getTotalInstalledDays());
        Log.d("TJ3", "ratio : " + ratio);
        return ratio;
    }
}
