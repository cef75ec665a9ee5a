/*
 * Stand-in for the gamepad SDK's game-start API (com.selvato.sdk.api.GameManager); not in the tree.
 * Only its listener type is used: the host hears whether a game may start (104 the pad needs
 * activating, 105 it does not and the game is launched).
 */
package com.selvato.sdk.api;

public final class GameManager {
    private GameManager() {
    }

    public interface OnGameStartListener {
        void onGameStart(int code, String message);
    }
}
