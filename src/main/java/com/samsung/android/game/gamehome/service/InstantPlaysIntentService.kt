/*
 * Runs as a foreground service that reacts to volume-change intents by showing a volume control
 * popup. onCreate and each non-null onStartCommand post the foreground notification through
 * ServiceNotificationHelper, and onDestroy removes it. onHandleIntent filters each intent by a
 * throttle, the action string and a platform check, then hands the popup work to a main-thread
 * coroutine and waits briefly on a latch before returning.
 */
package com.samsung.android.game.gamehome.service

import android.content.Intent
import android.os.Handler
import com.samsung.android.game.gamehome.app_domain.usecase.gamemute.ShowVolumeControlPopupUseCase
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import com.samsung.android.game.gamehome.service.creator.ServiceNotiID
import com.samsung.android.game.gamehome.service.creator.ServiceNotificationHelper
import com.samsung.android.game.gamehome.utility.SamsungPlatformUtils
import com.samsung.android.game.gamehome.utility.Throttle
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InstantPlaysIntentService : InstantPlaysIntentServiceBase("InstantPlaysIntentService") {
    private val handler = Handler()
    /**
     * Awaited with a timeout at the end of each onHandleIntent call.
     */
    private val readyLatch = CountDownLatch(1)
    private val throttle = Throttle()

    @Inject
    lateinit var showVolumeControlPopupUseCase: ShowVolumeControlPopupUseCase

    companion object {
        /**
         * Upper bound, in milliseconds, for the readyLatch wait in onHandleIntent.
         */
        private const val readyWaitTimeoutMs = 50L
    }

    override fun onCreate() {
        super.onCreate()
        startForegroundNotification()
    }

    override fun onDestroy() {
        removeForegroundNotification()
        super.onDestroy()
    }

    override fun onHandleIntent(intent: Intent?) {
        // A null intent returns at once, without the latch wait.
        intent ?: return
        // Intents that arrive while the throttle reports too soon skip the popup but still fall
        // through to the latch wait below.
        if (throttle.isTooSoon().not()) {
            val action = intent.action
            AppLogger2.info("Action : $action")
            // The action comparison ignores case, and the popup needs both this action and
            // SamsungPlatformUtils.isEnabledByDefault() to be true.
            if ("com.samsung.android.game.action.INSTANT_PLAYS.VOLUME_CHANGED".equals(action, ignoreCase = true) && SamsungPlatformUtils.isEnabledByDefault()) {
                // showVolumeControlPopup is a suspend function, so it runs in a new coroutine on
                // the main dispatcher, and onHandleIntent does not wait for it beyond the latch
                // timeout.
                CoroutineScope(Dispatchers.Main).launch {
                    showVolumeControlPopup(intent)
                }
            }
        }

        try {
            // Holds the calling thread for up to 50 ms before returning; an interrupt ends the
            // wait early and is only logged.
            readyLatch.await(readyWaitTimeoutMs, TimeUnit.MILLISECONDS)
        } catch (e: InterruptedException) {
            AppLogger2.warn("Force waiting is canceled: $e")
        }
    }

    private suspend fun showVolumeControlPopup(intent: Intent) {
        AppLogger2.debug("showVolumeControlPopupTask")
        // The stream type defaults to 0 when the intent lacks this extra.
        val streamType = intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", 0)
        // runCatching captures any exception from showPopup, and only success is logged, so
        // failures pass without a log line.
        runCatching {
            showVolumeControlPopupUseCase.showPopup(streamType, VolumeControlService::class.java)
        }.onSuccess {
            AppLogger2.debug("Done")
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // With no intent there is nothing to handle, so the service stops itself and asks not to
        // be restarted.
        if (intent == null) {
            AppLogger2.error("onStartCommand() intent is null, stop service")
            stopSelf()
            return START_NOT_STICKY
        }

        AppLogger2.debug("onStartCommand() ${intent.action}")
        // Posts the foreground notification again on every start before delegating to the base
        // class.
        startForegroundNotification()
        return super.onStartCommand(intent, flags, startId)
    }

    private fun startForegroundNotification() {
        // The helper applies the foreground service type 2048 only on Android 14 or later.
        ServiceNotificationHelper.showForegroundNotification(
            this,
            ServiceNotiID.INSTANT_PLAYS,
            2048
        )
    }

    private fun removeForegroundNotification() {
        stopForeground(STOP_FOREGROUND_REMOVE)
    }
}
