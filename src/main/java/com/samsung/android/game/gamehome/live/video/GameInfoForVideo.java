/*
 * Plain data holder for one game shown with videos: its package name, title, video channel, icon,
 * and whether it is local. Each field has a getter and a setter with no checks, so a new instance
 * holds null strings and false until they are set. toString lists all five fields for logging and
 * quotes the strings.
 */
package com.samsung.android.game.gamehome.live.video;

public class GameInfoForVideo {
    private String gamePackageName;
    private String gameTitle;
    private String gameVideoChannel;
    private String gameIcon;
    private boolean gameIsLocal;

    public String getGamePackageName() {
        return gamePackageName;
    }

    public void setGamePackageName(String gamePackageName) {
        this.gamePackageName = gamePackageName;
    }

    public String getGameTitle() {
        return gameTitle;
    }

    public void setGameTitle(String gameTitle) {
        this.gameTitle = gameTitle;
    }

    public String getGameVideoChannel() {
        return gameVideoChannel;
    }

    public void setGameVideoChannel(String gameVideoChannel) {
        this.gameVideoChannel = gameVideoChannel;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public void setGameIcon(String gameIcon) {
        this.gameIcon = gameIcon;
    }

    public boolean isGameIsLocal() {
        return gameIsLocal;
    }

    public void setGameIsLocal(boolean gameIsLocal) {
        this.gameIsLocal = gameIsLocal;
    }

    /**
     * A null field prints as null inside the quotes, e.g. gameTitle='null'.
     */
    @Override
    public String
    toString() {
        return "GameInfoForVideo{" +
                "gamePackageName='" + gamePackageName + '\'' +
                ", gameTitle='" + gameTitle + '\'' +
                ", gameVideoChannel='" + gameVideoChannel + '\'' +
                ", gameIcon='" + gameIcon + '\'' +
                ", gameIsLocal=" + gameIsLocal +
                '}';
    }
}
