/*
 * Callback that receives a point count on success, or an error message.
 */
package com.samsung.android.sdk.rewardssdk;

import androidx.annotation.Keep;

@Keep
public interface RewardsGetPointListener {

    void onGetPoint(int point);

    void onError(String errMessage);
}
