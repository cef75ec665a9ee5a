package com.samsung.android.mas.internal.model;

/**
 * What one ad request and its winning bid say about the ads built from them: filled by the
 * request builders and by AdResponseDispatcher, read by the ad formats and the ad event builders.
 */
public class AdInfo2 {
    public String id;
    public String ifa;
    public int lmt;
    public String tagId;
    public String placementId;
    public String appId;
    public String requestId;
    public String app;
    public String contentId;
    public String ipAppTitle;
    public Integer adLoadToImpTime;
    /** The bid's ad type, e.g. "native video". */
    public String adType;
    public String bidId;
    /** The bid's product, e.g. "roadblock" or "pmp" (see AdSourceType). */
    public String product;
    public boolean omSdkEnabled;
}
