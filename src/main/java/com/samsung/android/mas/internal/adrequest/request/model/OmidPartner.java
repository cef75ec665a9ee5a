package com.samsung.android.mas.internal.adrequest.request.model;

/*package-private*/ class OmidPartner {
    /**
     * Name and version can only be written through this class; it has no readers for them.
     */
    private String omidpn;
    private String omidpv;

    /**
     * Set omid partner name.
     */
    /*package-private*/ void setOmidPartnerName(String omidpn) {
        this.omidpn = omidpn;
    }

    /**
     * Set omid partner version.
     */
    /*package-private*/ void setOmidPartnerVersion(String omidpv) {
        this.omidpv = omidpv;
    }
}
