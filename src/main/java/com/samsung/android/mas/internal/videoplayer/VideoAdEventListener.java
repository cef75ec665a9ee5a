/*
 * Receives ad event codes as integers, with an extra integer for events that carry data.
 */
package com.samsung.android.mas.internal.videoplayer;

public interface VideoAdEventListener {

    void onEvent(int videoAdEvent);

    void onEventWithData(int videoAdEvent, int data);
}
