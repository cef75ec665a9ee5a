/*
 * Video asset fields filled from JSON; Asset uses only its presence to pick the type.
 */
package com.samsung.android.mas.internal.response;

public class VideoResponse {
    private int width, height;
    private String bitrate, delivery, duration, type, url;
}
