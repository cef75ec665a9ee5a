/*
 * Callbacks for three item events: release at a position, catch, and hold.
 */
package com.samsung.android.game.gamehome.mobile.ui.game.gametray.listeners;

public interface OnItemEventListener {

    void onItemRelease(int position);

    void onItemCatch();

    void onItemHold();
}
