/*
 * Pairs an access token with an API server URL. Gson writes them under the keys access_token and
 * api_server_url. Both values are set once in the constructor and exposed only through getters.
 */
package com.samsung.android.game.gamehome.discord.network;

import com.google.gson.annotations.SerializedName;

public class SamsungAccountTokenUrlJson
{
    @SerializedName("access_token")
    private String mAccessToken;

    @SerializedName("api_server_url")
    private String mApiServerUrl;

    public SamsungAccountTokenUrlJson(String accessToken, String apiServerUrl)
    {
        mAccessToken = accessToken;
        mApiServerUrl = apiServerUrl;
    }

    public String getAccessToken()
    {
        return mAccessToken;
    }

    public String getApiServerUrl()
    {
        return mApiServerUrl;
    }
}
