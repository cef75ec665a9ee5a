/*
 * Holds the data for one bottom tab icon: an id, a type, a label id and index, title text, and two
 * pairs of image URLs, each with a normal and a clicked variant. It is a plain mutable bean. It is
 * filled through the no-argument constructor and setters, then read back through getters, with no
 * validation or derived values.
 */
package com.samsung.android.game.gamehome.glserver;

/**
 * 实体类
 */
public class BottomTabIconInfo {

    private String iconUrl;
    private String iconUrlClicked;
    private int id;
    private String labelId;
    private int labelIndex;
    private String mergeIconUrl;
    private String mergeIconUrlClicked;
    private String titleText;
    private int type;

    /**
     * The no-argument constructor leaves every String field null and every int field zero until a
     * setter runs, so readers must handle those defaults.
     */
    public BottomTabIconInfo() {
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getIconUrlClicked() {
        return iconUrlClicked;
    }

    public int getId() {
        return id;
    }

    public String getLabelId() {
        return labelId;
    }

    public int getLabelIndex() {
        return labelIndex;
    }

    public String getMergeIconUrl() {
        return mergeIconUrl;
    }

    public String getMergeIconUrlClicked() {
        return mergeIconUrlClicked;
    }

    public String getTitleText() {
        return titleText;
    }

    public int getType() {
        return type;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setIconUrlClicked(String iconUrlClicked) {
        this.iconUrlClicked = iconUrlClicked;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public void setLabelIndex(int labelIndex) {
        this.labelIndex = labelIndex;
    }

    public void setMergeIconUrl(String mergeIconUrl) {
        this.mergeIconUrl = mergeIconUrl;
    }

    public void setMergeIconUrlClicked(String mergeIconUrlClicked) {
        this.mergeIconUrlClicked = mergeIconUrlClicked;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

    public void setType(int type) {
        this.type = type;
    }
}
