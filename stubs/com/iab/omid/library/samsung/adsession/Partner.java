/*
 * Stand-in for the Open Measurement SDK (com.iab.omid.library.samsung), an ad measurement library
 * that no registry serves. It keeps the session state that the ad SDK drives; it measures and
 * reports nothing.
 */
package com.iab.omid.library.samsung.adsession;

public final class Partner {
    private final String name;
    private final String version;

    private Partner(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public static Partner createPartner(String name, String version) {
        return new Partner(name, version);
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }
}
