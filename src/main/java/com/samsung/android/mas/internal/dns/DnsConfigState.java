/*
 * Process-wide singleton holding the account id, access token, country and dnsSkipped flag that
 * the chain jobs read and write. The country is either given directly or derived from an mcc
 * value, and isUsa compares it with "USA".
 */
package com.samsung.android.mas.internal.dns;

public class DnsConfigState {
    private static DnsConfigState instance = null;

    /**
     * Volatile, so writes are visible to readers on other threads; saInfoProvided and saId below
     * are plain fields.
     */
    private volatile boolean dnsSkipped;
    private volatile String countryCode;
    private volatile String accessToken;

    private boolean saInfoProvided;
    private String saId;

    private DnsConfigState() {
    }

    /**
     * Creates the instance lazily; because the method is synchronized, concurrent first calls get
     * the same object.
     */
    public static synchronized DnsConfigState getInstance() {
        if (instance == null) {
            instance = new DnsConfigState();
        }
        return instance;
    }

    public void setSaInfoProvided(boolean saInfoProvided) {
        this.saInfoProvided = saInfoProvided;
    }

    public boolean isSaInfoProvided() {
        return saInfoProvided;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getSaId() {
        return saId;
    }

    public boolean hasAccessToken() {
        return accessToken != null;
    }

    /**
     * Exact, case-sensitive match, so a code such as "usa" passed to setSaIdAndCountry gives
     * false.
     */
    public boolean isUsa() {
        return "USA".equals(countryCode);
    }

    public boolean isDnsSkipped() {
        return dnsSkipped;
    }

    public void setSaIdAndCountry(String saId, String countryCode) {
        this.saId = saId;
        this.countryCode = countryCode;
    }

    /**
     * The country is derived rather than passed in: mcc 310 gives "USA", and 317 gives "NON-USA".
     */
    public void setSaIdWithZone(String saId, int mcc) {
        this.saId = saId;
        this.countryCode = getCountryFromMcc(mcc);
    }

    public void setAuthAndCountry(String accessToken, String saId, String countryCode) {
        this.accessToken = accessToken;
        this.saId = saId;
        this.countryCode = countryCode;
    }

    public void setAuthAndZone(String accessToken, String saId, int mcc) {
        this.accessToken = accessToken;
        this.saId = saId;
        this.countryCode = getCountryFromMcc(mcc);
    }

    public void setDnsSkipped(boolean dnsSkipped) {
        this.dnsSkipped = dnsSkipped;
    }

    private static String getCountryFromMcc(int mcc) {
        // Inclusive range 310 to 316; every other value, including 0 or a negative number, gives
        // "NON-USA".
        return mcc >= 310 && mcc <= 316 ? "USA" : "NON-USA";
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

}
