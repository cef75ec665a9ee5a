/*
 * Application extension with three constructors for three uses: a title with an area id, a set of
 * creative, campaign and line-item ids, or a weather condition. Fields the chosen constructor does
 * not set stay null.
 */
package com.samsung.android.mas.internal.adrequest.request.model;

public class Ext {
    private String title;
    private String areaid;
    private String weather;
    private String companyid;
    private String brandid;

    public Ext(String title, String areaid) {
        this.title = title;
        this.areaid = areaid;
    }

    public Ext(String creativeId, String campaignId, String lineItemId) {
        // The ids map by position: creativeId to areaid, campaignId to companyid, lineItemId to
        // brandid.
        areaid = creativeId;
        companyid = campaignId;
        brandid = lineItemId;
    }

    public Ext(String weatherCondition) {
        weather = weatherCondition;
    }
}
