/*
 * Holds the icon resource, title and option that one popup row shows and reports on click.
 * Subclasses fill in the icon and title in their constructors through the package-private setters.
 */
package com.samsung.android.game.gamehome.ui.main.popup;

public class PopupItem {

    private int mIconRes;
    private String mTitle;
    private Option mOption;

    PopupItem(Option option) {
        mOption = option;
    }

    void setIconRes(int iconRes) {
        mIconRes = iconRes;
    }

    public int getIconRes() {
        return mIconRes;
    }

    void setTitle(String title) {
        mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }

    public Option getOption() {
        return mOption;
    }

    /**
     * Shared by both menus; library items and ad items each map only their own options.
     */
    public enum Option {
        GAME_DETAIL,
        MOVE_TO_FIRST,
        PIN,
        UNPIN,
        SELECT_ITEMS,
        REMOVE,
        UNINSTALL,
        APP_INFO,
        ABOUT_ADS,
        HIDE_THIS_ADS, DO_NOT_SELL_MY_INFO,
    }
}
