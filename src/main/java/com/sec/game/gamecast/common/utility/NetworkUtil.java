package com.sec.game.gamecast.common.utility;

import android.content.Context;
import android.widget.Toast;

import com.samsung.android.game.gamehome.R;

/**
 * The connectivity status of the older launcher's screens, as one of the TYPE_ codes, read from
 * the app's network type.
 */
public class NetworkUtil {
    public static final int TYPE_NOT_CONNECTED = 0;
    public static final int TYPE_WIFI = 1;
    public static final int TYPE_MOBILE = 2;
    public static final int TYPE_ETHERNET = 3;

    public static int getConnectivityStatus(Context context) {
        switch (com.samsung.android.game.gamehome.utility.NetworkUtil.INSTANCE.getNetworkType(context)) {
            case WIFI:
                return TYPE_WIFI;
            case MOBILE:
                return TYPE_MOBILE;
            case ETHERNET:
                return TYPE_ETHERNET;
            default:
                return TYPE_NOT_CONNECTED;
        }
    }

    /** Runs the action when the device is connected; offline, a toast says there is no network. */
    public static void tryAction(Context context, Runnable action) {
        if (getConnectivityStatus(context) == TYPE_NOT_CONNECTED) {
            Toast.makeText(context, R.string.DREAM_IDLE_PHEADER_NO_NETWORK_CONNECTION, Toast.LENGTH_SHORT).show();
            return;
        }
        action.run();
    }
}
