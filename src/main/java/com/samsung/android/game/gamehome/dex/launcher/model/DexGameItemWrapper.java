/*
 * Wraps a GameItem with a mutable dex flag and an order value. The item is fixed at construction,
 * while the two extras start at false and 0.
 */
package com.samsung.android.game.gamehome.dex.launcher.model;

import com.samsung.android.game.gamehome.data.home.GameItem;

public class DexGameItemWrapper {
    private final GameItem gameItem;
    /**
     * Set by DexItemHolder from the featured list.
     */
    private boolean isDex;
    private int dexOrder;

    public DexGameItemWrapper(GameItem item) {
        this.gameItem = item;
    }

    public void setIsDex(boolean isDex) {
        this.isDex = isDex;
    }

    public boolean isDex() {
        return isDex;
    }

    public GameItem getGameItem() {
        return gameItem;
    }

    public int getDexOrder() {
        return dexOrder;
    }

    public void setDexOrder(int dexOrder) {
        this.dexOrder = dexOrder;
    }
}
