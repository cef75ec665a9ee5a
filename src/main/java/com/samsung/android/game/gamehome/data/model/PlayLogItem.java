/*
 * Value object for one play log entry: a package name, its game title, a nullable time and a
 * deleted flag, plus a readable toString.
 */
package com.samsung.android.game.gamehome.data.model;

public class PlayLogItem {

    private String packageName;
    private String gameTitle;
    private Long time;
    private Boolean isDeleted;

    /**
     * isDeleted arrives as a primitive boolean, so the boxed field is never null after
     * construction. The argument order differs from the field order, with time passed last.
     */
    public PlayLogItem(String packageName, String gameTitle, boolean isDeleted, Long time) {
        this.packageName = packageName;
        this.gameTitle = gameTitle;
        this.time = time;
        this.isDeleted = isDeleted;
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

    @Override
    public String toString() {
        return "PlayLogItem{" +
                "packageName='" + packageName + '\'' +
                ", gameTitle='" + gameTitle + '\'' +
                ", time=" + time +
                ", isDeleted=" + isDeleted +
                '}';
    }
}
