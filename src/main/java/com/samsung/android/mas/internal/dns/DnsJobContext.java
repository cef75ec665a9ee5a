/*
 * Carries state through one chain run: the ad ID info and two flags, one for whether an update is
 * needed and one for whether the Czadv fetch failed. The same instance reaches every job and the
 * completion callback.
 */
package com.samsung.android.mas.internal.dns;

import com.samsung.android.mas.internal.ifa.AdIdInfo;

public class DnsJobContext {
    private boolean needsUpdate = false;
    private boolean czadvFailed = false;

    private AdIdInfo adIdInfo;

    public DnsJobContext() {
    }

    public AdIdInfo getAdIdInfo() {
        return this.adIdInfo;
    }

    public void setAdIdInfo(AdIdInfo adIdInfo) {
        this.adIdInfo = adIdInfo;
    }

    public void setNeedsUpdate(boolean needsUpdate) {
        this.needsUpdate = needsUpdate;
    }

    public boolean isNeedsUpdate() {
        return needsUpdate;
    }

    public void setCzadvFailed(boolean failed) {
        this.czadvFailed = failed;
    }

    public boolean isCzadvFailed() {
        return czadvFailed;
    }
}
