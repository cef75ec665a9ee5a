/*
 * Collects the timings and asset events of one ad load so they can be serialized into a report.
 * Scalar fields are set one by one. Asset events are appended under the object's monitor, and the
 * copy constructor takes that same monitor while copying the asset list. A copy gets new lists but
 * shares the element objects and the ResponseInfo.
 */
package com.samsung.android.mas.internal.model;

import java.util.ArrayList;
import java.util.List;

public class AdLoadInfo {

    private ResponseInfo responseinfo;
    private long configElapsedTime;
    private long externalConfigElapsedTime;
    private long GAIDValidationTime;
    private long totalElapsedTime;
    private ArrayList<ReportEvent> assetinfos;
    private List<ViewInfo> viewInfos;
    /**
     * Null until markPrefetched sets it to "1".
     */
    private String prefetched;

    public AdLoadInfo() {
    }

    public void setResponseinfo(ResponseInfo responseinfo) {
        this.responseinfo = responseinfo;
    }

    public AdLoadInfo(AdLoadInfo other) {
        this.responseinfo = other.responseinfo;
        this.configElapsedTime = other.configElapsedTime;
        this.externalConfigElapsedTime = other.externalConfigElapsedTime;
        this.GAIDValidationTime = other.GAIDValidationTime;
        this.totalElapsedTime = other.totalElapsedTime;
        // Locking other matches the synchronized addAssetinfo, so no asset is appended while this
        // list is being copied.
        synchronized (other) {
            // Lists are copied only when present, so a null list stays null in the copy.
            if (other.assetinfos != null) {
                this.assetinfos = new ArrayList<>();
                this.assetinfos.addAll(other.assetinfos);
            }
        }
        if (other.viewInfos != null) {
            this.viewInfos = new ArrayList<>();
            this.viewInfos.addAll(other.viewInfos);
        }
        this.prefetched = other.prefetched;
    }

    public synchronized void addAssetinfo(ReportEvent assetinfo) {
        if (assetinfos == null) {
            assetinfos = new ArrayList<>();
        }
        assetinfos.add(assetinfo);
    }

    /**
     * A null argument keeps the current list; otherwise the field is replaced by a fresh copy of
     * the argument.
     */
    public void setViewInfos(List<ViewInfo> viewInfos) {
        if (viewInfos != null) {
            this.viewInfos = new ArrayList<>();
            this.viewInfos.addAll(viewInfos);
        }
    }

    public void setConfigElapsedTime(long configElapsedTime) {
        this.configElapsedTime = configElapsedTime;
    }

    public void markPrefetched() {
        this.prefetched = "1";
    }

    public void setExternalConfigElapsedTime(long externalConfigElapsedTime) {
        this.externalConfigElapsedTime = externalConfigElapsedTime;
    }

    public void setGAIDValidationTime(long GAIDValidationTime) {
        this.GAIDValidationTime = GAIDValidationTime;
    }

    public void setTotalElapsedTime(long totalElapsedTime) {
        this.totalElapsedTime = totalElapsedTime;
    }
}
