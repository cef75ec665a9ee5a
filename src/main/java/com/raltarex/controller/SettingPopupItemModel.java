package com.raltarex.controller;

/**
 * One row of the DeX launcher's settings popup: the menu id its click is told by, its title and
 * the badge it shows (none when empty).
 */
public class SettingPopupItemModel {
    private final int id;
    private final String title;
    private String badge;

    public SettingPopupItemModel(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }
}
