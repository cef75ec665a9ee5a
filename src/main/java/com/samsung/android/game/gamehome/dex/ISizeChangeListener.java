/*
 * Declares a callback that receives new bounds as left, top, right and bottom.
 */
package com.samsung.android.game.gamehome.dex;

public interface ISizeChangeListener {
    void onSizeChanged(int left, int top, int right, int bottom);
}
