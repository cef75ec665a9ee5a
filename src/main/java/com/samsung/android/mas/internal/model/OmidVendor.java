/*
 * Read-only vendor key and verification parameters, carried by TrackingEvent under the JSON key
 * "ext".
 */
package com.samsung.android.mas.internal.model;

public class OmidVendor {
    private String vendorKey;

    private String verificationParameters;

    public String getVendorKey() {
        return vendorKey;
    }

    public String getVerificationParameters() {
        return verificationParameters;
    }
}
