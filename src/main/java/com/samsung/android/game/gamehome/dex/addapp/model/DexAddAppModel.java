/*
 * Holds one entry in an add-app list: a display name, a package name, a checked flag, and the
 * search query and highlighted text that the filter code sets on it. An entry built with no
 * arguments is a stub with every text field left null.
 */
package com.samsung.android.game.gamehome.dex.addapp.model;

import android.text.SpannableString;

public class DexAddAppModel {

    private String lowerCaseName;
    private String name;
    private String packageName;
    private boolean isChecked;
    private boolean isStub;
    private String searchQuery;
    private SpannableString highlightedString;
    private int resId;

    /**
     * Only the stub flag is set, so name, package and lowercase name stay null.
     */
    public DexAddAppModel() {
        this.isStub = true;
    }

    public DexAddAppModel(String name, String pkg) {
        this.name = name;
        // The lowercase copy is made once here, using the default locale, so that name filtering
        // can match it without changing case again.
        this.lowerCaseName = name.toLowerCase();
        this.packageName = pkg;
        this.isChecked = false;
        this.isStub = false;
    }

    public String getName() {
        return name;
    }

    public String getPackageName() {
        return packageName;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    public String getLowerCaseName() {
        return lowerCaseName;
    }

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    public SpannableString getHighlightedString() {
        return highlightedString;
    }

    public void setHighlightedString(SpannableString highlightedString) {
        this.highlightedString = highlightedString;
    }

    public boolean isStub() {
        return isStub;
    }

    public int getResId() {
        return resId;
    }
}
