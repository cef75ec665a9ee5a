/*
 * Same action field as InjectGameData, but the games are held as one String instead of a
 * PackageBean list.
 */
package com.selvato.sdk.bean;

public class InjectGameData2 {
    private String action;
    private String games;

    public String getAction() {
        return action;
    }

    public String getGames() {
        return games;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setGames(String games) {
        this.games = games;
    }
}
