/*
 * Callback reporting one item moved from a source index to a target index.
 */
package com.samsung.android.game.gamehome.dex.launcher.controller;

public interface IItemMoveListener {
    void onItemMove(int sourceIndex, int targetIndex);
}
