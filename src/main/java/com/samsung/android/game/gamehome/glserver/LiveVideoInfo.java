/*
 * Carries one game shown in the live or video tabs: its name, package, channel, icon URL, gid and
 * hot flag. It also holds a flag marking whether the game came from both the local side and the
 * server.
 */
package com.samsung.android.game.gamehome.glserver;

public class LiveVideoInfo {
    private String app_name;
    private String app_package;
    private String channel;
    private String app_icon_url;
    private String gid;
    private boolean is_hot;

    /**
     * Unlike the other fields this one is camelCase, so any mapping keyed on the snake_case names
     * will not fill it automatically; it is set through setBothLocalAndServer.
     */
    private boolean bothLocalAndServer;

    public String getApp_icon_url() {
        return app_icon_url;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getApp_package() {
        return app_package;
    }

    public String getChannel() {
        return channel;
    }

    public boolean isBothLocalAndServer() {
        return bothLocalAndServer;
    }

    public String getGid() {
        return gid;
    }

    public boolean getIs_hot() {
        return is_hot;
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

    public void setBothLocalAndServer(boolean bothLocalAndServer) {
        this.bothLocalAndServer = bothLocalAndServer;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public void setIs_hot(boolean is_hot) {
        this.is_hot = is_hot;
    }

    /**
     * Prints only the channel, so two instances for different games on the same channel log
     * identically.
     */
    @Override
    public String toString() {
        return "LiveVideoInfo{" +
                "channel='" + channel + '\'' +
                '}';
    }
}
