package com.samsung.android.game.gamehome.main.gamepad;

import android.view.View;

/** "Reconnect": the stored pad is forgotten and a new search starts. */
class ReconnectClickListener implements View.OnClickListener {
    private final GamePadActivity activity;

    ReconnectClickListener(GamePadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GamePadActivity.resetHandle();
        activity.startConnection();
    }
}
