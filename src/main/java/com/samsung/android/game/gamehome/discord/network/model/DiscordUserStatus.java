/*
 * Presence values Gson parses from the JSON strings online, dnd and idle; DiscordStatus ranks
 * ONLINE above the other two.
 */
package com.samsung.android.game.gamehome.discord.network.model;

import com.google.gson.annotations.SerializedName;

public enum DiscordUserStatus {

    @SerializedName("online") ONLINE,
    @SerializedName("dnd") DND,
    @SerializedName("idle") IDLE;

    public static DiscordUserStatus[] getAll() {
        return new DiscordUserStatus[] {ONLINE, DND, IDLE};
    }
}
