package com.samsung.android.game.gamehome.main.gamepad;

import com.selvato.sdk.api.ScanListener;
import com.selvato.sdk.config.Config;

/** The end of a pad search: a connected pad is shown, none found shows the search failed. */
class ScanResultHandler implements ScanListener {
    private final GamePadActivity activity;

    ScanResultHandler(GamePadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConnected(String deviceName) {
        Config.handleName = deviceName;
        activity.runOnUiThread(activity::startConnection);
    }

    @Override
    public void onNotFound() {
        activity.runOnUiThread(activity::showSearchingState);
    }
}
