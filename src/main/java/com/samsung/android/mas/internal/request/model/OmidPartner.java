/*
 * Holds a partner name and version, set by Source when it is constructed.
 */
package com.samsung.android.mas.internal.request.model;

class OmidPartner {
    private String omidpn;
    private String omidpv;

    void setPartnerName(String value) {
        this.omidpn = value;
    }

    void setPartnerVersion(String value) {
        this.omidpv = value;
    }
}
