/*
 * Holds six string values describing a game entry: app icon URL, name and package, plus channel,
 * gid and is_hot. Each value has a plain getter and setter with no validation.
 */
package com.samsung.android.game.gamehome.glserver;

public class VideoSortInfo {
    private String app_icon_url;
    private String app_name;
    private String app_package;
    private String channel;
    private String gid;
    /**
     * Kept as a String rather than a boolean, so callers interpret its text themselves; an unset
     * value is null.
     */
    private String is_hot;

    public String getApp_icon_url() {
        return this.app_icon_url;
    }

    public String getApp_name() {
        return this.app_name;
    }

    public String getApp_package() {
        return this.app_package;
    }

    public String getChannel() {
        return this.channel;
    }

    public String getGid() {
        return this.gid;
    }

    public String getIs_hot() {
        return this.is_hot;
    }

    public void setApp_icon_url(String app_icon_url) {
        this.app_icon_url = app_icon_url;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }

    public void setApp_package(String app_package) {
        this.app_package = app_package;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setIs_hot(String is_hot) {
        this.is_hot = is_hot;
    }
}
