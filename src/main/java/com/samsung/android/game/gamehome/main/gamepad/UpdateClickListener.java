package com.samsung.android.game.gamehome.main.gamepad;

import android.Manifest;
import android.view.View;

import androidx.core.app.ActivityCompat;

/**
 * "Update": the update needs storage for the firmware file, so it is asked for first; the answer
 * (request 102) starts the update.
 */
class UpdateClickListener implements View.OnClickListener {
    private final GamePadActivity activity;

    UpdateClickListener(GamePadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.updatingFirmware = true;
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
    }
}
