/*
 * Closes the gamepad screen the way the system back key would, by passing the arrow's click to the
 * activity's onBackPressed.
 */
package com.samsung.android.game.gamehome.main.gamepad;

import android.view.View;

/** The back arrow of the gamepad screen. */
class ConnectBackClickListener implements View.OnClickListener {
    private final GamePadActivity activity;

    ConnectBackClickListener(GamePadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
