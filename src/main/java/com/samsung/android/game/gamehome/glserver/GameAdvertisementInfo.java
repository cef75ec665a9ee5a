/*
 * Holds one advertisement slot: an id, a title, an int enabled flag, a type, a position, a reshow
 * interval and the list of item entries shown in it. All fields are private and are read and
 * written only through plain getters and setters with no checks.
 */
package com.samsung.android.game.gamehome.glserver;

import java.util.ArrayList;

public class GameAdvertisementInfo {
    private String id;

    private String title;

    /**
     * An int rather than a boolean, so callers decide which values count as enabled.
     */
    private int enabled;

    private int type;

    private int pos;

    private int reshow_interval;

    private ArrayList<GameAdvertisementItemInfo> items;

    public int getEnabled() {
        return enabled;
    }

    public String getId() {
        return id;
    }

    /**
     * Returns the stored list itself, so adding to or removing from it changes this object; it may
     * be null if setItems was never called.
     */
    public ArrayList<GameAdvertisementItemInfo> getItems() {
        return items;
    }

    public int getPos() {
        return pos;
    }

    public int getReshow_interval() {
        return reshow_interval;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setItems(ArrayList<GameAdvertisementItemInfo> items) {
        this.items = items;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setReshow_interval(int reshow_interval) {
        this.reshow_interval = reshow_interval;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

}
