/*
 * Callback that receives either an access token or a failure message, each with the cpName.
 */
package com.samsung.android.sdk.rewardssdk;

import androidx.annotation.Keep;

@Keep
public interface AccountAccessTokenListener {
    void onSuccess(String accessToken, String cpName);

    void onFail(String errorMessage, String cpName);
}
