/*
 * Declares a single callback that is invoked when a retry is requested.
 */
package com.samsung.android.game.gamehome.dex;

public interface IEventListener {
    void onRetryClick();
}
