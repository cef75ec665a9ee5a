/*
 * Describes one view of stored consent state. Each method has a default that returns an empty
 * string, 0, false or "1.0", or does nothing, so implementations override only what their storage
 * supports.
 */
package com.samsung.android.mas.internal.cmp;

public interface ConsentSource {

    default String getCountry() {
        return "";
    }

    default long getConsentTime() {
        return 0;
    }

    default boolean isPersonalizedAllowed() {
        return false;
    }

    default boolean isThirdPartyAllowed() {
        return false;
    }

    default void markUpdated() {
    }

    default String getOtVersion() {
        return "";
    }

    default void setPurposeData(String s) {
    }

    default void setConsentData(String country) {
    }

    default String getPnVersion() {
        return "1.0";
    }

    default void saveConsent(boolean isPaAllowed, boolean isTpAllowed, String version) {
    }

    default void reset() {

    }
}
