/*
 * Describes one consent backend where every method has a neutral default: version "1.0", empty
 * strings, false, zero time and no-op writes. An implementation therefore overrides only what it
 * actually stores, and unsupported calls return those values.
 */
package com.samsung.android.mas.internal.cmp;

/**
 * Strategy interface for consent storage operations.
 */
public interface ConsentStore {

    default String getConsentVersion() {
        return "1.0";
    }

    default void saveConsent(boolean personalized, boolean thirdParty, String pnVersion) {
    }

    default void setCountry(String country) {
    }

    default String getConsentString() {
        return "";
    }

    default boolean isThirdPartyConsented() {
        return false;
    }

    default long getConsentTime() {
        return 0L;
    }

    default boolean isPersonalizedConsented() {
        return false;
    }

    default void reset() {
    }

    default void saveConsentPayload(String data) {
    }

    default String getCountry() {
        return "";
    }

    default void clearDirtyFlag() {
    }

}
