/*
 * Describes the search icon: its image, plus a jump link and int jump type that together decide
 * where tapping it goes. Plain accessors store and return these values unchanged.
 */
package com.samsung.android.game.gamehome.glserver;

public class SearchIconInfo {

    private String search_icon;

    private String icon_jump_link;

    private int icon_jump_type;

    public String getIcon_jump_link() {
        return icon_jump_link;
    }

    public int getIcon_jump_type() {
        return icon_jump_type;
    }

    public String getSearch_icon() {
        return search_icon;
    }

    public void setIcon_jump_link(String icon_jump_link) {
        this.icon_jump_link = icon_jump_link;
    }

    public void setIcon_jump_type(int icon_jump_type) {
        this.icon_jump_type = icon_jump_type;
    }

    public void setSearch_icon(String search_icon) {
        this.search_icon = search_icon;
    }
}
