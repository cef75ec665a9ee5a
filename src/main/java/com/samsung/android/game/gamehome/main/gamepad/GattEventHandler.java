/*
 * Turns each pad event into a refresh of the battery text. Whatever the event holds, the text
 * shows GattManager's static battery value, put in place of the %d% marker of the localized
 * string.
 */
package com.samsung.android.game.gamehome.main.gamepad;

import com.samsung.android.game.gamehome.R;
import com.selvato.sdk.api.GattEventListener;
import com.selvato.sdk.ble.gatt.GattManager;
import com.selvato.sdk.otto.events.GattJoystickEvent;

/** An event from the connected pad: the battery line shows the pad's current level. */
class GattEventHandler implements GattEventListener {
    private final GamePadActivity activity;

    GattEventHandler(GamePadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchGattEvent(GattJoystickEvent event) {
        // runOnUiThread does the text change on the main thread, which views require. The event
        // argument itself is never read.
        activity.runOnUiThread(() -> activity.connectedTv2.setText(activity.getString(R.string.DREAM_GB_OPT_BATTERY_C_PDP)
                .replace("%d%", String.valueOf(GattManager.battery))));
    }
}
