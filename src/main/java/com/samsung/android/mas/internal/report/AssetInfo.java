/*
 * Per-asset timing entry of an asset report, pairing a bid id with an elapsed time.
 */
package com.samsung.android.mas.internal.report;

public class AssetInfo {
    private String bidid;
    private long elapsedtime;

    public void setElapsedTime(long elapsedTime) {
        this.elapsedtime = elapsedTime;
    }

    public void setBidid(String bidid) {
        this.bidid = bidid;
    }
}
