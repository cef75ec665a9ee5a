/*
 * Reports presence by starting DiscordPresenceService through an explicit intent that carries the
 * package name and start flag as extras.
 */
package com.samsung.android.game.gamehome.discord.presences;

import android.content.Context;
import android.content.Intent;

import com.samsung.android.game.gamehome.utility.PlatformUtil;

public class ServiceReporterPolicy implements IPrecenceReporterPolicy {

    @Override
    public void reportPresence(Context context, String packageName, boolean isStart) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.samsung.android.game.gamehome.discord.presences.DiscordPresenceService");
        intent.putExtra(IPrecenceReporterPolicy.IDS_DISCORD_PRESENCE_PACKAGE, packageName);
        intent.putExtra(IPrecenceReporterPolicy.IDS_DISCORD_PRESENCE_STATE, isStart);

        // startForegroundService exists only from API 26, and a service started that way must call
        // startForeground shortly after; older releases use plain startService.
        if (PlatformUtil.overOreo()) {
            startForegroundService(context, intent);
        } else {
            startService(context, intent);
        }
    }

    private void startService(Context context, Intent intent) {
        context.startService(intent);
    }

    private void startForegroundService(Context context, Intent intent) {
        context.startForegroundService(intent);
    }
}
