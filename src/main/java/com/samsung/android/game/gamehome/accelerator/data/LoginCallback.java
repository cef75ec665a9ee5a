/*
 * Listener for the outcome of a sign-in attempt: success or failure.
 */
package com.samsung.android.game.gamehome.accelerator.data;

public interface LoginCallback {
    void onSuccess();
    void onFailed();
}
