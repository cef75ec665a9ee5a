/*
 * Bid response extension carrying a flag for OM SDK measurement support.
 */
package com.samsung.android.mas.internal.adrequest.response;

public class OmSdkExtension {
    private boolean omSdkSupport;

    public boolean isOmSdkSupport() {
        return omSdkSupport;
    }
}
