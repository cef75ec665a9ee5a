package com.samsung.android.sdk.rewardssdk;

import androidx.annotation.Keep;

/**
 * This interface is used to get City Name.
 */
@Keep
public interface CityNameRequester {
    /**
     * Requests the City Name.
     *
     * @param listener a Callback function to be invoked after the City Name is fetched.
     */
    public void getCityName(OnGetCityNameListener listener);
}
