/*
 * Reads the default locale's language, and maps a two-letter country code to its three-letter
 * form, e.g. "KR" to "KOR", or null when none exists.
 */
package com.samsung.android.mas.utils;

import java.util.Locale;
import java.util.MissingResourceException;

public final class LocaleUtils {

    public static String getLanguage2() {
        return Locale.getDefault().getLanguage();
    }

    public static String getIso3Country(String iso2) {
        try {
            return new Locale("en", iso2).getISO3Country();
        } catch (MissingResourceException e) {
            MasLogger.logErrorThrowable("LocaleUtils", e);
            return null;
        }
    }
}
