/*
 * Groups the gift search matches under one guid, with one SearchGiftPkgs entry per matched
 * package.
 */
package com.samsung.android.game.gamehome.glserver;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchGiftInfo implements Serializable {

    private String guid;

    private ArrayList<SearchGiftPkgs> pkgs;

    public String getGuid() {
        return guid;
    }

    public ArrayList<SearchGiftPkgs> getPkgs() {
        return pkgs;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setPkgs(ArrayList<SearchGiftPkgs> pkgs) {
        this.pkgs = pkgs;
    }
}
