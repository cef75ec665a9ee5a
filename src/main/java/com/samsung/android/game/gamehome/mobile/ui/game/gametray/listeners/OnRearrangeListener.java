/*
 * Callback reporting that an item moved from one position to another.
 */
package com.samsung.android.game.gamehome.mobile.ui.game.gametray.listeners;

public interface OnRearrangeListener {

    void onRearrange(int from, int to);
}
