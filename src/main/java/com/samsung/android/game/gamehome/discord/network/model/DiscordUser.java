/*
 * Gson model of a Discord user shown as a game-user child row. Equality and hashing rest on the id
 * alone. When no avatar hash is set, the avatar URL falls back to a default embed image chosen
 * from the discriminator.
 */
package com.samsung.android.game.gamehome.discord.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class DiscordUser implements IChildModel {
    @SerializedName("id")
    private String mId;

    @SerializedName("username")
    private String mUserName;

    @SerializedName("discriminator")
    private String mDiscriminator;

    @SerializedName("avatar")
    private String mAvatar;

    public String getUserName() {
        return mUserName;
    }

    public String getDiscriminator() {
        return mDiscriminator;
    }

    public String getId() {
        return mId;
    }

    public String getAvatar() {
        return mAvatar;
    }

    /**
     * Hashes only the id to stay consistent with equals; a null id hashes to 0.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(mId);
    }

    /**
     * Leaves the id null, and equals treats two null ids as equal.
     */
    public DiscordUser(String userName) {
        mUserName = userName;
    }

    public String getAvatarIconUrl() {
        // Example: no avatar and discriminator "1234" gives 1234 % 5 = 4, the fifth default image;
        // a non-numeric discriminator throws NumberFormatException.
        if (getAvatar() == null && mDiscriminator != null) {
            int discriminator = Integer.valueOf(mDiscriminator) % 5;

            return "https://cdn.discordapp.com/embed/avatars/" + discriminator + ".png";
        }

        return getAvatarIconUrl(getId(), getAvatar());
    }

    public static String getAvatarIconUrl(String userId, String avatarUrl) {
        return "https://cdn.discordapp.com/avatars/" + userId + "/" + avatarUrl + ".png";
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof DiscordUser) {
            DiscordUser that = (DiscordUser)obj;
            return Objects.equals(that.getId(), getId());
        }

        return false;
    }

    @Override
    public String toString() {
        return " " + mUserName;
    }

    @Override
    public int getChildType() {
        return TYPE_GAME_USER;
    }
}
