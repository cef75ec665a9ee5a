/*
 * Holds one row of search output: a type code, a label, the query that produced it, and an icon
 * either as a loaded Drawable or as a URL. Subclasses fill these fields through the constructors
 * and add their source item, while every other member is a plain getter or setter with no checks.
 */
package com.samsung.android.game.gamehome.search.searchdata;

import android.graphics.drawable.Drawable;

public class SearchData {
    /**
     * The no-argument constructor leaves this at 0, which matches none of the TYPE_ constants
     * below.
     */
    private int mDataType;
    private Drawable mIcon = null;
    private String mDataStr = null;
    private String mQueryStr = null;
    private String mIconUrlStr = null;
    /**
     * Unlike the other string fields, this starts as an empty string rather than null.
     */
    private String mPackageName = "";

    public static final int TYPE_GAME = 1;
    public static final int TYPE_DEVELOPER = 2;
    public static final int TYPE_TAG = 3;

    public SearchData() {
    }

    /**
     * Leaves both the icon URL and the Drawable null.
     */
    public SearchData(int dataType, String dataStr, String queryStr) {
        this.mDataType = dataType;
        this.mDataStr = dataStr;
        this.mQueryStr = queryStr;
    }

    public SearchData(int dataType, String iconUrl, String dataStr, String queryStr) {
        this.mDataType = dataType;
        this.mIconUrlStr = iconUrl;
        this.mDataStr = dataStr;
        this.mQueryStr = queryStr;
    }

    public Drawable getIcon() {
        return this.mIcon;
    }

    public void setIcon(Drawable icon) {
        this.mIcon = icon;
    }

    public String getDataStr() {
        return this.mDataStr;
    }

    public void setDataStr(String dataStr) {
        this.mDataStr = dataStr;
    }

    public String getQueryStr() {
        return this.mQueryStr;
    }

    public void setQueryStr(String queryStr) {
        this.mQueryStr = queryStr;
    }

    public String getIconUrlStr() {
        return this.mIconUrlStr;
    }

    public void setIconUrlStr(String iconUrlStr) {
        this.mIconUrlStr = iconUrlStr;
    }

    public int getDataType() {
        return this.mDataType;
    }

    public void setDataType(int mDataType) {
        this.mDataType = mDataType;
    }

    public String getPackageName() {
        return mPackageName;
    }

    public void setPackageName(String packageName) {
        this.mPackageName = packageName;
    }
}
