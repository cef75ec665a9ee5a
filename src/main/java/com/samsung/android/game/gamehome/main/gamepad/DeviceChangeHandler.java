package com.samsung.android.game.gamehome.main.gamepad;

import com.selvato.sdk.api.DeviceChangedListener;

/** A pad connected or went away: the screen shows the pad again, or forgets it and searches. */
class DeviceChangeHandler implements DeviceChangedListener {
    private final GamePadActivity activity;

    DeviceChangeHandler(GamePadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeviceChanged(boolean connected) {
        if (!connected) {
            GamePadActivity.resetHandle();
        }
        activity.runOnUiThread(activity::startConnection);
    }
}
