package com.samsung.android.mas.internal.korconsentupdate;

/**
 * Hears how a Korean consent update ended.
 */
public interface ConsentUpdateListener {
    /**
     * @param updateType the primary (personalized ads) consent, 1 given or 0 refused
     * @param apiResult the secondary (third-party) consent, 1 given or 0 refused
     */
    void onConsentUpdated(int updateType, int apiResult);

    void onConsentUpdateFailed();
}
