/*
 * Gson model of one recent-activity entry from getRecentActivities: application id, user id and
 * user, update time text, duration and the embedded application details.
 * ApplicationRepository.updatePackageMapRecent reads only the embedded application.
 */
package com.samsung.android.game.gamehome.discord.network.model;

import com.google.gson.annotations.SerializedName;

public class DiscordRecents
{
    @SerializedName("application_id")
    private String mApplicationId;

    @SerializedName("user_id")
    private String mUserId;

    @SerializedName("user")
    private DiscordUser mUser;

    @SerializedName("updated_at")
    private String mUpdatedAt;

    /**
     * This is a primitive int, so an absent duration reads as 0.
     */
    @SerializedName("duration")
    private int mDuration;

    @SerializedName("application")
    private DiscordApplicationDetails mApplication;

    public DiscordUser getUser()
    {
        return mUser;
    }

    public void setUser(DiscordUser mUser)
    {
        this.mUser = mUser;
    }

    public int getDuration()
    {
        return mDuration;
    }

    public String getUserId()
    {
        return mUserId;
    }

    public String getApplicationId()
    {
        return mApplicationId;
    }

    public String getUpdatedAt()
    {
        return mUpdatedAt;
    }

    public DiscordApplicationDetails getApplication()
    {
        return mApplication;
    }
}
