package com.samsung.android.game.gamehome.main.discovery;

/**
 * A row of the discovery list. The type code tells the kinds of rows apart (each item class passes
 * its own); the theme index and position are the row's place in its theme, for the logs.
 */
public abstract class Item {
    private int mType;
    private int mThemeIndex = -1;
    private int mPositionInTheme = -1;

    Item(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }

    void setType(int type) {
        mType = type;
    }

    void setThemeIndexAndItemPositionForLog(int themeIndex, int positionInTheme) {
        mThemeIndex = themeIndex;
        mPositionInTheme = positionInTheme;
    }

    public int getThemeIndex() {
        return mThemeIndex;
    }

    public int getPositionInTheme() {
        return mPositionInTheme;
    }

    public boolean isAdIconItem() {
        return this instanceof AdIconItem;
    }

    public boolean isAdVideoItem() {
        return this instanceof AdVideoItem;
    }

    public boolean isBannerItem() {
        return this instanceof BannerItem;
    }

    public boolean isGameDetailsIconItem() {
        return this instanceof GameDetailsIconItem;
    }

    public boolean isGameDetailsVideoItem() {
        return this instanceof GameDetailsVideoItem;
    }

    public boolean isGameDetailsVerticalVideoItem() {
        return this instanceof GameDetailsVerticalVideoItem;
    }
}
