/*
 * Reports a package start or stop; the two constants are intent extra keys for the package name
 * and the start flag.
 */
package com.samsung.android.game.gamehome.discord.presences;

import android.content.Context;

public interface IPrecenceReporterPolicy {
    String IDS_DISCORD_PRESENCE_PACKAGE = "disccord_presence_package";
    String IDS_DISCORD_PRESENCE_STATE = "discord_presence_state";

    void reportPresence(Context context, String packageName, boolean isStart);
}
