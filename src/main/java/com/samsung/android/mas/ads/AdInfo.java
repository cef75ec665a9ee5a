package com.samsung.android.mas.ads;

/**
 * AdInfo interface
 */
public interface AdInfo {
    /**
     * openPolicyPage method. Opens the ad policy page.
     */
    void openPolicyPage();

    /**
     * shouldHideAdInfo method. Checks whether ad info should be hidden.
     *
     * @return true if ad info should be hidden, otherwise false.
     */
    boolean shouldHideAdInfo();

    /**
     * openPolicyPage method. Does nothing by default.
     *
     * @param fromUser flag passed by the caller
     */
    default void openPolicyPage(boolean fromUser) {
    }

}
