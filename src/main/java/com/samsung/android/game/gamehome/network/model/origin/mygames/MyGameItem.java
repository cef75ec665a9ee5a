/*
 * Per-game record that adds to GameData the genre and play statistics from the response, plus
 * values set locally after parsing: play time and install time in milliseconds, total installed
 * days and a Play Store flag. getAttendanceRatio divides the play-days string by the
 * installed-days string, so both must be set to numeric text before it is called.
 */
package com.samsung.android.game.gamehome.network.model.origin.mygames;

import android.util.Log;

import java.io.Serializable;

/**
 * 한개의 게임 아이템 정보.
 */
public class MyGameItem extends GameData implements Serializable {
    String genre = "";           //”genre”,
    String play_times = "";      //”play_times”,
    String play_counts = "";     //”play_counts”,
    String play_days = "";       //”play_days”

    String totalInstalledDays = "";
    long playTime;          //ms
    long installTimeMillis; //ms

    // 플레이스토어 게임인지 아닌지 표시
    boolean isPlayStoreGame;

    public String getGenre(){ return genre; }
    /**
     * Stores the value in the long playTime field; the play_times string is not changed.
     */
    public void setPlayTimes(long playTime) { this.playTime = playTime; }
    public void setPlayCounts(String playCount) { this.play_counts = playCount; }
    public void setPlayDays(String playDays) { this.play_days = playDays; }
    public long getPlayTime() { return playTime; }
    public String getPlayCount() { return play_counts; }
    public String getPlayDay() { return play_days; }
    public String getTotalInstalledDays() { return totalInstalledDays; }
    public void setTotalInstalledDays(String totalInstalledDays) { this.totalInstalledDays = totalInstalledDays;}
    public long getInstallTimeMillis() { return installTimeMillis; }
    public void setInstallTimeMillis(long installTimeMillis) { this.installTimeMillis = installTimeMillis; }
    public boolean isPlayStoreGame() { return isPlayStoreGame; }
    public void setPlayStoreGame(boolean playStoreGame) { this.isPlayStoreGame = playStoreGame; }

    public float getAttendanceRatio() {
        // Each string must parse as a number: the empty default or any non-numeric text throws
        // NumberFormatException, null throws NullPointerException, and zero installed days gives
        // Infinity or NaN. For example, play days "3" over installed days "12" gives 0.25.
        Float ratio = Float.parseFloat(getPlayDay()) / Float.parseFloat(getTotalInstalledDays());
        Log.d("TJ3", "ratio : " + ratio);
        return ratio;
    }
}
