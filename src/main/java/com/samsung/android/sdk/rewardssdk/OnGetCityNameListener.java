/*
 * Callback that delivers a city name to its caller once it is obtained.
 */
package com.samsung.android.sdk.rewardssdk;

import androidx.annotation.Keep;

@Keep
interface OnGetCityNameListener {

    void onGetCityName(String cityName);
}
