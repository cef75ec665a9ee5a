/*
 * Timing report for one ad request: one response timing plus a list of asset timings, turned into
 * JSON for SdkReport's info field.
 */
package com.samsung.android.mas.internal.report;

import java.util.ArrayList;

public class AssetReport {
    private ResponseInfo responseinfo;
    private ArrayList<AssetInfo> assetinfos;

    public synchronized void addAssetInfo(AssetInfo obj) {
        // The list is created on first add, so it stays null when no asset was recorded.
        if (assetinfos == null) {
            assetinfos = new ArrayList<>();
        }
        assetinfos.add(obj);
    }

    public void setResponseInfo(ResponseInfo obj) {
        responseinfo = obj;
    }
}
