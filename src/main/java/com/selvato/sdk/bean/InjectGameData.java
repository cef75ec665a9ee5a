/*
 * Pairs an action string with a list of PackageBean entries, each holding a uid and a package
 * name.
 */
package com.selvato.sdk.bean;

import java.util.List;

public class InjectGameData {
    private String action;
    private List<PackageBean> games;

    public String getAction() {
        return action;
    }

    public List<PackageBean> getGames() {
        return games;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setGames(List<PackageBean> games) {
        this.games = games;
    }
}
