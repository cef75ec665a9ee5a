/*
 * Holds one cabinet entry's package name, group, title and icon, plus the DetailInfoResult stored
 * later through setRequestModel. The three constructors differ only in the icon they take: a path,
 * a Drawable, or none, and any icon field not given stays null. isReceiveGameDetail and isSame
 * both depend on that detail having been set.
 */
package com.samsung.android.game.gamehome.dex.cabinet.model;

import android.graphics.drawable.Drawable;

import com.samsung.android.game.gamehome.common.network.model.detail.response.DetailInfoResult;

public class CabinetModel {
    private String pkgName;
    private String groupId;
    private String groupName;
    private String title;
    private String iconPath;
    private Drawable icon;
    private DetailInfoResult mRequestModel;

    public CabinetModel(String pkgName, String groupId, String groupName, String title, String iconPath) {
        this.pkgName = pkgName;
        this.groupId = groupId;
        this.groupName = groupName;
        this.title = title;
        this.iconPath = iconPath;
    }

    public CabinetModel(String pkgName, String groupId, String groupName, String title, Drawable icon) {
        this.pkgName = pkgName;
        this.groupId = groupId;
        this.groupName = groupName;
        this.title = title;
        this.icon = icon;
    }

    public CabinetModel(String pkgName, String groupId, String groupName, String title) {
        this.pkgName = pkgName;
        this.groupId = groupId;
        this.groupName = groupName;
        this.title = title;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public DetailInfoResult getRequestModel() {
        return mRequestModel;
    }

    public String getTitle() {
        return title;
    }

    public String getIconPath() {
        return iconPath;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setRequestModel(DetailInfoResult gameModel) {
        mRequestModel = gameModel;
    }

    public boolean isReceiveGameDetail(){
        return mRequestModel != null;
    }

    /**
     * Matches against the package name inside the received detail rather than pkgName, so it
     * returns false until setRequestModel has stored a non-null result. Groups match when both are
     * null or both are equal: groupId "A" with group "A" gives true, null with null gives true,
     * and null with "A" gives false.
     */
    public boolean isSame(String pkg, String group){
        if (mRequestModel != null && mRequestModel.game_detail.pkg_name.equals(pkg)) {
            if (groupId == null && group != null)
                return false;
            if (groupId != null && group == null)
                return false;
            if (groupId != null)
                return groupId.equals(group);
            return true;
        }

        return false;
    }
}
