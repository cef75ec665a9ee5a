package com.samsung.android.game.gamehome.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import logging.LogUtil

import com.samsung.android.game.gamehome.app_domain.usecase.gamemute.ShowVolumeControlPopupUseCase
import com.samsung.android.game.gamehome.service.VolumeControlService

import app.di.AppComponent2

import entrypoint.GameToolsEntryPoint

import com.samsung.android.game.gamehome.settings.respository.SettingRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager

/**
 * Handles only the game tools volume-change broadcast by showing the volume control pop-up.
 */
class GameToolsEventReceiver : BroadcastReceiver() {
    private lateinit var showVolumeControlPopupUseCase: ShowVolumeControlPopupUseCase
    private lateinit var applicationScope: CoroutineScope

    @Volatile
    private var initialized = false
    private val lock = Any()

    private suspend fun showVolumeControlPopup(intent: Intent) {
        LogUtil.debug("showVolumeControlPopupUseCase")

        // When the extra is absent, the stream type passed on is 0.
        val streamType = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", 0)
        // A failure from the pop-up is swallowed without logging; only success is logged.
        runCatching {
            showVolumeControlPopupUseCase.showPopup(streamType, VolumeControlService::class.java)
        }.onSuccess {
            LogUtil.debug("Done")
        }
    }

    fun initDependencies(context: Context?, intent: Intent?) {
        if (!initialized) {
            synchronized(lock) {
                if (!initialized) {
                    val hiltEntryPoint = BroadcastReceiverComponentManager.generatedComponent(context) as GameToolsEntryPoint as AppComponent2
                    showVolumeControlPopupUseCase = ShowVolumeControlPopupUseCase(
                        hiltEntryPoint.contextHolder.context,
                        hiltEntryPoint.provideGosHelper(),
                        hiltEntryPoint.settingRepositoryProvider.get() as SettingRepository
                    )
                    applicationScope = hiltEntryPoint.applicationScopeProvider.get() as CoroutineScope
                    initialized = true
                }
            }
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        initDependencies(context, intent)

        // The null checks come after dependency setup, so a null context still reaches
        // initDependencies.
        when {
            context == null -> {
                LogUtil.error("Context is null")
                return
            }
            intent == null -> {
                LogUtil.error("Intent is null")
                return
            }
        }

        when {
            // A null action compares unequal here, so such intents are ignored.
            intent.action.equals(
                "com.samsung.android.game.action.GAME_TOOLS.VOLUME_CHANGED",
                ignoreCase = false
            ) -> {
                // Runs on the main dispatcher so the pop-up is started from the main thread.
                applicationScope.launch(Dispatchers.Main) {
                    showVolumeControlPopup(intent)
                }
            }
        }
    }
}
