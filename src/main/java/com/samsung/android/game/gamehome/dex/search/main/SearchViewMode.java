/*
 * Lists the display states a search screen can switch between.
 */
package com.samsung.android.game.gamehome.dex.search.main;

public enum SearchViewMode {
    NO_FOCUS,
    NO_TEXT,
    TEXT_TYPING,
    TEXT_SUBMIT,
    NO_RESULT,
    NO_CONNECTION;
}
