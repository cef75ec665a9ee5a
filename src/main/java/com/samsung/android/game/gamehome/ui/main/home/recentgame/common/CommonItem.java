/*
 * The base list entry, holding only an integer type that each subclass passes to the constructor.
 * Callers tell entries apart through getType or the is...Item checks, each of which compares the
 * type with one constant.
 */
package com.samsung.android.game.gamehome.ui.main.home.recentgame.common;

public class CommonItem {
    /**
     * Values 0 to 18 are all distinct. A new kind needs an unused value, because every type check
     * compares numbers only.
     */
    static final int TYPE_EMPTY = 0;
    static final int TYPE_TITLE = 1;
    static final int TYPE_TITLE_GALAXY_RANKING = 2;
    static final int TYPE_EDITOR_TITLE = 3;
    static final int TYPE_EDITOR_GAME_LIST = 4;
    static final int TYPE_ICON_IN_MAIN = 5;
    static final int TYPE_ICON_IN_LIST = 6;
    static final int TYPE_ICON_IN_GALAXY_RANKING = 7;
    static final int TYPE_ICON_LAST_DUMMY_IN_MAIN = 8;
    static final int TYPE_BANNER = 9;
    static final int TYPE_AD_VIDEO = 10;
    static final int TYPE_AD_ICON = 11;
    static final int TYPE_AD_TITLE = 12;
    static final int TYPE_AD_VIDEO_DUMMY = 13;
    static final int TYPE_AD_ICON_DUMMY = 14;
    static final int TYPE_MORE_LOADING = 15;
    static final int TYPE_COMMON_LIST_GO_TO_TOP_DUMMY = 16;
    static final int TYPE_COMMON_BOTTOM_DUMMY = 17;
    static final int TYPE_GALAXY_RANKING_ITEM_LAST_DUMMY = 18;

    private int mType;

    CommonItem(int type) {
        mType = type;
    }

    /**
     * Lets a subclass change its kind after construction, and getType and the checks below then
     * report the new value.
     */
    @SuppressWarnings("SameParameterValue")
    protected void setType(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }

    boolean isTitleTypeItem() {
        return mType == TYPE_TITLE;
    }

    boolean isIconInMainTypeItem() {
        return mType == TYPE_ICON_IN_MAIN;
    }

    boolean isIconInListTypeItem() {
        return mType == TYPE_ICON_IN_LIST;
    }

    boolean isGalaxyRankingIconItem() {
        return mType == TYPE_ICON_IN_GALAXY_RANKING;
    }

    boolean isGalaxyRankingTitleItem() {
        return mType == TYPE_TITLE_GALAXY_RANKING;
    }

    boolean isAdIconTypeItem() {
        return mType == TYPE_AD_ICON;
    }

    boolean isEditorTitleTypeItem() {
        return mType == TYPE_EDITOR_TITLE;
    }

    boolean isBannerItem() {
        return mType == TYPE_BANNER;
    }

    /**
     * convertGroupsToItemList uses this to find an existing video placeholder before it inserts
     * one at the front.
     */
    boolean isAdVideoDummyItem() {
        return mType == TYPE_AD_VIDEO_DUMMY;
    }

    boolean isAdVideoItem() {
        return mType == TYPE_AD_VIDEO;
    }

    boolean isAdTitleItem() {
        return mType == TYPE_AD_TITLE;
    }
}
