/*
 * Holds GCF consent values that take effect only when the object is enabled; a disabled instance
 * ignores setConsentInfo, returns a null country and fails validation. It keeps the application
 * context so it can read mock settings when the country is requested.
 */
package com.samsung.android.mas.ads;

import android.content.Context;

import com.samsung.android.mas.internal.cmp.CmpSupport;
import com.samsung.android.mas.utils.MockSettingsCache;
import com.samsung.android.mas.utils.RegionRegistry;

/**
 * Wrapper class for GCF V4 Information.
 */
public class GcfV4ConsentInfo {

    private Context appContext;

    private String country = null;
    private boolean pa = false;
    private boolean tp = false;

    private String consentVersion;
    private String consentId;

    private boolean enabled = false;

    public GcfV4ConsentInfo(Context context, boolean enabled) {
        appContext = context.getApplicationContext();
        this.enabled = enabled;
    }

    /**
     * Overwrites the stored country: a mock setting comes first, then the region registry, and
     * otherwise the value from setConsentInfo remains.
     */
    public String getCountry() {
        if (!enabled) {
            return null;
        }
        MockSettingsCache mockSettingsCache = MockSettingsCache.getInstance(appContext);
        if (mockSettingsCache.isMockActive()) {
            country = mockSettingsCache.getMockDeviceModel();
        } else if (RegionRegistry.isEnabled()) {
            country = RegionRegistry.getCountryName();
        }
        return country;
    }

    public boolean getPa() {
        return pa;
    }

    public boolean getTp() {
        return tp;
    }

    /**
     * Validates the stored country, version and id, so calling getCountry first may change which
     * country is checked.
     */
    public boolean isValidGcfConsentInfo() {
        if (!enabled) {
            return false;
        }
        return CmpSupport.VersionChecker.isVersionValid(
                country,
                consentVersion,
                consentId);
    }

    public void setConsentInfo(String country, boolean pa, boolean tp, String consentVersion, String consentId) {
        if (!enabled) {
            return;
        }

        this.country = country;
        this.pa = pa;
        this.tp = tp;
        this.consentVersion = consentVersion;
        this.consentId = consentId;
    }
}
