package com.samsung.android.mas.internal.request;

public class VideoRequest {

    private String[] mimes; // List of supported types
    private Integer minduration; // Value in seconds
    private Integer maxduration; // Value in seconds
    private int[] protocols; // List of the protocol supported
}
