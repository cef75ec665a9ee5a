/*
 * Callback for a finished ad load task; AdLoader2 treats error 0 with a non-null ad as success.
 */
package com.samsung.android.mas.internal;

import com.samsung.android.mas.ads.NativeAd;

public interface AdTaskCallback {
    void onTaskCompleted(NativeAd nativeAd, int error);
}
