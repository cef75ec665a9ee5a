/*
 * Immutable bundle of consent-management settings, set once in the constructor and read by the
 * popup checkers and LanguageChangeChecker.
 */
package com.samsung.android.mas.internal.cmp;

public class CmpConfig {
    public final boolean enabled;
    public final String languageCode;
    public final String defaultLanguage;
    public final String consentKey;
    public final String vendorList;
    public final String configVersion;
    /**
     * Passed to MissingDataCondition and AlwaysDueCondition as their interval; its unit is decided
     * there.
     */
    public final long updateInterval;

    public CmpConfig(boolean enabled, String languageCode, String defaultLanguage,
            String consentKey, String vendorList, String configVersion, long updateInterval) {
        this.languageCode = languageCode;
        this.enabled = enabled;
        this.defaultLanguage = defaultLanguage;
        this.consentKey = consentKey;
        this.vendorList = vendorList;
        this.configVersion = configVersion;
        this.updateInterval = updateInterval;
    }
}
