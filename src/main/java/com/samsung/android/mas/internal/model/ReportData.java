/*
 * Data holder for a report about a bid and its placement, with identifiers, timestamp, reason code
 * and load info. setInfo converts the AdLoadInfo to a JSON string right away, so later changes to
 * that object do not reach the report.
 */
package com.samsung.android.mas.internal.model;

import com.samsung.android.mas.utils.JsonConverter;

public class ReportData {
    private String bidid;
    private String requestid;
    private String ifa;
    private int lmt;
    private String app;
    private String country;
    private String info;
    private String placementid;
    private long timestamp;
    /**
     * Starts at 0, and this class has no setter that changes it.
     */
    private int reporttype = 0;
    private int reasonCode;


    public void setLmt(int lmt){
        this.lmt = lmt;
    }

    public void setBidid(String bidid){
        this.bidid = bidid;
    }

    public void setApp(String app){
        this.app = app;
    }

    public void setReasonCode(int reasonCode) {
        this.reasonCode = reasonCode;
    }

    public void setTimestamp(long timestamp) {this.timestamp = timestamp;}

    public void setInfo(AdLoadInfo info) {
        this.info = new JsonConverter().toJson(info);
    }

    public void setCountry(String country){
        this.country = country;
    }

    public void setIfa(String ifa){
        this.ifa = ifa;
    }


    public void setPlacementid(String placementid){
        this.placementid = placementid;
    }

    public void setRequestid(String requestid){
        this.requestid = requestid;
    }
}
