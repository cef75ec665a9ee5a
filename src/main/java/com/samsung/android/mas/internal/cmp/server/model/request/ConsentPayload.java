/*
 * Mutable request model holding three status lists: vendor statuses split across two lists and
 * purpose statuses in a third. There are only setters, so nothing in the shown code reads the
 * fields back; each setter replaces its list by reference.
 */
package com.samsung.android.mas.internal.cmp.server.model.request;

import java.util.List;

public class ConsentPayload {
    private List<VendorStatus> googleVendorsStatus;
    private List<VendorStatus> iabVendorsStatus;
    private List<PurposeStatus> purposesStatus;

    public void setGoogleVendorsStatus(List<VendorStatus> googleVendorsStatus) {
        this.googleVendorsStatus = googleVendorsStatus;
    }

    public void setIabVendorsStatus(List<VendorStatus> iabVendorsStatus) {
        this.iabVendorsStatus = iabVendorsStatus;
    }

    public void setPurposesStatus(List<PurposeStatus> purposesStatus) {
        this.purposesStatus = purposesStatus;
    }
}
