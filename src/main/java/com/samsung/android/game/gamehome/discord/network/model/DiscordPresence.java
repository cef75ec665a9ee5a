/*
 * Gson model of one user's presence: status, activity list, client status, last-modified text and
 * user. DiscordFriendActivity filters instances in place and builds new ones through the setters
 * and addActivities.
 */
package com.samsung.android.game.gamehome.discord.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DiscordPresence
{
    @SerializedName("status")
    private DiscordUserStatus mStatus;

    @SerializedName("activities")
    private List<DiscordActivity> mActivities;

    @SerializedName("client_status")
    private DiscordStatus mClientStatus;

    @SerializedName("last_modified")
    private String mLastModified;

    @SerializedName("user")
    private DiscordUser mUser;

    public void filterSpotify()
    {
        if (this.mActivities != null)
        {
            // Removal goes through the iterator so the list can shrink while it is walked.
            for (Iterator<DiscordActivity> iterator = mActivities.iterator(); iterator.hasNext(); )
            {
                DiscordActivity activity = iterator.next();
                DiscordActivity.Type activityType = activity.getType();
                // Only PLAYING and STREAMING activities stay; every other type is removed, a null
                // type included.
                if (activityType != DiscordActivity.Type.PLAYING && activityType != DiscordActivity.Type.STREAMING)
                {
                    iterator.remove();
                }
            }
        }
    }

    public DiscordUserStatus getStatus()
    {
        return mStatus;
    }

    public List<DiscordActivity> getActivities()
    {
        return mActivities;
    }

    public DiscordStatus getClientStatus()
    {
        return mClientStatus;
    }

    public String getLastModified()
    {
        return mLastModified;
    }

    public DiscordUser getUser()
    {
        return mUser;
    }

    public void setStatus(DiscordUserStatus mStatus)
    {
        this.mStatus = mStatus;
    }

    public void setActivities(List<DiscordActivity> mActivities)
    {
        this.mActivities = mActivities;
    }

    public void setUser(DiscordUser mUser)
    {
        this.mUser = mUser;
    }

    @Override
    public String toString()
    {
        return " " + mUser;
    }

    /**
     * Creates the list on first use, so a presence built with the no-argument constructor can
     * collect activities one at a time, appended in call order.
     */
    public void addActivities(DiscordActivity activity)
    {
        if (this.mActivities == null)
        {
            this.mActivities = new ArrayList<>();
        }
        this.mActivities.add(activity);
    }
}
