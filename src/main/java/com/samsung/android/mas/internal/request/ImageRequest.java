/*
 * Image asset request. Only the minimum width and height are set, and NativeAdRequest passes null
 * for both.
 */
package com.samsung.android.mas.internal.request;

class ImageRequest {

    private String[] mimes;
    private Integer wmin;
    private Integer hmin;
    private Integer w;
    private Integer h;
    private Integer type;

    void setMinSize(Integer wmin, Integer hmin) {
        this.wmin = wmin;
        this.hmin = hmin;
    }
}
