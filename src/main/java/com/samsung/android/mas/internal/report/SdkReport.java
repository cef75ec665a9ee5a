/*
 * Data object for a report about one ad request, filled field by field by SdkReportManager before
 * it is sent. The timestamp comes from AdConfigManager's clock, and the request metrics are kept
 * as a JSON string.
 */
package com.samsung.android.mas.internal.report;

import android.content.Context;

import com.samsung.android.mas.internal.AdConfigManager;
import com.samsung.android.mas.internal.util.JsonConverter;

public class SdkReport {
    /**
     * SdkReportManager creates it with type 0.
     */
    private int reporttype;

    private String requestid;
    private String ifa;
    private String country;
    private String app;
    private String bidid;

    private int reasonCode;
    private long timestamp;
    private String info;

    /**
     * The report type is fixed at construction and has no setter.
     */
    SdkReport(int reportType) {
        this.reporttype = reportType;
    }

    void setReasonCode(int code) {
        this.reasonCode = code;
    }

    void setTimestamp(Context context) {
        this.timestamp = AdConfigManager.getInstance().getCurrentTime(context);
    }

    void setInfo(AssetReport assetReport) {
        // The metrics are stored as JSON text, so the report nests them as a string instead of an
        // object.
        this.info = new JsonConverter().toJson(assetReport);
    }

    void setRequestId(String requestId) {
        this.requestid = requestId;
    }

    void setIfa(String ifa) {
        this.ifa = ifa;
    }

    void setBidid(String bidid) {
        this.bidid = bidid;
    }

    void setCountry(String country) {
        this.country = country;
    }

    void setApp(String app) {
        this.app = app;
    }
}
