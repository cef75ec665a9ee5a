/*
 * Wraps a partner name and version in an OmidPartner stored as ext.
 */
package com.samsung.android.mas.internal.request.model;

class Source {
    private OmidPartner ext = new OmidPartner();

    Source(String pname, String pversion) {
        ext.setPartnerName(pname);
        ext.setPartnerVersion(pversion);
    }
}
