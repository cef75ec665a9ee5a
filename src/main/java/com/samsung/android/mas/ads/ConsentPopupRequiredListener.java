package com.samsung.android.mas.ads;

/**
 * Result of MobileAdService.requestConsentStatus: whether the app must show a consent popup.
 */
public interface ConsentPopupRequiredListener {
    void onConsentPopupRequired();

    /**
     * The GCF v4 popup is required; a listener that knows no GCF v4 popup hears that a consent
     * popup is required.
     */
    default void onConsentGcfV4PopupRequired() {
        onConsentPopupRequired();
    }

    void onConsentPopupNotRequired();

    void onFailedToGetConsentStatus();
}
