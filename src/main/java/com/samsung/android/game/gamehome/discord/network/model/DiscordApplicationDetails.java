/*
 * Gson model of a Discord application: id, name, icon hash, description, summary, guild id, the
 * embedded guild and the third-party SKUs. ApplicationRepository keys its maps by the id and reads
 * the SKUs to find an Android package name.
 */
package com.samsung.android.game.gamehome.discord.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DiscordApplicationDetails
{
    @SerializedName("id")
    private String mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("icon")
    private String mIcon;

    @SerializedName("description")
    private String mDescription;

    @SerializedName("guild_id")
    private String mGuildId;

    @SerializedName("summary")
    private String mSummary;

    @SerializedName("guild")
    private DiscordGuild mGuildEntity;

    @SerializedName("third_party_skus")
    private List<DiscordSku> mSku;

    public List<DiscordSku> getSku()
    {
        return mSku;
    }

    public String getIconUrl()
    {
        // Builds the CDN icon path from the application id and the icon hash, e.g. id 42 and icon
        // abc give icons/42/abc.png.
        return "https://cdn.discordapp.com/icons/" + getId() + "/" + getIcon() + ".png";
    }

    public String getGuildId()
    {
        return mGuildId;
    }

    public DiscordGuild getGuildEntity()
    {
        return mGuildEntity;
    }

    public String getDescription()
    {
        return mDescription;
    }

    public String getName()
    {
        return mName;
    }

    public String getId()
    {
        return mId;
    }

    public String getIcon()
    {
        return mIcon;
    }

    public String getSummary()
    {
        return mSummary;
    }

    @Override
    public String toString()
    {
        return " " + mName;
    }
}
