package com.samsung.android.game.gamehome.addapps;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;

import java.text.Collator;
import java.util.Comparator;

/**
 * One row of the add-games list: an installed app with its label and icon, or the header of the
 * games or other apps section, or the row that says the games section is empty. A search marks
 * the matching rows and keeps the query that their label highlights.
 */
public class AppInfo {

    public static final Comparator<AppInfo> ALPHA_COMPARATOR = new Comparator<AppInfo>() {
        private final Collator collator = Collator.getInstance();

        @Override
        public int compare(AppInfo first, AppInfo second) {
            return collator.compare(first.mAppName, second.mAppName);
        }
    };

    public String mAppPackage;
    public String mAppName;
    public Drawable mIcon;
    public SpannableString mSpannableAppName;

    private boolean gameApp;
    private boolean gameHeader;
    private boolean nonGameHeader;
    private boolean gameListEmpty;
    private boolean filtered;
    private String filterText;

    public boolean isGameApp() {
        return gameApp;
    }

    public void setGameApp(boolean gameApp) {
        this.gameApp = gameApp;
    }

    public boolean isGameHeader() {
        return gameHeader;
    }

    public void setGameHeader(boolean gameHeader) {
        this.gameHeader = gameHeader;
    }

    public boolean isNonGameHeader() {
        return nonGameHeader;
    }

    public void setNonGameHeader(boolean nonGameHeader) {
        this.nonGameHeader = nonGameHeader;
    }

    public boolean isGameListEmpty() {
        return gameListEmpty;
    }

    public void setGameListEmpty(boolean gameListEmpty) {
        this.gameListEmpty = gameListEmpty;
    }

    public boolean isFiltered() {
        return filtered;
    }

    public void setFiltered(boolean filtered) {
        this.filtered = filtered;
    }

    public String getFilterText() {
        return filterText;
    }

    public void setFilterText(String filterText) {
        this.filterText = filterText;
    }
}
