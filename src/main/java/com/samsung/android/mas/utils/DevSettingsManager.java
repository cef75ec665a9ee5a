/*
 * Wraps a context and exposes developer and test settings as getters and setters that delegate to
 * TestModePrefs and DevLogPrefs, plus a few compound operations. Each accessor's effect is set by
 * the preference call it makes, so that call is the reference for which stored value is read or
 * written. Mock device values are written only after all five are validated. setMockEnabled clears
 * the stored ad configuration and runs the optional clear callback whichever way it switches.
 */
package com.samsung.android.mas.utils;

import android.content.Context;
import android.text.TextUtils;


public class DevSettingsManager {
    /**
     * Optional hook run after the stored ad configuration is cleared; when null, nothing extra
     * runs.
     */
    private Runnable clearCallback;
    private Context context;

    public void clearConfigInfoAndConsents() {
        MasLogger.logDebug("DevSettingsManager", "clearConfigInfoAndConsents");
        AdConfigStore.clearConfigInfo(context);
        if (clearCallback != null) clearCallback.run();
    }

    public void setClearCallback(Runnable clearCallback) {
        this.clearCallback = clearCallback;
    }

    public DevSettingsManager(Context context) {
        this.context = context;
    }

    public void setDebugOverride(boolean enable) {
        TestModePrefs.setUseDevServerUrlForDns(context, enable);
    }

    public boolean isAdTestDevice() {
        return TestModePrefs.getUseDevServerUrlForDns(context);
    }

    /**
     * Stores the string through setTestModeUrl; getStoredToken reads the same value back, and
     * clearMockSettings resets it to null.
     */
    public void setCustomUserId(String adId) {
        TestModePrefs.setTestModeUrl(context, adId);
    }

    public void setPersistentFlag(boolean ads) {
        TestModePrefs.setAdEventToastFlag(context, ads);
    }

    public void setPrivacyFlag(boolean savePrivacySettings) {
        TestModePrefs.setAutoPlayOffFlag(context, savePrivacySettings);
    }

    public void setCustomConfigEnabled(boolean isVerboseMode) {
        TestModePrefs.setSupportFoldDeviceFlag(context, isVerboseMode);
    }

    /**
     * Nulls all five device fields, turns the mock settings flag off and nulls the test-mode URL
     * value; the test-mode flag itself is left as it is.
     */
    public void clearMockSettings() {
        MasLogger.logDebug("DevSettingsManager", "clearMockSettings");
        TestModePrefs.saveDeviceInfo(context, null, null, null, null, null);
        TestModePrefs.setMockSettingsFlag(context, false);
        TestModePrefs.setTestModeUrl(context, (String) null);
    }

    public boolean setMockSettings(String mccMnc, String country, String carrier, String deviceModel, String deviceOsVersion) {
        MasLogger.logDebug("DevSettingsManager", "setMockSettings");
        // Any null or empty argument rejects the whole set and writes nothing; e.g. an empty
        // deviceOsVersion returns false with the preferences untouched.
        if (TextUtils.isEmpty(mccMnc) || TextUtils.isEmpty(country) || TextUtils.isEmpty(carrier) || TextUtils.isEmpty(deviceModel) || TextUtils.isEmpty(deviceOsVersion)) {
            MasLogger.logError("DevSettingsManager", "invalid params!");
            return false;
        }
        // All five values are saved together, then the mock settings flag is set to true.
        TestModePrefs.saveDeviceInfo(context, mccMnc, country, carrier, deviceModel, deviceOsVersion);
        TestModePrefs.setMockSettingsFlag(context, true);
        return true;
    }

    public void setDevLogEnabled(boolean enabled) {
        DevLogPrefs.setDevLogEnabled(context, enabled);
        // Also switches the in-memory DevLogger, which the preference write alone does not change.
        DevLogger.setEnabled(enabled);
    }

    public void setObstructionLogEnabled(boolean enabled) {
        DevLogPrefs.setObstructionLogEnabled(context, enabled);
    }

    public void setDebugPanelEnabled(boolean enabled) {
        TestModePrefs.setAdRequestLogFlag(context, enabled);
    }

    public boolean isTestAdsEnabled() {
        return TestModePrefs.getAdEventToastFlag(context);
    }

    public boolean isSecureModeEnabled() {
        return TestModePrefs.getTestModeUserDisclaimer(context);
    }

    public boolean isObstructionLogEnabled() {
        return DevLogPrefs.isObstructionLogEnabled(context);
    }

    public boolean isPrivacyModeEnabled() {
        return TestModePrefs.getAutoPlayOffFlag(context);
    }

    public boolean isVerboseMode() {
        return TestModePrefs.getSupportFoldDeviceFlag(context);
    }

    public boolean isDebugPanelEnabled() {
        return TestModePrefs.getAdRequestLogFlag(context);
    }

    /**
     * These five getters return, by their delegates, the stored MCC-MNC, CSC, alpha-3 country
     * code, country code and device model.
     */
    public String getCustomAppId() {
        return TestModePrefs.getMccMnc(context);
    }

    public String getCustomCarrier() {
        return TestModePrefs.getCsc(context);
    }

    public String getCustomCountry() {
        return TestModePrefs.getCountryCodeAlpha3(context);
    }

    public String getCustomDeviceId() {
        return TestModePrefs.getCountryCode(context);
    }

    public String getCustomApiKey() {
        return TestModePrefs.getDeviceModel(context);
    }

    public boolean isMockEnabled() {
        return TestModePrefs.getMockSettingsFlag(context);
    }

    public boolean isDevLogEnabled() {
        return DevLogPrefs.isDevLogEnabled(context);
    }

    public void setForceConsent(boolean enable) {
        TestModePrefs.setTestModeUserDisclaimer(context, enable);
    }

    public boolean isSkipConsent() {
        return TestModePrefs.getTestModeFlag(context);
    }

    /**
     * Turning it off also wipes the mock device values; in both cases the stored ad configuration
     * is cleared and the callback runs.
     */
    public void setMockEnabled(boolean enable) {
        TestModePrefs.setTestModeFlag(context, enable);
        if (!enable) {
            clearMockSettings();
        }
        clearConfigInfoAndConsents();
    }

    public String getStoredToken() {
        return TestModePrefs.getTestModeUrl(context);
    }

    /**
     * Takes the text after the last dot of the package name and appends the literal "8.7.1"; e.g.
     * package a.b.app gives "app8.7.1", and a name with no dot is used whole because lastIndexOf
     * returns -1.
     */
    public String getUserAgent() {
        String pk = context.getPackageName();
        String nickName = pk.substring(pk.lastIndexOf('.') + 1);
        return nickName + "8.7.1";
    }
}
