package com.samsung.android.game.gamehome.main.gamepad;

import android.widget.Toast;

import com.selvato.sdk.ble.handle.HandleManager;

import java.io.File;

/**
 * The firmware update's progress: while it downloads the updating view shows its progress; when it
 * ends (done or failed, the reason shown) the screen looks for the pad again.
 */
class FirmwareUpdateHandler implements HandleManager.UpdateFirmWareListener {
    private final GamePadActivity activity;

    FirmwareUpdateHandler(GamePadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloading(float progress) {
        FirmwareUpdateState.setUpdating(true);
        activity.runOnUiThread(() -> {
            activity.showUpdatingState();
            activity.updatingProgress.setProgress((int) progress);
        });
    }

    @Override
    public void onSucceed(File file) {
        finish();
    }

    @Override
    public void onFailed(HandleManager.UflFailed uflFailed) {
        activity.runOnUiThread(() -> Toast.makeText(activity, uflFailed.getDesc(), Toast.LENGTH_SHORT).show());
        finish();
    }

    private void finish() {
        FirmwareUpdateState.setUpdating(false);
        activity.updatingFirmware = false;
        activity.runOnUiThread(activity::startConnection);
    }
}
