/*
 * Reads network and SIM details from TelephonyManager, which ensureManager fetches lazily on first
 * use and caches. Every getter returns null, or false for roaming, when the service is
 * unavailable, and formatOperatorCode reformats the operator codes.
 */
package com.samsung.android.mas.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

public class TelephonyInfo {

    protected final Context context;

    private TelephonyManager telephonyManager = null;

    public TelephonyInfo(Context context) {
        this.context = context;
    }

    private boolean ensureManager() {
        if (telephonyManager == null) {
            telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        }

        // Null here means the context offered no telephony service, and the lookup is tried again
        // on the next call.
        return telephonyManager != null;
    }

    /**
     * Formats operator code as "<MCC-MNC>".
     */
    private String formatOperatorCode(String value) {
        // Codes shorter than four characters cannot hold a three-digit MCC plus an MNC, so they
        // map to null; for example, "310260" becomes "310-260".
        if (value == null || value.length() < 4) {
            return null;
        }

        return value.substring(0, 3) + "-" + value.substring(3);
    }

    /**
     * Converts the network's two-letter country through LocaleUtils, which also returns null when
     * no three-letter code exists.
     */
    public String getCountryIso3() {
        String iso2 = readNetworkCountryIso();
        if (iso2 == null) {
            return null;
        }

        return LocaleUtils.getIso3Country(iso2);
    }

    public String getNetworkOperator() {
        if (!ensureManager()) {
            return null;
        }

        final String data = telephonyManager.getNetworkOperator();
        return formatOperatorCode(data);
    }

    public String getNetworkOperatorName() {
        if (!ensureManager()) {
            return null;
        }

        return telephonyManager.getNetworkOperatorName();
    }

    private String readNetworkCountryIso() {
        if (!ensureManager()) {
            return null;
        }

        return telephonyManager.getNetworkCountryIso();
    }

    public String getNetworkCountryIso() {
        return readNetworkCountryIso();
    }

    public String getSimOperator() {
        if (!ensureManager()) {
            return null;
        }

        final String data = telephonyManager.getSimOperator();
        return formatOperatorCode(data);
    }

    public boolean isNetworkRoaming() {
        if (!ensureManager()) {
            return false;
        }

        return telephonyManager.isNetworkRoaming();
    }
}
