/*
 * Write-only model of one vendor's state, shaped like PurposeStatus but keyed by vId; its Boolean
 * fields allow null.
 */
package com.samsung.android.mas.internal.cmp.server.model.request;

public class VendorStatus {
    private String vId;
    private Boolean liStatus;
    private Boolean status;

    public void setVId(String vId) {
        this.vId = vId;
    }

    public void setLiStatus(Boolean liStatus) {
        this.liStatus = liStatus;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }
}
