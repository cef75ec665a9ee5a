/*
 * Callback telling a listener whether an empty view should be visible.
 */
package com.samsung.android.game.gamehome.mobile.ui.game.gametray.listeners;

public interface OnListChangedListener {

    void showEmptyView(boolean visible);

}
