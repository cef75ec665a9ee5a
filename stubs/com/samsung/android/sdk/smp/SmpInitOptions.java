/*
 * Part of the stand-in for the Samsung Marketing Platform (SMP) push SDK, whose implementation the
 * tree lacks (only its facade Smp, SmpFeature, SmpFcmService and some pieces stand there). SMP is a
 * marketing push service: it is not rebuilt. This stand-in keeps the SDK's local state (GUID, SMP id,
 * opt-in, push type and token) in shared preferences and answers from it; nothing reaches an SMP
 * server, so no marketing message comes from one.
 */
package com.samsung.android.sdk.smp;

public class SmpInitOptions {
    private SmpConstants.OptInPolicy optInPolicy = SmpConstants.OptInPolicy.DEVICE_BASED;
    private String sppAppId;
    private boolean enableDebugLog;

    public void setOptInPolicy(SmpConstants.OptInPolicy optInPolicy) {
        this.optInPolicy = optInPolicy;
    }

    public SmpConstants.OptInPolicy getOptInPolicy() {
        return optInPolicy;
    }

    public void setSppAppId(String sppAppId) {
        this.sppAppId = sppAppId;
    }

    public String getSppAppId() {
        return sppAppId;
    }

    public void setEnableDebugLog(boolean enableDebugLog) {
        this.enableDebugLog = enableDebugLog;
    }

    public boolean isEnableDebugLog() {
        return enableDebugLog;
    }
}
