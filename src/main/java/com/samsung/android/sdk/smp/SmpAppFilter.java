/*
 * Static facade over the app-filter key/value store. Each method validates the context together
 * with the key or map, then calls the matching SmpInterfaceImpl app-filter method, and storage
 * failures reach the caller as SmpException.DBException. Unlike Smp, the caller's context is
 * passed on as given, not swapped for the application context.
 */
package com.samsung.android.sdk.smp;

import android.content.Context;

import androidx.core.util.Pair;

import com.samsung.android.sdk.smp.common.util.ApiValidationCheckUtil;
import com.samsung.android.sdk.smp.interfaceimpl.SmpInterfaceImpl;

import java.util.Map;
import java.util.Set;

public class SmpAppFilter {
    public static void set(Context context, String key, String value)
            throws SmpException.DBException {

        // API validation check
        ApiValidationCheckUtil.checkSmpApiValidity(
                new Pair<>("context", context), new Pair<>("key", key));

        // A null value is stored as "" rather than null, so to remove a key, call clear instead of
        // set(key, null).
        SmpInterfaceImpl.setAppFilter(context, key, (value == null) ? "" : value);
    }

    public static void set(Context context, Map<String, String> data) throws
            SmpException.DBException {

        // API validation check
        ApiValidationCheckUtil.checkSmpApiValidity(
                new Pair<>("context", context), new Pair<>("data", data));

        // The map goes through as it is; null values inside it are not replaced with "" the way
        // the single-key set does.
        SmpInterfaceImpl.setAppFilter(context, data);
    }

    public static void clear(Context context, String key) throws SmpException.DBException {
        // API validation check
        ApiValidationCheckUtil.checkSmpApiValidity(
                new Pair<>("context", context), new Pair<>("key", key));

        SmpInterfaceImpl.clearAppFilter(context, key);
    }

    public static void clearAll(Context context) throws SmpException.DBException {
        // API validation check
        ApiValidationCheckUtil.checkSmpApiValidity(
                new Pair<>("context", context));

        // Removes every app-filter entry; only the context is validated.
        SmpInterfaceImpl.clearAllAppFilter(context);
    }

    public static String get(Context context, String key) throws SmpException.DBException {
        // API validation check
        ApiValidationCheckUtil.checkSmpApiValidity(
                new Pair<>("context", context), new Pair<>("key", key));

        // Returns whatever the implementation holds for key, which is "" when the key was set with
        // a null value.
        return SmpInterfaceImpl.getAppFilter(context, key);
    }

    public static Set<String> keySet(Context context) throws SmpException.DBException {
        // API validation check
        ApiValidationCheckUtil.checkSmpApiValidity(new Pair<>("context", context));

        return SmpInterfaceImpl.getAppFilterKeySet(context);
    }
}
