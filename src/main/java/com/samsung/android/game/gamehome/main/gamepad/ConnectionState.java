package com.samsung.android.game.gamehome.main.gamepad;

/** The gamepad screen's connection states, as its view model's state LiveData carries them. */
final class ConnectionState {
    /** No pad was found or the connection was lost. */
    static final int FAILED = -1;

    private ConnectionState() {
    }
}
