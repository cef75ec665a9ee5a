package com.samsung.android.game.libinterface;

/**
 * Common type of the two hover popup window backends.
 */
public interface HoverPopupWindowInterface {
}
