/*
 * Reports on the device's active network through ConnectivityManager: whether it is connected,
 * whether it is Wi-Fi or mobile, and a numeric connection type code. The manager is fetched lazily
 * from the application context passed to the TelephonyInfo superclass, then reused. If it cannot
 * be obtained, the queries fall back to false, 0 or Integer.MIN_VALUE.
 */
package com.samsung.android.mas.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public class NetworkConnectivity extends TelephonyInfo {

    private static final String LOG_TAG = "NetworkConnectivity";
    private ConnectivityManager connectivityManager = null;

    public NetworkConnectivity(Context context) {
        super(context.getApplicationContext());
    }

    private int getActiveNetworkType() {
        if (ensureConnectivityManager()) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo == null) {
                // Integer.MIN_VALUE matches no ConnectivityManager type constant, so the Wi-Fi and
                // mobile checks fail when no network is active.
                return Integer.MIN_VALUE;
            }
            return networkInfo.getType();
        }
        return Integer.MIN_VALUE;
    }

    private boolean ensureConnectivityManager() {
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        return (connectivityManager != null);
    }

    /**
     * Codes: ethernet 1, Wi-Fi 2, mobile 3 to 7 by subtype, and 0 for any other type, no active
     * network or no manager.
     */
    public int getConnectionTypeCode() {
        if (!ensureConnectivityManager()) {
            return 0;
        }
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            int type = networkInfo.getType();
            if (type == ConnectivityManager.TYPE_WIFI) {
                return 2;
            }
            if (type == ConnectivityManager.TYPE_MOBILE) {
                // HSDPA, HSUPA, HSPA and HSPAP give 5, EDGE 4, LTE 6 and NR 7; any other mobile
                // subtype, e.g. UMTS, falls through to 3.
                switch (networkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        return 5;
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        return 4;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return 6;
                    case TelephonyManager.NETWORK_TYPE_NR:
                        return 7;
                }
                return 3;
            }

            if (type == ConnectivityManager.TYPE_ETHERNET) {
                return 1;
            }
        }
        // Also reached for active types other than Wi-Fi, mobile or ethernet, so this message then
        // appears even though network info exists.
        MasLogger.logDebug(LOG_TAG, "Network Info is null");
        return 0;
    }

    public boolean isConnected() {
        if (ensureConnectivityManager()) {
            NetworkInfo activeNwInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNwInfo != null) {
                // A network that is still connecting counts as connected.
                return activeNwInfo.isConnectedOrConnecting();
            }
        }
        return false;
    }

    public boolean isMobileConnected() {
        // The active network is read twice, once by isConnected and once here, so the two reads
        // can see different networks.
        return isConnected() && getActiveNetworkType() == ConnectivityManager.TYPE_MOBILE;
    }

    public boolean isWifiConnected() {
        return isConnected() && getActiveNetworkType() == ConnectivityManager.TYPE_WIFI;
    }
}
