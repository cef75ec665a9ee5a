/*
 * Holds one row of the add-app list: an app's display name, package name and checked state, plus
 * the search query and highlighted text that the list caches for it. The no-argument constructor
 * makes a stub row with no name.
 */
package com.raltarex.addapp.model;

import android.text.SpannableString;

public class DexAddAppModel {
    // used to lower case comparison, because using toLowerCase for each filtering may be too slow
    private String lowerCaseName;
    private String name;
    private String packageName;
    private boolean isStub;
    private boolean isChecked;
    private String searchQuery;
    /**
     * Cached span built for the current searchQuery; null means it has to be rebuilt.
     */
    private SpannableString highlightedString;

    private int resId;

    public DexAddAppModel() {
        this.isStub = true;
    }

    /**
     * name must be non-null because it is lowercased here, once, so that filtering can compare
     * against lowerCaseName without lowercasing again.
     */
    public DexAddAppModel(String name, String packageName) {
        this.name = name;
        this.lowerCaseName = name.toLowerCase();
        this.packageName = packageName;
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

    public void setSearchQuery(String pattern) {
        this.searchQuery = pattern;
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    public SpannableString getHighlightedString() {
        return highlightedString;
    }

    public void setHighlightedString(SpannableString str) {
        this.highlightedString = str;
    }

    public boolean isStub() {
        return isStub;
    }

    public int getResId() {
        return resId;
    }
}
