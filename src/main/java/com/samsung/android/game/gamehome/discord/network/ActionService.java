/*
 * Retrofit interface for the Discord HTTP calls: the signed-in profile, recent activities,
 * friends' presences, posting the game status and listing discoverable guilds. Each call that
 * needs a user token takes it as the Authorization header value. The GET calls carry a fixed
 * Cache-Control max-age header.
 */
package com.samsung.android.game.gamehome.discord.network;

import com.samsung.android.game.gamehome.discord.network.model.DiscordFriendActivity;
import com.samsung.android.game.gamehome.discord.network.model.DiscordPresencesReport;
import com.samsung.android.game.gamehome.discord.network.model.DiscordProfile;
import com.samsung.android.game.gamehome.discord.network.model.DiscordRecents;
import com.samsung.android.game.gamehome.discord.network.model.DiscordTopGuilds;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ActionService
{
    String AUTHORIZATION = "Authorization";

    /**
     * Max-age values are in seconds, as HTTP Cache-Control defines them: 121 here, and 7201 and
     * 1441 below.
     */
    String TWO_MINUTES_CUSTOM_CACHE = "Cache-Control: max-age=121";

    String FIVE_DAYS_CUSTOM_CACHE = "Cache-Control: max-age=7201";

    String ONE_DAY_CUSTOM_CACHE = "Cache-Control: max-age=1441";

    /**
     * This path has no leading slash, so Retrofit resolves it relative to the base URL. The paths
     * below start with a slash and resolve from the host root.
     */
    @Headers(ONE_DAY_CUSTOM_CACHE)
    @GET("api/users/@me")
    Call<DiscordProfile> getMe(@Header(AUTHORIZATION) String token);

    @Headers(TWO_MINUTES_CUSTOM_CACHE)
    @GET("/api/v6/activities?with_users=true&with_applications=true")
    Call<List<DiscordRecents>> getRecentActivities(@Header(AUTHORIZATION) String token);

    @Headers(TWO_MINUTES_CUSTOM_CACHE)
    @GET("/api/v6/presences")
    Call<DiscordFriendActivity> getFriendsPresences(@Header(AUTHORIZATION) String token);

    @Headers({"Content-Type:application/json"})
    @POST("/api/v6/presences")
    Call<Void> setGameStatus(@Header(AUTHORIZATION) String token, @Body DiscordPresencesReport submit);

    /**
     * This is the only call without an Authorization header, and its query caps the page at 10
     * guilds.
     */
    @Headers(FIVE_DAYS_CUSTOM_CACHE)
    @GET("/api/v6/discoverable-guilds?limit=10")
    Call<DiscordTopGuilds> getTopGuilds();
}
