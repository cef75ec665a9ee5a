/*
 * Elapsed-time entry for the ad response as a whole inside an asset report.
 */
package com.samsung.android.mas.internal.report;

public class ResponseInfo {
    private long elapsedtime;

    public void setElapsedTime(long elapsedTime) {
        this.elapsedtime = elapsedTime;
    }
}
