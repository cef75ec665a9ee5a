/*
 * Holds a recommended game's package, name, icon and gift count. Gson fills the fields from the
 * reply's snake_case keys, so renaming a field breaks that mapping. The setters let callers change
 * an entry after parsing.
 */
package com.samsung.android.game.gamehome.glserver;

import java.io.Serializable;

/**
 * A game with gifts on offer, as the gift server lists it (the fields are its JSON keys).
 */
public class RecommendGift implements Serializable {
    /**
     * Fixed so that serialized copies stay readable after compatible changes to the class.
     */
    private static final long serialVersionUID = 1L;
    private String app_pkg;
    private String app_name;
    private String app_icon;
    private int gift_count;

    public String getApp_pkg() {
        return app_pkg;
    }

    public void setApp_pkg(String app_pkg) {
        this.app_pkg = app_pkg;
    }

    public String getApp_name() {
        return app_name;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public String getApp_icon() {
        return app_icon;
    }

    public void setApp_icon(String app_icon) {
        this.app_icon = app_icon;
    }

    public int getGift_count() {
        return gift_count;
    }

    public void setGift_count(int gift_count) {
        this.gift_count = gift_count;
    }
}
