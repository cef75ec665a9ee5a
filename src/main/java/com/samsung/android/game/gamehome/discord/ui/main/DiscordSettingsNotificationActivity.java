/*
 * Settings activity subclass adding no behavior; its onCreate only calls the parent's onCreate.
 */
package com.samsung.android.game.gamehome.discord.ui.main;

import android.os.Bundle;

public class DiscordSettingsNotificationActivity extends DiscordSettingsActivity
{
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }
}
