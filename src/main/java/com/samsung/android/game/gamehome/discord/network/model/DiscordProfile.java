/*
 * Gson model of the signed-in Discord user returned by ActionService.getMe, with a helper that
 * builds the avatar URL. The @Expose marks matter only to a Gson instance configured to exclude
 * unexposed fields.
 */
package com.samsung.android.game.gamehome.discord.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DiscordProfile
{
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("username")
    private String username;

    /**
     * Typed as Object, so any JSON value is accepted; URL building uses its string form.
     */
    @Expose
    @SerializedName("avatar")
    private Object avatar;

    @Expose
    @SerializedName("discriminator")
    private String discriminator;

    @Expose
    @SerializedName("email")
    private String email;

    @Expose
    @SerializedName("flags")
    private Integer flags;

    @Expose
    @SerializedName("verified")
    private Boolean verified;

    @Expose
    @SerializedName("locale")
    private String locale;

    @Expose
    @SerializedName("mfa_enabled")
    private Boolean mfaEnabled;

    public String getUsername()
    {
        return username;
    }

    public Boolean getVerified()
    {
        return verified;
    }

    public String getLocale()
    {
        return locale;
    }

    public Boolean getMfaEnabled()
    {
        return mfaEnabled;
    }

    public String getId()
    {
        return id;
    }

    public Integer getFlags()
    {
        return flags;
    }

    public Object getAvatar()
    {
        return avatar;
    }

    public String getDiscriminator()
    {
        return discriminator;
    }

    public String getEmail()
    {
        return email;
    }

    /**
     * Without an avatar hash, the discriminator picks the default avatar path, e.g. discriminator
     * 0001 gives embed/avatars/0001.png. Otherwise the path is avatars/{id}/{hash}.png.
     */
    public String getAvatarUrl()
    {
        if (getAvatar() == null)
        {
            return "https://cdn.discordapp.com/embed/avatars/" + getDiscriminator() + ".png";
        }
        return "https://cdn.discordapp.com/avatars/" + getId() + "/" + getAvatar() + ".png";
    }
}
