/*
 * Receives an ad's loaded time; the implementers here use it as the impression start time.
 */
package com.samsung.android.mas.internal.adformats;

public interface AdLoadedTimeHolder {
    void setAdLoadedTime(long time);
}
