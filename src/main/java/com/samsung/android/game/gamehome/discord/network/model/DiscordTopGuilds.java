/*
 * Gson model of one page of discoverable guilds from ActionService.getTopGuilds: total count,
 * limit, offset and the guild list.
 */
package com.samsung.android.game.gamehome.discord.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DiscordTopGuilds
{
    /**
     * The int fields read as 0 when the JSON omits them, while a missing guild list stays null.
     */
    @SerializedName("total")
    private int mTotal;

    @SerializedName("limit")
    private int mLimit;

    @SerializedName("offset")
    private int mOffset;

    @SerializedName("guilds")
    private List<DiscordGuild> mGuilds;

    public int getTotal()
    {
        return mTotal;
    }

    public int getLimit()
    {
        return mLimit;
    }

    public int getOffset()
    {
        return mOffset;
    }

    public List<DiscordGuild> getGuilds()
    {
        return mGuilds;
    }
}
