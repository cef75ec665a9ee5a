/*
 * Receives the error, info and verbose log lines once it is registered through
 * RewardsSDK.setCustomLog.
 */
package com.samsung.android.sdk.rewardssdk;

import androidx.annotation.Keep;

@Keep
public interface CustomLog {
    void e(String tag, String msg);

    void i(String tag, String msg);

    void v(String tag, String msg);
}
