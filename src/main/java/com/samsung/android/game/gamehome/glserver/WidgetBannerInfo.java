/*
 * Holds the data for one banner: a Bitmap together with its main and sub titles, icon URL, numeric
 * id and type, and a jump URL, all set and read through plain accessors.
 */
package com.samsung.android.game.gamehome.glserver;

import android.graphics.Bitmap;

public class WidgetBannerInfo {
    /**
     * Holds an in-memory android.graphics.Bitmap rather than a URL, so the image travels with the
     * object; it stays null until setBitmap is called.
     */
    private Bitmap bitmap;
    private String game_main_title;
    private String game_sub_title;
    private String icon_url;
    private int id;
    private String jump_url;
    private int type;

    /**
     * Explicit no-argument constructor; every field starts at null or 0.
     */
    public WidgetBannerInfo() {
    }

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public String getGame_main_title() {
        return this.game_main_title;
    }

    public String getGame_sub_title() {
        return this.game_sub_title;
    }

    public String getIcon_url() {
        return this.icon_url;
    }

    public int getId() {
        return this.id;
    }

    public String getJump_url() {
        return this.jump_url;
    }

    public int getType() {
        return this.type;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setGame_main_title(String game_main_title) {
        this.game_main_title = game_main_title;
    }

    public void setGame_sub_title(String game_sub_title) {
        this.game_sub_title = game_sub_title;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public void setType(int type) {
        this.type = type;
    }
}
