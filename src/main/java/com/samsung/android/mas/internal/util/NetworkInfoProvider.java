/*
 * Reports the device's connectivity and telephony state: whether a network is up, a numeric class
 * for the active network, formatted operator codes, a three-letter country code and roaming.
 * ConnectivityManager and TelephonyManager are fetched from the Context on first use and cached in
 * fields that all methods share. Each method returns a fallback (false, NETWORK_UNKNOWN or null)
 * when its service is unavailable.
 */
package com.samsung.android.mas.internal.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import java.util.Locale;
import java.util.MissingResourceException;

public class NetworkInfoProvider {
    private final Context context;
    private TelephonyManager telephonyManager = null;
    private ConnectivityManager connectivityManager = null;

    public NetworkInfoProvider(Context context) {
        this.context = context;
    }

    /**
     * Codes returned by getNetworkType; mobile data with an unlisted subtype maps to
     * NETWORK_MOBILE_OTHERS, not NETWORK_UNKNOWN.
     */
    private static final int NETWORK_UNKNOWN = 0, NETWORK_ETHERNET = 1, NETWORK_WIFI = 2,
            NETWORK_MOBILE_OTHERS = 3, NETWORK_2G = 4, NETWORK_3G = 5, NETWORK_4G = 6;

    /**
     * Inserts a dash after the third character, e.g. "12345" becomes "123-45"; null or codes
     * shorter than four characters give null.
     */
    private String formatOperator(String operator) {
        if (operator != null && operator.length() >= 4) {
            operator = operator.substring(0, 3) + "-" + operator.substring(3);
        } else {
            operator = null;
        }
        return operator;
    }

    public boolean isNetworkConnected() {
        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context
                    .CONNECTIVITY_SERVICE);
        }
        // getSystemService may return null; the field then stays null and the lookup is retried on
        // the next call.
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            // A network that is still connecting also counts as connected.
            return activeNetworkInfo.isConnectedOrConnecting();
        } else {
            return false;
        }
    }

    /**
     * Maps the active network to one of the NETWORK_* values.
     */
    public int getNetworkType() {

        if (connectivityManager == null) {
            connectivityManager = (ConnectivityManager) context.getSystemService(Context
                    .CONNECTIVITY_SERVICE);
        }
        if (connectivityManager == null) {
            return NETWORK_UNKNOWN;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null) {
            int activeNetworkType = activeNetworkInfo.getType();
            if (activeNetworkType == ConnectivityManager.TYPE_WIFI) {
                return NETWORK_WIFI;
            } else if (activeNetworkType == ConnectivityManager.TYPE_MOBILE) {
                // Only EDGE, LTE and the four HSPA variants are mapped explicitly; any other
                // subtype, such as UMTS, falls to the default.
                int netType = activeNetworkInfo.getSubtype();
                switch (netType) {
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        return NETWORK_2G;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return NETWORK_4G;
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        return NETWORK_3G;
                    default:
                        return NETWORK_MOBILE_OTHERS;
                }
            } else if (activeNetworkType == ConnectivityManager.TYPE_ETHERNET) {
                return NETWORK_ETHERNET;
            }
        }
        // Reached both for a null NetworkInfo and for active types other than Wi-Fi, mobile or
        // Ethernet, so the message can appear even when info exists.
        Logger.debug("NetworkConnectivity", "Network Info is null");
        return NETWORK_UNKNOWN;
    }

    public String getNetworkOperator() {

        if (telephonyManager == null) {
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        }
        if (telephonyManager == null) {
            return null;
        }
        return formatOperator(telephonyManager.getNetworkOperator());
    }

    public String getSimOperator() {
        if (telephonyManager == null) {
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        }
        if (telephonyManager == null) {
            return null;
        }
        return formatOperator(telephonyManager.getSimOperator());
    }

    public String getNetworkCountryCode() {

        if (telephonyManager == null) {
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        }
        if (telephonyManager == null) {
            return null;
        }
        String networkCountry = telephonyManager.getNetworkCountryIso();
        if (networkCountry == null) {
            return null;
        }

        String result = null;
        try {
            // Converts the two-letter ISO code to three letters, e.g. "us" to "USA"; a code with
            // no three-letter form throws MissingResourceException and null is returned.
            Locale en = new Locale("en", networkCountry);
            result = en.getISO3Country();
        } catch (MissingResourceException e) {
            Logger.logException("NetworkConnectivity", e);
        }
        return result;
    }

    public boolean isRoaming() {
        if (telephonyManager == null) {
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        }
        if (telephonyManager == null) {
            return false;
        }
        return telephonyManager.isNetworkRoaming();
    }
}
