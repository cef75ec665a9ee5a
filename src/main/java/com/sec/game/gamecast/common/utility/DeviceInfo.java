package com.sec.game.gamecast.common.utility;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * The device's network country (MCC) and model.
 */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    /** The mobile country code of the network operator, or "" without one. */
    public static String _getMCC(Context context) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephony == null ? null : telephony.getNetworkOperator();
        return operator != null && operator.length() >= 3 ? operator.substring(0, 3) : "";
    }

    public static String getModelName() {
        return Build.MODEL;
    }
}
