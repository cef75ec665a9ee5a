/*
 * Stores consent for all countries in one JSON object kept as the secure setting mas_gcf_consents,
 * with keys prefixed by the country. For example, country DE uses DEPa, DETp, DEConsentTime and
 * DEConsentPnVersion. loadConsent parses it into the inherited cache and registers a settings
 * observer. saveConsentValues does a read-modify-write that keeps other countries' keys.
 */
package com.samsung.android.mas.internal.cmp;

import android.content.Context;
import android.provider.Settings;

import com.samsung.android.mas.utils.DebugLog;
import com.samsung.android.mas.utils.MasLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsConsentManager extends ConsentProviderManager {

    public SettingsConsentManager(String country) {
        super(country);
    }

    @Override
    public void loadConsent(Context context) {
        try {
            String consentsJson = readConsentsJson(context);
            JSONObject consentsObject = new JSONObject(consentsJson);
            // Only a fully empty object sets consentTime to -1 and leaves flags and version as
            // they were. An object holding only other countries' keys goes to the else branch and
            // yields the defaults below.
            if (consentsObject.length() == 0) {
                consentTime = -1;
                MasLogger.logError("GcfProviderSettingsManager", "Fail to get consent data");
            } else {
                this.personalized = consentsObject.optBoolean(country + "Pa", false);
                this.thirdParty = consentsObject.optBoolean(country + "Tp", false);
                // -1 marks a missing time, distinct from the 0 written by
                // ProviderConsentStore.reset.
                this.consentTime = consentsObject.optLong(country + "ConsentTime", -1);
                this.consentVersion =
                        consentsObject.optString(country + "ConsentPnVersion", "1.0");
            }

            // register observer to update consent only when consent value changed
            registerObserver(context, Settings.Secure.getUriFor("mas_gcf_consents"), false);

            DebugLog.logLong("GcfProviderSettingsManager", "update - country: " + this.country
                    + ", pa:" + personalized
                    + ", tp:" + thirdParty
                    + ", consentTime: " + consentTime
                    + ", pnVersion: " + consentVersion);
        } catch (Exception ex) {
            // Malformed JSON ends up here, and the cache keeps its earlier values.
            MasLogger.logError("GcfProviderSettingsManager", ex.getMessage());
        }
    }

    @Override
    public void saveConsentValues(Context context, String country, boolean personalized,
                                  boolean thirdParty, String pnVersion,
                                  long consentTime) {
        try {
            String consentsJson = readConsentsJson(context);
            // Malformed stored JSON throws here, so nothing is written and other countries' values
            // stay as they were.
            JSONObject consentsObject = new JSONObject(consentsJson);
            consentsObject.put(country + "Pa", personalized);
            consentsObject.put(country + "Tp", thirdParty);
            consentsObject.put(country + "ConsentPnVersion", pnVersion);
            consentsObject.put(country + "ConsentTime", consentTime);

            // Writing a secure setting without permission raises the SecurityException caught
            // below, which is logged, not rethrown.
            saveConsentsJson(context, consentsObject.toString());
        } catch (JSONException | SecurityException ex) {
            MasLogger.logError("GcfProviderSettingsManager", ex.getMessage());
        }

        // Raised whether or not the write succeeded.
        setDirty(true);
        DebugLog.logLong("GcfProviderSettingsManager", "setDirty after saveValue");
    }

    public void saveConsentsJson(Context context, String consentsJson) {
        Settings.Secure.putString(context.getContentResolver(), "mas_gcf_consents", consentsJson);
    }

    public String readConsentsJson(Context context) {
        String consentsJson =
                Settings.Secure.getString(context.getContentResolver(), "mas_gcf_consents");
        // An unset setting reads as an empty object, which loadConsent treats as no data.
        if (consentsJson == null) {
            consentsJson = "{}";
        }

        return consentsJson;
    }
}
