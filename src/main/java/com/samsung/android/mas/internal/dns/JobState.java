/*
 * Mutable state passed through one chain run. It holds two failure flags, set by CzadvJob and
 * SaAccessTokenJob and read by DnsJob, plus the AdIdInfo that DnsJob stores. Its fields are not
 * synchronized; the chain hands it from job to job.
 */
package com.samsung.android.mas.internal.dns;

import com.samsung.android.mas.internal.ifa.AdIdInfo;

public class JobState {
    private boolean czadvFailed = false;
    private boolean accessTokenFailed = false;
    private AdIdInfo adIdInfo;

    public AdIdInfo getAdIdInfo() {
        return adIdInfo;
    }

    public void setCzadvFailed(boolean czadvFailed) {
        this.czadvFailed = czadvFailed;
    }

    public void setAdIdInfo(AdIdInfo adIdInfo) {
        this.adIdInfo = adIdInfo;
    }

    public boolean isAccessTokenFailed() {
        return accessTokenFailed;
    }

    public void setAccessTokenFailed(boolean accessTokenFailed) {
        this.accessTokenFailed = accessTokenFailed;
    }

    public boolean isCzadvFailed() {
        return czadvFailed;
    }
}
