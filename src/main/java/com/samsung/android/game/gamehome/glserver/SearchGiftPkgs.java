/*
 * Holds one package in a gift search result: its package name, app name and icon URL, and the
 * status of each gift for that package. Getters return the stored list itself, not a copy.
 */
package com.samsung.android.game.gamehome.glserver;

import java.io.Serializable;
import java.util.ArrayList;

public class SearchGiftPkgs implements Serializable {

    private String pkg_name;

    /**
     * Can be null until setGifts is called; nothing here fills in an empty list.
     */
    private ArrayList<SearchGiftStatus> gifts;

    private String app_name;

    private String app_icon_url;

    public String getApp_icon_url() {
        return app_icon_url;
    }

    public String getApp_name() {
        return app_name;
    }

    public ArrayList<SearchGiftStatus> getGifts() {
        return gifts;
    }

    public String getPkg_name() {
        return pkg_name;
    }

    public void setApp_icon_url(String app_icon_url) {
        this.app_icon_url = app_icon_url;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setGifts(ArrayList<SearchGiftStatus> gifts) {
        this.gifts = gifts;
    }

    public void setPkg_name(String pkg_name) {
        this.pkg_name = pkg_name;
    }
}
