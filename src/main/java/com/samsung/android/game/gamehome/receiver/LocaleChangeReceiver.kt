/*
 * On a locale change broadcast, saves the new default locale string to preferences and
 * re-registers the app's known notification channels so their names are rebuilt in the new
 * language. Known channels are those whose ids appear in the channel info map of
 * ServiceChannelUtil; each is recreated with the importance it already has. Other actions get only
 * the base class handling and a log line.
 */
package com.samsung.android.game.gamehome.receiver

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent

import logging.LogUtil

import com.samsung.android.game.gamehome.service.util.ServiceChannelUtil as NotificationChannels

import app.flow.switching.SettingsRepositoryOps

import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import java.util.Locale

class LocaleChangeReceiver : LocaleChangeReceiverBase() {
    /**
     * Must be assigned before a broadcast arrives; the preference write reaches it through a cast
     * to GameLauncherSettingRepositoryImpl.
     */
    lateinit var settingRepository: SettingsRepositoryOps

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        LogUtil.info("GameLauncher", "LocaleChangeReceiver : onReceive")
        if (Intent.ACTION_LOCALE_CHANGED == intent.action) {
            // Locale.toString gives forms such as en_US, and that string is what gets stored.
            val locale = Locale.getDefault().toString()
            LogUtil.debug("Locale : $locale")
            // The preference write runs in a coroutine of its own and may finish after onReceive
            // returns.
            CoroutineScope(Dispatchers.IO).launch {
                (settingRepository as GameLauncherSettingRepositoryImpl).preferenceSource.putString("pref_key_locale_data", locale)
            }

            val channelsMap = NotificationChannels.channelInfoMap
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // These are the ids of every channel in the map. They filter the channels already
            // registered with the system, so a mapped channel that was never created stays
            // uncreated.
            val matchedChannelId = channelsMap.values.map { it.channelId }

            // Recreate the app's own channels so their names follow the new locale
            notificationManager.notificationChannels.forEach { channel ->
                channel.id?.let { id ->
                    if (matchedChannelId.contains(id)) {
                        // The map key that owns this id is looked up again to get its localized
                        // name; if two entries share an id, the first one found wins.
                        val matchedEnum = channelsMap.entries.find { it.value.channelId == id }?.key
                        // If no key is found, the name falls back to an empty string.
                        val channelName = matchedEnum?.let { NotificationChannels.getChannelName(context, it) } ?: ""
                        // Creating a channel with an existing id updates its name instead of
                        // adding a second channel, and the current importance is passed so the
                        // call does not try to change it.
                        val notificationChannel = NotificationChannel(
                            id,
                            channelName,
                            channel.importance
                        )
                        notificationManager.createNotificationChannel(notificationChannel)
                    }
                }
            }
        }
    }
}
