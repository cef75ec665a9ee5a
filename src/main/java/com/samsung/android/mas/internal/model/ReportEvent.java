/*
 * One asset event of an ad load: AdLoadTimer fills either a bid id with an elapsed time, or a bid
 * id with a URL and an elapsed time of -1.
 */
package com.samsung.android.mas.internal.model;

public class ReportEvent {
    private long elapsedtime;
    private String bidid;
    private String url;

    public void setElapsedtime(long elapsedtime) {
        this.elapsedtime = elapsedtime;
    }

    public void setBidid(String bidid) {
        this.bidid = bidid;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
