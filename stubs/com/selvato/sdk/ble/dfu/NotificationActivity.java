/*
 * Stand-in for the gamepad SDK's DFU notification target (com.selvato.sdk.ble.dfu.NotificationActivity);
 * not in the tree. Tapping the firmware-update notification brings the app forward: started alone, it
 * starts the app's launcher screen; either way it closes itself.
 */
package com.selvato.sdk.ble.dfu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class NotificationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isTaskRoot()) {
            Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (launch != null) {
                startActivity(launch);
            }
        }
        finish();
    }
}
