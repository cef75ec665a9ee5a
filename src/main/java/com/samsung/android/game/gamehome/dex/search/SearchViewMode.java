/*
 * Lists the display states the search screen can switch between.
 */
package com.samsung.android.game.gamehome.dex.search;

public enum SearchViewMode {
    NO_FOCUS,
    NO_TEXT,
    TEXT_TYPING,
    TEXT_SUBMIT,
    NO_RESULT,
    NO_CONNECTION
}
