/*
 * Holds one row of the settings list: an item type that picks the row layout, a category that
 * picks which setting a switch change writes, the title and summary texts, an accessibility
 * description and the switch state. Three constructors fill fewer and fewer fields, and unset
 * fields keep Java defaults (null strings, category 0, switch false), so separator and update-card
 * rows carry only their type. No setters exist, so a row's values are fixed once built.
 */
package com.samsung.android.game.gamehome.setting;

class SettingItem {

    /**
     * These values double as adapter view types; SettingRVManager.setupRecyclerView maps each one
     * to a row layout.
     */
    static final int TYPE_SWITCH = 0;
    static final int TYPE_NO_SWITCH = 1;
    static final int TYPE_SUB_HEADER = 2;
    static final int TYPE_UPDATE_CARD = 3;

    /**
     * Category values are matched in SettingRVManager.setDataAfterSwitchChange; a category without
     * a case there stores nothing when toggled.
     */
    static final int CATEGORY_APP_HIDDEN = 101;
    static final int CATEGORY_SAVE_DATA = 102;
    static final int CATEGORY_APP_NOTI = 103;
    static final int CATEGORY_MARKETTING_INFO = 104;
    static final int CATEGORY_ABOUT = 105;
    static final int CATEGORY_ACCE = 106;
    static final int CATEGORY_UMENG_STATISTICS = 107;

    private String mTitleStr;
    private String mSubTitleStr;
    private String mContentDescription;
    private int mItemType;
    private int mCategory;
    private boolean mIsSwitchOn;

    SettingItem(int itemType, int category, String title, String subTitle, String contentDescription, boolean isSwitchOn) {
        mItemType = itemType;
        mCategory = category;
        mTitleStr = title;
        mSubTitleStr = subTitle;
        mContentDescription = contentDescription;
        mIsSwitchOn = isSwitchOn;
    }

    SettingItem(int itemType, int category, String title, String subTitle) {
        mItemType = itemType;
        mCategory = category;
        mTitleStr = title;
        mSubTitleStr = subTitle;
    }

    SettingItem(int itemType) {
        mItemType = itemType;
    }

    public int getItemType() {
        return mItemType;
    }

    public int getCategory() {
        return mCategory;
    }

    public boolean isSwitchOn() {
        return mIsSwitchOn;
    }

    public String getTitleStr() {
        return mTitleStr;
    }

    public String getSubTitleStr() {
        return mSubTitleStr;
    }

    public String getContentDesc() {
        return mContentDescription;
    }
}
