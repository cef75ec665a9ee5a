/*
 * Ten constants naming service notification kinds; INVALID comes first, so its ordinal is zero.
 */
package com.samsung.android.game.gamehome.service.creator;

public enum ServiceNotiID {
    INVALID,
    GAME_TOOLS,
    VOLUME_CONTROL,
    ADD_SHORTCUT,
    GOS_INTENT,
    PLAY_LOG_UPDATE,
    GAMIFICATION,
    INSTANT_PLAYS,
    CLOUD_GAME_DATA_RESTORE,
    DISCORD_PRESENCE,
}
