/*
 * Single-method callback that reports completion through a success flag.
 */
package com.samsung.android.game.gamehome.gametuner;

public interface IModeCallback {
    public void onFinished(boolean success);
}
