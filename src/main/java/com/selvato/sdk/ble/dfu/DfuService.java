/*
 * Firmware-update service built on the Nordic DFU library, whose notification opens
 * NotificationActivity when tapped.
 */
package com.selvato.sdk.ble.dfu;

import android.app.Activity;

import no.nordicsemi.android.dfu.DfuBaseService;

public class DfuService extends DfuBaseService {

    @Override
    public Class<? extends Activity> getNotificationTarget() {
        return NotificationActivity.class;
    }
}
