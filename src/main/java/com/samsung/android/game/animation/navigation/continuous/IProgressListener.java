/*
 * Receives drag progress from 0 to 1, then one final value.
 */
package com.samsung.android.game.animation.navigation.continuous;

public interface IProgressListener {

    void onProgressUpdate(float progress);

    void onStopListening(float progress);
}
