/*
 * Turns stored consent data into an immutable set of ad consent flags and strings.
 * ConsentSettingsBuilder.build reads a group-consent JSON text, the TC string and the
 * additional-consent string through ConsentPrefs. It derives four booleans from keys in the JSON
 * and takes a timestamp from a consent source. It then hands itself to the private constructor,
 * which copies each value into final fields through the builder's static getters. The builder
 * keeps the last build's values, so a second build overwrites them but leaves earlier
 * ConsentSettings objects unchanged.
 */
package com.samsung.android.mas.internal.euconsent;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.samsung.android.mas.internal.cmp.ConsentSource;
import com.samsung.android.mas.internal.cmp.EuConsentSource;

public class ConsentSettings {
    public final boolean adConsentGiven;
    public final String addtlConsentString;
    public final boolean adSelectionConsent;
    /**
     * Consent time read from the ConsentSource that createCmpClient returns during build.
     */
    public final long cmpTimestamp;
    public final boolean profileConsent;
    public final boolean storageConsent;
    public final String tcString;

    private ConsentSettings(ConsentSettingsBuilder builder) {
        this.storageConsent = ConsentSettingsBuilder.getStorageConsent(builder);
        this.adConsentGiven = ConsentSettingsBuilder.getAdConsentGiven(builder);
        this.profileConsent = ConsentSettingsBuilder.getProfileConsent(builder);
        this.adSelectionConsent = ConsentSettingsBuilder.getAdSelectionConsent(builder);
        this.tcString = ConsentSettingsBuilder.getTcString(builder);
        this.addtlConsentString = ConsentSettingsBuilder.getAddtlConsentString(builder);
        this.cmpTimestamp = ConsentSettingsBuilder.getCmpTimestamp(builder);
    }

    public static class ConsentSettingsBuilder {
        private long cmpTimestamp;
        private boolean storageConsent;
        private boolean profileConsent;
        private boolean adSelectionConsent;
        private boolean adConsentGiven;
        private String addtlConsentString;
        private String tcString;

        /**
         * The read methods and createCmpClient are public and non-final, so a subclass can give
         * build other sources.
         */
        public String readAddtlConsent(Context context) {
            return ConsentPrefs.getAdditionalConsent(context);
        }

        public String readTcString(Context context) {
            return ConsentPrefs.getTcString(context);
        }

        public String readGroupConsents(Context context) {
            return ConsentPrefs.getOtGroupConsents(context);
        }

        /**
         * Any exception while parsing is swallowed and a new JsonObject is used instead, so build does not
         * fail on bad stored data.
         */
        private JsonObject parseConsentJson(String groupConsents) {
            try {
                // Input that is null, is not valid JSON, or is valid JSON but not an object (such
                // as an array) lands in the catch, so every flag then reads false.
                return JsonParser.parseString(groupConsents).getAsJsonObject();
            } catch (Exception e) {
                return new JsonObject();
            }
        }

        /**
         * A missing key counts as no consent. A present key counts only when getAsInt() returns exactly
         * 1.
         */
        private boolean hasConsentFlag(JsonObject consentJson, String key) {
            JsonElement consentValue = consentJson.get(key);
            if (consentValue == null) {
                return false;
            }
            // A value that getAsInt cannot read, such as a nested object or non-numeric text,
            // throws here, and build does not catch it.
            return consentValue.getAsInt() == 1;
        }

        public ConsentSettingsBuilder() {
        }

        public ConsentSettings build(Context context) {
            JsonObject parsed = parseConsentJson(readGroupConsents(context));
            this.storageConsent = hasConsentFlag(parsed, "IAB2V2_1");
            // Ad consent needs all three keys set to 1. For example, {"IAB2V2_1":1,"IAB2V2_4":1}
            // gives storageConsent true but adConsentGiven false because ISF2V2_1 is missing.
            this.adConsentGiven = hasConsentFlag(parsed, "IAB2V2_1") && hasConsentFlag(parsed, "IAB2V2_4") && hasConsentFlag(parsed, "ISF2V2_1");
            this.profileConsent = hasConsentFlag(parsed, "IAB2V2_5");
            this.adSelectionConsent = hasConsentFlag(parsed, "IAB2V2_6");
            this.tcString = readTcString(context);
            this.addtlConsentString = readAddtlConsent(context);
            // Each build creates a fresh consent source through createCmpClient and reads only its
            // consent time.
            this.cmpTimestamp = createCmpClient(context).getConsentTime();
            return new ConsentSettings(this);
        }

        public ConsentSource createCmpClient(Context context) {
            return new EuConsentSource(context);
        }

        public static boolean getStorageConsent(ConsentSettingsBuilder builder) {
            return builder.storageConsent;
        }

        public static boolean getAdConsentGiven(ConsentSettingsBuilder builder) {
            return builder.adConsentGiven;
        }

        public static boolean getProfileConsent(ConsentSettingsBuilder builder) {
            return builder.profileConsent;
        }

        public static boolean getAdSelectionConsent(ConsentSettingsBuilder builder) {
            return builder.adSelectionConsent;
        }

        public static String getTcString(ConsentSettingsBuilder builder) {
            return builder.tcString;
        }

        public static String getAddtlConsentString(ConsentSettingsBuilder builder) {
            return builder.addtlConsentString;
        }

        public static long getCmpTimestamp(ConsentSettingsBuilder builder) {
            return builder.cmpTimestamp;
        }
    }

    /**
     * The marker argument is never read, so this constructor only copies the builder's current
     * values through the private constructor.
     */
    public ConsentSettings(ConsentSettingsBuilder builder, ConsentSettingsBase marker) {
        this(builder);
    }
}
