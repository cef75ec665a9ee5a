/*
 * Gson model of a Discord guild with its name, image hashes and approximate member and presence
 * counts. It builds CDN image URLs from its id and the icon or banner hash.
 */
package com.samsung.android.game.gamehome.discord.network.model;

import com.google.gson.annotations.SerializedName;

public class DiscordGuild
{
    @SerializedName("id")
    private String mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("icon")
    private String mIcon;

    @SerializedName("description")
    private String mDescription;

    @SerializedName("banner")
    private String mBanner;

    @SerializedName("splash")
    private String mSplash;

    /**
     * The counts are boxed Integers, so a field missing from the JSON stays null rather than 0.
     */
    @SerializedName("approximate_member_count")
    private Integer mMemberCount;

    @SerializedName("approximate_presence_count")
    private Integer mPresenceCount;

    @SerializedName("verification_level")
    private Integer mVerificationLevel;

    public Integer getMemberCount()
    {
        return mMemberCount;
    }

    public Integer getVerificationLevel()
    {
        return mVerificationLevel;
    }

    public String getDescription()
    {
        return mDescription;
    }

    public String getSplash()
    {
        return mSplash;
    }

    public Integer getPresenceCount()
    {
        return mPresenceCount;
    }

    public String getIcon()
    {
        return mIcon;
    }

    public String getBanner()
    {
        return mBanner;
    }

    public String getName()
    {
        return mName;
    }

    public String getId()
    {
        return mId;
    }

    public String getIconUri()
    {
        return getIconUri(getId(), getIcon());
    }

    /**
     * Static so that callers holding only an id and an icon hash can build the same URL, e.g. id 5
     * and icon h give icons/5/h.png.
     */
    public static String getIconUri(String id, String icon)
    {
        return "https://cdn.discordapp.com/icons/" + id + "/" + icon + ".png";
    }

    public String getBannerUri()
    {
        // Banner images use a separate banners path with the same id and hash pattern.
        return "https://cdn.discordapp.com/banners/" + getId() + "/" + getBanner() + ".png";
    }
}
