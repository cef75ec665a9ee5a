/*
 * Declares a back-press callback that returns a boolean result to its caller.
 */
package com.samsung.android.game.gamehome.dex;

public interface IBackPressedListener {
    boolean onBackPressed();
}
