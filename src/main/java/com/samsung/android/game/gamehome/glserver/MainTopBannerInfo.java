/*
 * Holds one top banner on the main screen: an icon URL, an int id, a jump URL and an int type.
 * Plain getters and setters store and return the values as given.
 */
package com.samsung.android.game.gamehome.glserver;

public class MainTopBannerInfo {
    private String iconUrl;
    private int id;
    private String jumpUrl;
    private int type;

    public String getIconUrl() {
        return iconUrl;
    }

    public int getId() {
        return id;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public int getType() {
        return type;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setType(int type) {
        this.type = type;
    }
}
