/*
 * Describes one clickable banner image. It holds where the picture comes from, what happens on a
 * tap (chosen by type among the three JUMP_TYPE constants), and the URL lists reported on display
 * and on click. It can be built empty and filled by setters, or copied from a MainTopBannerInfo.
 */
package com.samsung.android.game.gamehome.glserver;

import java.util.List;

/**
 * 该类主要应用于图片的跳转
 *   链接地址 jump_url
 */
public class DiscoveryBannerInfo {

    public static final int JUMP_TYPE_HTTP = 0; //表示打开链接地址
    public static final int JUMP_TYPE_DEEPLINK = 1; //表示 打开deeplink
    public static final int JUMP_TYPE_PACKAGE = 2; //表示打开详情页


    public DiscoveryBannerInfo() {

    }

    /**
     * Copies only id, icon URL, jump URL and type from the top banner; pkgName, both tracking
     * lists, game_icon and game_name stay null until set separately.
     */
    public DiscoveryBannerInfo(MainTopBannerInfo bannerInfo) {
        this.id = bannerInfo.getId();
        this.icon_url = bannerInfo.getIconUrl();
        this.jump_url = bannerInfo.getJumpUrl();
        this.type = bannerInfo.getType();

    }

    /**
     * Fields start at default values: id and type are 0, and 0 matches JUMP_TYPE_HTTP, so an unset
     * type reads as a link jump.
     */
    private int id;
    private String jump_url;
    private String icon_url;

    /**
     * 跳转类型
     * JUMP_TYPE_HTTP 0表示打开链接地址
     * JUMP_TYPE_DEEPLINK 1表示 打开deeplink
     * JUMP_TYPE_PACKAGE 2表示打开详情页
     */

    private int type;

    /**
     * 与跳转结合详情页有关，表示游戏的包名
     */
    private String pkgName;


    /**
     *  收集上传报点URL  展示时报
     */
    private List<String> trackingImpUrl;



    /**
     *  收集上传报点URL  点击时报
     */
    private List<String> trackingClickUrl;

    private String game_icon;

    public String getGame_icon() {
        return game_icon;
    }

    public void setGame_icon(String game_icon) {
        this.game_icon = game_icon;
    }

    private String game_name;

    public String getGame_name() {
        return game_name;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the stored list itself, so a caller that adds URLs changes this banner's tracking
     * list.
     */
    public List<String> getTrackingImpUrl() {
        return trackingImpUrl;
    }

    public void setTrackingImpUrl(List<String> trackingImpUrl) {
        this.trackingImpUrl = trackingImpUrl;
    }

    public List<String> getTrackingClickUrl() {
        return trackingClickUrl;
    }

    public void setTrackingClickUrl(List<String> trackingClickUrl) {
        this.trackingClickUrl = trackingClickUrl;
    }
}
