/*
 * Static facade over the app-referrer key/value store, built the same way as SmpAppFilter:
 * validate the arguments, then forward to the SmpInterfaceImpl referrer methods, with storage
 * errors raised as SmpException.DBException. The caller's context is passed on unchanged.
 * parseReferrer differs: it takes no context and only reads a landing Intent.
 */
package com.samsung.android.sdk.smp;

import android.content.Context;
import android.content.Intent;

import androidx.core.util.Pair;

import com.samsung.android.sdk.smp.common.util.ApiValidationCheckUtil;
import com.samsung.android.sdk.smp.interfaceimpl.SmpInterfaceImpl;

import java.util.Map;
import java.util.Set;

public class SmpAppReferrer {
    public static void set(Context context, String key, String value)
            throws SmpException.DBException {

        // API validation check
        ApiValidationCheckUtil.checkSmpApiValidity(
                new Pair<>("context", context), new Pair<>("key", key));

        // A null value becomes "", so a later get returns "" and not null; use clear to drop the
        // key.
        SmpInterfaceImpl.setAppReferrer(context, key, (value == null) ? "" : value);
    }

    public static void set(Context context, Map<String, String> data) throws
            SmpException.DBException {

        // API validation check
        ApiValidationCheckUtil.checkSmpApiValidity(
                new Pair<>("context", context), new Pair<>("data", data));

        // The entries are handed over without null substitution, unlike the single-key set above.
        SmpInterfaceImpl.setAppReferrer(context, data);
    }

    public static void clear(Context context, String key) throws SmpException.DBException {
        // API validation check
        ApiValidationCheckUtil.checkSmpApiValidity(
                new Pair<>("context", context), new Pair<>("key", key));

        SmpInterfaceImpl.clearAppReferrer(context, key);
    }

    public static void clearAll(Context context) throws SmpException.DBException {
        // API validation check
        ApiValidationCheckUtil.checkSmpApiValidity(
                new Pair<>("context", context));

        // Clears every referrer entry; it does not affect the app-filter store.
        SmpInterfaceImpl.clearAllAppReferrer(context);
    }

    public static String get(Context context, String key) throws SmpException.DBException {
        // API validation check
        ApiValidationCheckUtil.checkSmpApiValidity(
                new Pair<>("context", context), new Pair<>("key", key));

        return SmpInterfaceImpl.getAppReferrer(context, key);
    }

    public static Set<String> keySet(Context context) throws SmpException.DBException {
        // API validation check
        ApiValidationCheckUtil.checkSmpApiValidity(new Pair<>("context", context));

        return SmpInterfaceImpl.getAppReferrerKeySet(context);
    }

    /**
     * Needs no context or stored state: the Intent alone is validated and handed to
     * getParsedReferrerMap, which builds the returned map.
     */
    public static Map<String, String> parseReferrer(Intent landingIntent) {
        // API validation check
        ApiValidationCheckUtil.checkSmpApiValidity(
                new Pair<>("landingIntent", landingIntent));

        return SmpInterfaceImpl.getParsedReferrerMap(landingIntent);
    }
}
