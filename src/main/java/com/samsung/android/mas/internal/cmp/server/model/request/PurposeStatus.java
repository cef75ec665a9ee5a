/*
 * Write-only model of one purpose group's state: a group id plus two Boolean flags, so null stays
 * distinct from false.
 */
package com.samsung.android.mas.internal.cmp.server.model.request;

public class PurposeStatus {
    private String groupId;
    private Boolean liStatus;
    private Boolean status;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setLiStatus(Boolean liStatus) {
        this.liStatus = liStatus;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }
}
