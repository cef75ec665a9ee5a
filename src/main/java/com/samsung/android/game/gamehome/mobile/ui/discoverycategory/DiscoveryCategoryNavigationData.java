/*
 * Carries the entry point and its arguments from the discovery or cabinet scene into
 * DiscoveryCategoryController. byTarget picks the branch in handleExtra. That branch then reads
 * groupItem or themeID for themes and pre-registration lists, tagName for tags, and packageName
 * with title for related games.
 */
package com.samsung.android.game.gamehome.mobile.ui.discoverycategory;

import androidx.annotation.NonNull;

import com.samsung.android.game.gamehome.common.network.model.discovery.Response.GroupItem;

public class DiscoveryCategoryNavigationData {

    /**
     * One of the FROM_ values of DiscoveryCategoryController; handleExtra ignores any other value.
     */
    private String byTarget;

    private GroupItem groupItem;
    private String mThemeID;
    private String mTagName;
    private String mPackageName;
    private String mTitle;
    private String mDescription;

    public GroupItem getGroupItem() {
        return groupItem;
    }

    /**
     * May stay unset; the controller then falls back to themeID and builds its own GroupItem.
     */
    public void setGroupItem(@NonNull GroupItem groupItem) {
        this.groupItem = groupItem;
    }

    @NonNull
    public String getByTarget() {
        return byTarget;
    }

    public void setByTarget(@NonNull String byTarget) {
        this.byTarget = byTarget;
    }

    public String getThemeID() {
        return mThemeID;
    }

    public void setThemeID(String mThemeID) {
        this.mThemeID = mThemeID;
    }

    public String getTagName() {
        return mTagName;
    }

    public void setTagName(String mTagName) {
        this.mTagName = mTagName;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public void setPackageName(String mPackageName) {
        this.mPackageName = mPackageName;
    }

    /**
     * For related games this is the source game's title, which is inserted into the scene header.
     */
    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String mDescription) {
        this.mDescription = mDescription;
    }
}
