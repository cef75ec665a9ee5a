/*
 * Keeps the consent values of every country in one JSON object stored in the secure system setting
 * mas_gcf_consents. Each key is the country followed by Pa, Tp, ConsentTime or ConsentPnVersion.
 * loadConsent parses that object into the inherited fields and registers an observer on the
 * setting's URI. saveConsent reads the object, updates this country's four keys, writes it back
 * and marks the state dirty.
 */
package com.samsung.android.mas.internal.cmp;

import android.content.ContentResolver;
import android.content.Context;
import android.provider.Settings;

import com.samsung.android.mas.utils.LogHelper;
import com.samsung.android.mas.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsProviderManager extends ConsentProviderManager {
    public SettingsProviderManager(String country) {
        super(country);
    }

    @Override
    public void loadConsent(Context context) {
        try {
            String providerValue = readSettings(context);
            JSONObject rootObj = new JSONObject(providerValue);
            // An empty object, which is also what a missing setting yields, leaves the fields
            // unchanged. In a non-empty object, missing keys fall back to false, false, 0 and
            // "1.0".
            if (rootObj.length() != 0) {
                // For country "DE" the keys read are "DEPa", "DETp", "DEConsentTime" and
                // "DEConsentPnVersion".
                personalized = rootObj.optBoolean(country + "Pa", false);
                thirdParty = rootObj.optBoolean(country + "Tp", false);
                consentTime = rootObj.optLong(country + "ConsentTime", 0L);
                pnVersion = rootObj.optString(country + "ConsentPnVersion", "1.0");
            } else {
                Logger.error("GcfProviderSettingsManager", "Fail to get consent data");
            }
            // The observer is registered even when the object was empty.
            this.registerObserver(context, Settings.Secure.getUriFor("mas_gcf_consents"), false);
            LogHelper.logChunked("GcfProviderSettingsManager", "update - country: " + country + ", pa:" + personalized + ", tp:" + thirdParty + ", consentTime: " + consentTime + ", pnVersion: " + pnVersion);
        } catch (Exception e) {
            Logger.error("GcfProviderSettingsManager", e.getMessage());
        }
    }

    @Override
    public void saveConsent(Context context, String country, boolean personalized, boolean thirdParty, String pnVersion, long consentTime) {
        try {
            // The whole object is read and rewritten, so other countries' keys are carried over
            // unchanged.
            String providerValue = readSettings(context);
            JSONObject rootObj = new JSONObject(providerValue);
            rootObj.put(country + "Pa", personalized);
            rootObj.put(country + "Tp", thirdParty);
            rootObj.put(country + "ConsentPnVersion", pnVersion);
            rootObj.put(country + "ConsentTime", consentTime);
            writeSettings(context, rootObj.toString());
        } catch (JSONException | SecurityException e) {
            Logger.error("GcfProviderSettingsManager", e.getMessage());
        }

        setDirty(true);
        LogHelper.logChunked("GcfProviderSettingsManager", "setDirty after saveValue");
    }


    public void writeSettings(Context context, String settingValue) {
        String key = "mas_gcf_consents";
        ContentResolver resolver = context.getContentResolver();
        Settings.Secure.putString(resolver, key, settingValue);
    }

    public String readSettings(Context context) {
        String key = "mas_gcf_consents";
        ContentResolver resolver = context.getContentResolver();
        String settingValue = Settings.Secure.getString(resolver, key);
        // A missing setting is treated as "{}", so the JSONObject constructors never receive null.
        if (settingValue == null) {
            settingValue = "{}";
        }
        return settingValue;
    }
}
