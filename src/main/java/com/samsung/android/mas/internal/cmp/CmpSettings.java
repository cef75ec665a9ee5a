/*
 * Holds a process-wide country code and version set by the first initialize call. Later initialize
 * calls are ignored, and getInstance returns null until the first one runs.
 */
package com.samsung.android.mas.internal.cmp;

public class CmpSettings {
    private final String countryCode;
    private final String version;
    private static CmpSettings instance;

    public static void initialize(String countryCode, String version){
        if(instance ==null){
            instance = new CmpSettings(countryCode, version);
        }
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getVersion() {
        return version;
    }

    public CmpSettings(String countryCode, String version) {
        this.countryCode = countryCode;
        this.version = version;
    }

    public static CmpSettings getInstance() {
        return instance;
    }
}
