package com.samsung.android.game.gamehome.receiver

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import logging.LogUtil

import app.di.AppComponent2

import entrypoint.LocaleChangeEntryPoint

import app.util6.NotificationChannels

import com.samsung.android.game.gamehome.settings.respository.SettingRepository

import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager

import java.util.Locale

/**
 * On a locale change, stores the new locale and renames the app's notification channels.
 */
class LocaleChangeReceiver : BroadcastReceiver() {
    private lateinit var settingRepository: SettingRepository
    private lateinit var applicationScope: CoroutineScope

    @Volatile
    private var initialized = false
    private val lock = Any()

    fun initDependencies(context: Context, intent: Intent?) {
        if (!initialized) {
            synchronized(lock) {
                if (!initialized) {
                    val hiltEntryPoint = BroadcastReceiverComponentManager.generatedComponent(context) as LocaleChangeEntryPoint as AppComponent2
                    settingRepository = hiltEntryPoint.settingRepositoryProvider.get() as SettingRepository
                    applicationScope = hiltEntryPoint.applicationScopeProvider.get() as CoroutineScope
                    initialized = true
                }
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        initDependencies(context, intent)
        LogUtil.info("GameLauncher", "LocaleChangeReceiver : onReceive")
        if (Intent.ACTION_LOCALE_CHANGED == intent.action) {
            // Locale.toString() gives a form like "en_US", which is what gets stored.
            val locale = Locale.getDefault().toString()
            LogUtil.debug("Locale : $locale")
            // The preference write runs in the application scope and may finish after onReceive
            // returns.
            applicationScope.launch {
                (settingRepository as GameLauncherSettingRepositoryImpl).preferences.putString("pref_key_locale_data", locale)
            }

            val channelsMap = NotificationChannels.channels
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Only channels whose ids appear in NotificationChannels are touched; other channels
            // keep their names.
            val matchedChannelId = channelsMap.values.map { it.channelId }

            // Recreate the app's own channels so their names follow the new locale
            notificationManager.notificationChannels.forEach { channel ->
                channel.id?.let { id ->
                    if (matchedChannelId.contains(id)) {
                        val matchedEnum = channelsMap.entries.find { it.value.channelId == id }?.key
                        // Falls back to an empty name only if no name is found for the matched
                        // key.
                        val channelName = matchedEnum?.let { NotificationChannels.getChannelName(context, it) } ?: ""
                        // The existing importance is carried over. Re-creating a channel with an
                        // existing id updates its name, and the user's other settings stay in
                        // place.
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
