package com.samsung.android.mas.internal.request.model;

/**
 * Only type is set here; the boxed minimum sizes stay null.
 */
public class ImageRequest {
    private Integer type;
    private Integer wmin;
    private Integer hmin;

    public ImageRequest(int type) {
        this.type = type;
    }
}
