package com.raltarex.popup;

/**
 * One row of the DeX launcher's item popup: the menu id its click is told by, an icon (none when
 * 0) and its text.
 */
public class PopupItemModel {
    private final int id;
    private final int iconRes;
    private final String text;

    public PopupItemModel(int id, int iconRes, String text) {
        this.id = id;
        this.iconRes = iconRes;
        this.text = text;
    }

    public int getId() {
        return id;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getText() {
        return text;
    }
}
