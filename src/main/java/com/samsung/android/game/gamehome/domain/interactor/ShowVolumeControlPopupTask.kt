/*
 * Decides, for a volume event, whether to start the volume popup service. It first checks the
 * context, then listens to the foreground app stream from GosService. For each app reported, it
 * tests the stream type, the game mute setting, overlay permission and whether the app counts as a
 * game. When all of these pass, it starts the Service class given in the params and posts success.
 * Otherwise it posts NotSupportedStateException, and a stream failure posts GosErrorException. The
 * subscription is registered with addDisposable, and onRelease ends the GosService subscription.
 */
package com.samsung.android.game.gamehome.domain.interactor

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import androidx.lifecycle.LiveData
import com.samsung.android.game.gamehome.define.SpecialGameInfo
import com.samsung.android.game.gamehome.gos.GosService
import com.samsung.android.game.gamehome.gos.define.ForegroundApp
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.settings.gamelauncher.GameLauncherSettings
import com.samsung.android.game.gamehome.utility.DeviceInfo
import com.samsung.android.game.gamehome.utility.resource.GosErrorException
import com.samsung.android.game.gamehome.utility.resource.NotSupportedStateException
import com.samsung.android.game.gamehome.utility.resource.Resource2
import com.samsung.android.game.gamehome.utility.resource.WrongParamException
import org.koin.core.component.inject

class ShowVolumeControlPopupTask(params: EventParams?) :
    UseCase<Resource2<Unit>, ShowVolumeControlPopupTask.EventParams>(params) {

    /**
     * The context may be null, which doTask rejects with WrongParamException; volumeServiceClazz
     * is the class put into the start Intent.
     */
    data class EventParams(val context: Context?, val streamType: Int, val volumeServiceClazz: Class<*>)

    private val gosService: GosService by inject()
    private val gameLauncherSettings: GameLauncherSettings by inject()

    override fun onRelease() {
        super.onRelease()
        gosService.unsubscribe()
    }

    override fun doTask(eventValue: EventParams): LiveData<Resource2<Unit>> {
        // Returns at once without subscribing to GosService, so no foreground app check happens
        // for a null context.
        if (eventValue.context == null) {
            Logger.e("Context is null")
            liveData.postValue(
                Resource2.error(WrongParamException())
            )
            return liveData
        }

        // A result is posted for every foreground app the stream emits, so observers may receive
        // several results from one call.
        val disposable = gosService.observeForegroundApp()
            .subscribe({ foregroundApp ->
                val isGameMuteOn = gameLauncherSettings.isGameMuteOn()
                val canDrawOverlays = gameLauncherSettings.canDrawOverlays()
                // All four checks must hold; for example, STREAM_RING, or STREAM_MUSIC with game
                // mute off, takes the error branch.
                if (eventValue.streamType == AudioManager.STREAM_MUSIC && isGameMuteOn && isAllowedForegroundApp(foregroundApp) && canDrawOverlays) {
                    runDeferred {
                        val intent = Intent(eventValue.context, eventValue.volumeServiceClazz)

                        if (shouldUseForegroundService()) {
                            eventValue.context.startForegroundService(intent)
                        } else {
                            eventValue.context.startService(intent)
                        }
                    }

                    // Success is posted right after the start is handed to runDeferred, not once
                    // the service has actually started.
                    liveData.postValue(Resource2.success(Unit))

                } else {
                    Logger.d("StreamType : $eventValue / isGameMuteOn : $isGameMuteOn / foregroundApp : $foregroundApp / canDrawOverlays : $canDrawOverlays")
                    liveData.postValue(
                        Resource2.error(
                            NotSupportedStateException()
                        )
                    )
                }
            },
                {
                    liveData.postValue(
                        Resource2.error(
                            GosErrorException()
                        )
                    )
                })
        addDisposable(disposable)
        return liveData
    }

    // System apps and the listed special games count as games for the popup
    private fun isAllowedForegroundApp(foregroundApp: ForegroundApp): Boolean {
        return foregroundApp.isSystemApp() ||
                SpecialGameInfo.packageNames().contains(foregroundApp.packageName)
    }

    /**
     * When this returns true, the service is started with startForegroundService; otherwise plain
     * startService is used.
     */
    fun shouldUseForegroundService(): Boolean = DeviceInfo.isForegroundServiceSupported()
}
