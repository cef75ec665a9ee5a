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

    /**
     * openCcpaPortal method. Opens the CCPA (California privacy) page.
     */
    void openCcpaPortal();

    /**
     * openCcpaPortal method. Opens the CCPA page; by default the flag is not used.
     *
     * @param useCustomTab whether to open the page in a custom tab
     */
    default void openCcpaPortal(boolean useCustomTab) {
        openCcpaPortal();
    }

}
