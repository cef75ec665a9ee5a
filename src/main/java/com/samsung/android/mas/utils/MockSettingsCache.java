/*
 * Caches the mock device values from developer settings in a lazily built singleton, so callers
 * read fields instead of preferences. Building the instance registers it as a listener on
 * TestModePrefs. Any change there drops the singleton, and the next getInstance builds a fresh one
 * that reloads the current values.
 */
package com.samsung.android.mas.utils;

import android.content.Context;
import android.content.SharedPreferences;

public final class MockSettingsCache implements SharedPreferences.OnSharedPreferenceChangeListener {
    static MockSettingsCache instance;
    private String mockMccMnc;
    private String mockCountry;
    private String mockCarrierName;
    private String mockDeviceModel;
    private String mockOsVersion;
    private boolean mockActive;

    private void load(Context context) {
        DevSettingsManager settings = new DevSettingsManager(context);
        mockActive = settings.isMockEnabled();
        // The five values are read only when mock mode is on; otherwise they stay null and
        // isMockActive reports false.
        if (mockActive) {
            mockMccMnc = settings.getCustomAppId();
            mockCountry = settings.getCustomCarrier();
            mockCarrierName = settings.getCustomDeviceId();
            mockDeviceModel = settings.getCustomCountry();
            mockOsVersion = settings.getCustomApiKey();
        }
    }

    public static synchronized MockSettingsCache getInstance(Context context) {
        if (instance == null) {
            instance = new MockSettingsCache(context);
        }
        return instance;
    }

    public String getMockCarrierName() {
        return mockCarrierName;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // The singleton is dropped rather than reloaded in place, so a caller still holding the
        // old instance keeps the old values.
        reset();
    }

    private void reset() {
        synchronized (MockSettingsCache.class) {
            instance = null;
        }
    }

    private MockSettingsCache(Context context) {
        TestModePrefs.registerChangeListener(context, this);
        load(context);
    }

    public String getMockDeviceModel() {
        return mockDeviceModel;
    }

    public String getMockCountry() {
        return mockCountry;
    }

    public String getMockOsVersion() {
        return mockOsVersion;
    }

    public String getMockMccMnc() {
        return mockMccMnc;
    }

    /**
     * Autoboxes the primitive field, so the result is never null.
     */
    public Boolean isMockActive() {
        return mockActive;
    }

}
