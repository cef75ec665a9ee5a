package com.samsung.android.game.gamehome.main.gamepad;

/** Whether a pad's firmware update is running now (its download or install reports progress). */
final class FirmwareUpdateState {
    private static volatile boolean updating;

    private FirmwareUpdateState() {
    }

    static boolean isUpdating() {
        return updating;
    }

    static void setUpdating(boolean value) {
        updating = value;
    }
}
