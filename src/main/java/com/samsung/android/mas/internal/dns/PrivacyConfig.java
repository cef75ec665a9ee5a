/*
 * Process-wide holder of the values DNS requests need: access token, client ID, a USA or NON-USA
 * country label, consent state and whether SA info was provided. getInstance creates the single
 * instance lazily under the class lock. Setters come in pairs. One takes a country string and
 * stores it unchanged. The other takes a mobile country code and converts it through
 * toCountryName.
 */
package com.samsung.android.mas.internal.dns;

public class PrivacyConfig {

    private static PrivacyConfig instance;

    private volatile String countryCode;

    /**
     * Boxed so that never set can be told apart from false; isConsentAgreed treats unset as false.
     */
    private volatile Boolean consentAgreed;

    private String clientId;

    private volatile String accessToken;

    private boolean saInfoProvided;

    private PrivacyConfig() {}

    public static synchronized PrivacyConfig getInstance() {
        if (instance == null) {
            instance = new PrivacyConfig();
        }
        return instance;
    }

    public void setAccessTokenClientIdAndCountry(
            String accessToken, String clientId, String country) {
        this.accessToken = accessToken;
        this.clientId = clientId;
        this.countryCode = country;
    }

    public void setClientIdAndCountry(String clientId, String country) {
        this.clientId = clientId;
        this.countryCode = country;
    }

    /**
     * Only null counts as missing; an empty token string still reports true.
     */
    public boolean hasAccessToken() {
        return this.accessToken != null;
    }

    public void setSaInfoProvided(boolean saInfoProvided) {
        this.saInfoProvided = saInfoProvided;
    }

    public boolean isSaInfoProvided() {
        return saInfoProvided;
    }

    /**
     * "A" sets true and any other string sets false, while null leaves the previous value: after
     * "A" then null, consent is still agreed.
     */
    public void setConsentAgreed(String response) {
        if (response != null) {
            this.consentAgreed = "A".equals(response);
        }
    }

    public boolean isConsentAgreed() {
        if (this.consentAgreed != null) {
            return this.consentAgreed;
        } else {
            return false;
        }
    }

    public void setClientIdAndCountryCode(String clientId, int mcc) {
        this.clientId = clientId;
        this.countryCode = toCountryName(mcc);
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setAccessTokenClientIdAndCountryCode(
            String accessToken, String clientId, int countryCode) {
        this.accessToken = accessToken;
        this.clientId = clientId;
        this.countryCode = toCountryName(countryCode);
    }

    public String getClientId() {
        return clientId;
    }

    // Mobile country codes 310-316 belong to the United States.
    private static String toCountryName(int mcc) {
        // Example: 310 and 316 give USA, while 317 or 0 give NON-USA.
        if (mcc >= MCC_USA_MIN && mcc <= MCC_USA_MAX) {
            return COUNTRY_CODE_USA;
        }
        return COUNTRY_CODE_NON_USA;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * Also true when a string setter stored "USA" directly; false while no country has been set.
     */
    public boolean isUsa() {
        return COUNTRY_CODE_USA.equals(countryCode);
    }

    private static final int MCC_USA_MIN = 310;
    private static final int MCC_USA_MAX = 316;
    private static final String COUNTRY_CODE_USA = "USA";
    private static final String COUNTRY_CODE_NON_USA = "NON-USA";
}
