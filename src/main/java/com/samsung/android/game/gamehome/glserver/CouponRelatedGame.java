/*
 * Describes one game tied to a coupon: its icon URL, package name, display name, and two long
 * counters, downloaded and total. It is a serializable bean and serves as the element type of the
 * coupon limit list.
 */
package com.samsung.android.game.gamehome.glserver;

import java.io.Serializable;

public class CouponRelatedGame implements Serializable {

    private String app_icon_url;
    private String app_package_name;
    private String app_show_name;
    /**
     * Both counters are stored as given; nothing here relates downloaded to total or checks either
     * for negative values.
     */
    private long downloaded;
    private long total;

    public CouponRelatedGame() {
    }

    public String getApp_icon_url() {
        return app_icon_url;
    }

    public String getApp_package_name() {
        return app_package_name;
    }

    public String getApp_show_name() {
        return app_show_name;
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

    public void setApp_package_name(String app_package_name) {
        this.app_package_name = app_package_name;
    }

    public void setApp_show_name(String app_show_name) {
        this.app_show_name = app_show_name;
    }

    public void setDownloaded(long downloaded) {
        this.downloaded = downloaded;
    }

    public void setTotal(long total) {
        this.total = total;
    }
}
