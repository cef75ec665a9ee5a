/*
 * Gson model of a guild and its voice channels, filled from guild_id, guild_icon, guild_name and
 * voice_channels; DiscordGuild builds its icon URL from the id and icon hash.
 */
package com.samsung.android.game.gamehome.discord.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DiscordVoiceGuild {
    @SerializedName("guild_id")
    private String guildId;

    @SerializedName("guild_icon")
    private String guildIcon;

    public String getGuildId() {
        return guildId;
    }

    public String getGuildIcon() {
        return guildIcon;
    }

    public void setGuildId(String guildId) {
        this.guildId = guildId;
    }

    /**
     * Stays null when the JSON lacks voice_channels and no setter has run, so callers get null
     * rather than an empty list.
     */
    @SerializedName("voice_channels")
    private List<DiscordVoiceChannel> mDiscordVoiceChannels = null;

    @SerializedName("guild_name")
    private String guildName;

    public List<DiscordVoiceChannel> getDiscordVoiceChannels() {
        return mDiscordVoiceChannels;
    }

    public void setDiscordVoiceChannels(List<DiscordVoiceChannel> discordVoiceChannels) {
        mDiscordVoiceChannels = discordVoiceChannels;
    }


    public String getGuildName() {
        return guildName;
    }

    public void setGuildName(String guildName) {
        this.guildName = guildName;
    }

    public String getIconUrl() {
        return DiscordGuild.getIconUri(getGuildId(), getGuildIcon());
    }
}
