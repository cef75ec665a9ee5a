package com.samsung.android.game.gamehome.discord.network.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson-mapped voice channel of a guild, with the ids of the users in it.
 */
public class DiscordVoiceChannel {
    @SerializedName("channel_id")
    private String channelId;

    @SerializedName("user_ids")
    private List<String> userIds = new ArrayList<>();

    public String getChannelId() {
        return channelId;
    }

    public List<String> getUserIds() {
        return userIds;
    }
}
