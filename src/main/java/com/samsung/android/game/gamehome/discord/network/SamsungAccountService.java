/*
 * Retrofit interface for two account-server GET calls that share one header set: device, locale,
 * SIM, app and client details, plus the device GUID and access token. getDiscordToken also sends a
 * token_type query. Both calls parse the reply into SamsungAccountStatusGuid, whose result code
 * tells success or the unlinked state.
 */
package com.samsung.android.game.gamehome.discord.network;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface SamsungAccountService
{
    /**
     * Tells caches not to store or reuse responses, so each call reaches the server.
     */
    String NO_CACHE = "Cache-Control: no-cache, no-store, max-age=0, must-revalidate";

    /**
     * Retrofit leaves out a header or query parameter whose argument is null.
     */
    @Headers({"Content-Type: application/json", NO_CACHE})
    @GET("/v1/user/3rdparty/accesstoken")
    Call<SamsungAccountStatusGuid> getDiscordToken(
            @Header("TZ") String timezone,
            @Header("DM") String device,
            @Header("OV") String osVersion,
            @Header("AV") String appVersion,
            @Header("AN") String appName,
            @Header("DL") String deviceLocale,

            @Header("MC") String simMcc,
            @Header("MN") String simMnc,
            @Header("UI") String uiServerUrl,
            @Header("CS") String clientSecret,

            @Header("GD") String deviceGuid,
            @Header("AT") String accessToken,

            @Query("api_server_url") String apiServerUrl,
            @Query("app_type") String appType,
            @Query("token_type") String tokenType
    );

    /**
     * Takes the same headers and queries as getDiscordToken, except token_type.
     */
    @Headers({"Content-Type: application/json", NO_CACHE})
    @GET("/v1/user/3rdparty/link/status")
    Call<SamsungAccountStatusGuid> getLinkStatus(
            @Header("TZ") String timezone,
            @Header("DM") String device,
            @Header("OV") String osVersion,
            @Header("AV") String appVersion,
            @Header("AN") String appName,
            @Header("DL") String deviceLocale,

            @Header("MC") String simMcc,
            @Header("MN") String simMnc,
            @Header("UI") String uiServerUrl,
            @Header("CS") String clientSecret,

            @Header("GD") String deviceGuid,
            @Header("AT") String accessToken,

            @Query("api_server_url") String apiServerUrl,
            @Query("app_type") String appType
    );

}
