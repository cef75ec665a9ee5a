/*
 * Hook that the disable dialog calls after a positive click so the caller can reload its data.
 */
package com.samsung.android.game.gamehome.dialog;

public interface RefreshDataCallback {
    void onRefreshData();
}
