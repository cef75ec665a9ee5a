package com.samsung.android.game.gamehome.dex;

/**
 * A screen that may consume the back press before its host handles it.
 */
public interface BackPressHandler {
    boolean isBackPressHandled();
}
