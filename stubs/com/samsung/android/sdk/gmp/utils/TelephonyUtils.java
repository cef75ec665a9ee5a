/*
 * Part of the stand-in for the missing pieces of the Galaxy marketing SDK (com.samsung.android.sdk.gmp:
 * its SMAX facade, data holders, telephony and service-name helpers and the GMP request manager); the
 * rest of the SDK stands in the tree. GMP/SMAX are marketing services: they are not rebuilt.
 */
package com.samsung.android.sdk.gmp.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

/** The network operator's MCC and MNC, read once and kept until clearMncMcc. */
public final class TelephonyUtils {
    private static String mcc;
    private static String mnc;

    private TelephonyUtils() {
    }

    private static synchronized void read(Context context) {
        if (mcc != null) {
            return;
        }
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = telephony == null ? null : telephony.getNetworkOperator();
        if (operator != null && operator.length() >= 5) {
            mcc = operator.substring(0, 3);
            mnc = operator.substring(3);
        } else {
            mcc = "";
            mnc = "";
        }
    }

    public static String getMcc(Context context) {
        read(context);
        return mcc;
    }

    public static String getMnc(Context context) {
        read(context);
        return mnc;
    }

    public static synchronized void clearMncMcc() {
        mcc = null;
        mnc = null;
    }
}
