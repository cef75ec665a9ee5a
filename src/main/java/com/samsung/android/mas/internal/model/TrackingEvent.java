/*
 * One tracking entry: an event code, a URL, an optional offset, an OmidVendor read from the JSON
 * key "ext", and a method field that has no getter.
 */
package com.samsung.android.mas.internal.model;

import com.google.gson.annotations.SerializedName;

public class TrackingEvent {
    private int event;
    private String url;
    private String offset;
    @SerializedName("ext")
    private OmidVendor omVendor;
    private int method;

    public int getEvent() {
        return event;
    }

    public String getOffset() {
        return offset;
    }

    public OmidVendor getOmVendor() {
        return omVendor;
    }

    public String getUrl() {
        return url;
    }
}
