/*
 * Names eleven option values, grouped on lines by kind. getAll builds a new array of all of them
 * in declaration order, the same order values() gives.
 */
package com.samsung.android.game.gamehome.app.home.mygames.quickoption;

public enum Option {
    GAME_DETAIL,
    MOVE_TO_FIRST, PIN, UNPIN,
    SELECT_ITEMS, REMOVE, UNINSTALL, APP_INFO,
    ABOUT_ADS,
    HIDE_THIS_ADS,
    DO_NOT_SELL_MY_INFO;

    public static final Option[] getAll() {
        return new Option[] {GAME_DETAIL, MOVE_TO_FIRST, PIN, UNPIN, SELECT_ITEMS, REMOVE, UNINSTALL, APP_INFO, ABOUT_ADS, HIDE_THIS_ADS, DO_NOT_SELL_MY_INFO};
    }
}
