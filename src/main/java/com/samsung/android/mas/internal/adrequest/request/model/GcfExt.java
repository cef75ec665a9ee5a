package com.samsung.android.mas.internal.adrequest.request.model;

/**
 * The device ext of a GCF consent request: whether GDPR applies and whether the user is in the EU,
 * each sent as 1 or 0.
 */
class GcfExt {
    private final int gdpr;
    private final int eu;

    GcfExt(boolean isGdpr, boolean isEu) {
        this.gdpr = isGdpr ? 1 : 0;
        this.eu = isEu ? 1 : 0;
    }
}
