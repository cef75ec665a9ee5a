package com.samsung.android.game.gamehome.main.gamepad;

import android.view.View;

import com.selvato.sdk.ble.handle.HandleManager;
import com.selvato.sdk.config.Config;

import core.kit.sdk.ble.parser.NameParser;

/** "Check for update": the connected pad's firmware is checked against the server's (its type from its name). */
class CheckUpdateClickListener implements View.OnClickListener {
    private final GamePadActivity activity;

    CheckUpdateClickListener(GamePadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String handleType = new NameParser(Config.handleName).handleType;
        if (handleType != null) {
            HandleManager.getInstance().checkHandleUpgrade(handleType, activity.getApplicationContext(),
                    activity.handleUpgradeListener);
        }
    }
}
