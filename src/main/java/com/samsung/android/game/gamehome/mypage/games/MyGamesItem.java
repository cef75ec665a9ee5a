/*
 * Describes one game by package name, title, last-play time and a deleted flag, all set by the
 * constructor and only read through getters.
 */
package com.samsung.android.game.gamehome.mypage.games;

public class MyGamesItem {
    private String packageName;
    private String gameTitle;
    private Long time;
    private Boolean isDeleted;

    public MyGamesItem(String packageName, String gameTitle, boolean gameDeleteYn, Long gameLastPlay) {
        this.packageName = packageName;
        this.gameTitle = gameTitle;
        this.time = gameLastPlay;
        // The primitive boolean argument is boxed here, so isDeleted never returns null, while
        // getTime can.
        this.isDeleted = gameDeleteYn;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getGameTitle() {
        return gameTitle;
    }

    public Long getTime() {
        return time;
    }

    public Boolean isDeleted() {
        return isDeleted;
    }
}
