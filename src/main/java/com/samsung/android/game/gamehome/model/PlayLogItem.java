/*
 * Holder for one play log entry with package name, game title, time and a deleted flag, all set
 * once in the constructor and only readable afterwards.
 */
package com.samsung.android.game.gamehome.model;

public class PlayLogItem {
    private String packageName;
    private String gameTitle;
    private Long time;
    private Boolean isDeleted;

    /**
     * The primitive isDeleted is boxed into the Boolean field, so isDeleted() never returns null,
     * while time is stored as given and may be null.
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
