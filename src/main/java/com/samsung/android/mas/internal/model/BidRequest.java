/*
 * Data holder for a request that carries app, device and bid identifiers, tracker lists and event
 * fields. copy() starts a new request holding the identifying and bid fields only. Trackers,
 * adLoadToImpTime, timezone, timestamp and event type keep their defaults in the copy, so callers
 * set these per event afterward.
 */
package com.samsung.android.mas.internal.model;

import java.util.List;

public class BidRequest {
    private String requestid;
    private String ifa;
    private int lmt;
    private String app;
    private String appVersion;
    private String deviceModelName;
    private String country;
    private List<String> burls;
    /**
     * Boxed, so it stays null until it is set, unlike the int fields, which default to 0.
     */
    private Integer adLoadToImpTime;

    private String adtype;
    private String bidid;
    private List<String> imptrackers;
    private List<Bid> bids;
    private List<String> clicktrackers;
    private List<String> eventtrackers;
    private int timezone;
    private String contentId;

    private String product;
    private String placementid;
    private String IPAppTitle;
    /**
     * Not carried over by copy(), so each copy starts at 0 until setTimestamp is called.
     */
    private long timestamp;
    private int eventtype;


    public BidRequest(){
    }

    /**
     * burls and bids are copied as references, so an in-place change to either list shows in both
     * requests.
     */
    public BidRequest copy(){

        BidRequest request = new BidRequest();
        request.setRequestid(this.requestid);
        request.setIfa(this.ifa);
        request.setLmt(this.lmt);
        request.setApp(this.app);
        request.setAppVersion(this.appVersion);
        request.setDeviceModelName(this.deviceModelName);
        request.setCountry(this.country);
        request.setBurls(this.burls);
        request.setBidid(this.bidid);
        request.setAdtype(this.adtype);
        request.setProduct(this.product);
        request.setPlacementid(this.placementid);
        request.setBids(this.bids);
        request.setContentId(this.contentId);
        request.setIPAppTitle(this.IPAppTitle);

        return request;
    }

    /**
     * Event type is not copied, so a copy reads 0 until this is called.
     */
    public void setEventtype(int eventType){
        this.eventtype = eventType;
    }

    public int getEventtype(){
        return this.eventtype;
    }

    public void setIfa(String ifa){
        this.ifa = ifa;
    }

    public void setImptrackers(List<String> trackers){
        this.imptrackers = trackers;
    }
    public void setEventtrackers(List<String> trackers){
        this.eventtrackers = trackers;
    }

    public void setClicktrackers(List<String> trackers){
        this.clicktrackers = trackers;
    }

    public void setAdLoadToImpTime(Integer adLoadToImpTime) {
        this.adLoadToImpTime = adLoadToImpTime;
    }

    public void setBids(List<Bid> bids){
        this.bids = bids;
    }

    /**
     * The parameter is named requestid, but this sets bidid; requestid has its own setter.
     */
    public void setBidid(String requestid){
        this.bidid = requestid;
    }

    public void setBurls(List<String> burls){
        this.burls = burls;
    }

    public void setAdtype(String adtype){
        this.adtype = adtype;
    }

    public void setLmt(int lmt){

        this.lmt = lmt;
    }

    public void setApp(String app){
        this.app = app;
    }

    public void setTimezone(int timezone){
        this.timezone = timezone;
    }

    public void setAppVersion(String appVersion){
        this.appVersion = appVersion;
    }

    public void setDeviceModelName(String deviceModelName){
        this.deviceModelName = deviceModelName;
    }

    public void setCountry(String country){
        this.country = country;
    }

    public void setContentId(String contentId){
        this.contentId = contentId;
    }

    public void setProduct(String product) {this.product = product;}

    public void setPlacementid(String placementid) {this.placementid = placementid;}
    public void setRequestid(String requestid){
        this.requestid = requestid;
    }

    public void setIPAppTitle(String appTitle) {
        this.IPAppTitle = appTitle;
    }

    public void setTimestamp(long timestamp) {this.timestamp = timestamp;}
}
