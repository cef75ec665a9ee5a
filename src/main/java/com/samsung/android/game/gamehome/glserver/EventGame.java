/*
 * Describes one game linked to an activity: icon URL, name, package name and two long counters,
 * downloaded and total, with plain accessors.
 */
package com.samsung.android.game.gamehome.glserver;

import java.io.Serializable;

public class EventGame implements Serializable {


    /**
     * A fixed serialVersionUID lets serialized EventGame entries inside an Event keep the same
     * identifier when fields change.
     */
    private static final long serialVersionUID = 1L;

    private String app_icon_url;
    private String app_name;
    private String app_package;
    /**
     * downloaded and total are independent longs; nothing here checks that downloaded stays within
     * total.
     */
    private long downloaded;
    private long total;

    public String getApp_icon_url() {
        return app_icon_url;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getApp_package() {
        return app_package;
    }

    public long getDownloaded() {
        return downloaded;
    }

    public long getTotal() {
        return total;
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

    public void setDownloaded(long downloaded) {
        this.downloaded = downloaded;
    }

    public void setTotal(long total) {
        this.total = total;
    }
}
