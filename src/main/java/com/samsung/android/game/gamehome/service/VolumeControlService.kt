package com.samsung.android.game.gamehome.service

import android.content.Intent
import android.os.IBinder
import android.view.View
import app.flow.switching.SettingsRepositoryOps
import app.logging.Forest
import com.samsung.android.game.gamehome.app_domain.usecase.gamemute.SetAllGameVolumeTask
import com.samsung.android.game.gamehome.bigdata.BigData
import com.samsung.android.game.gamehome.service.creator.ServiceNotiID
import com.samsung.android.game.gamehome.service.creator.ServiceNotificationHelper
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import ui.toast.FloatingToast

/**
 * Started in the foreground (ServiceNotiID.VOLUME_CONTROL) by ShowVolumeControlPopupUseCase when the
 * volume changes in a game while game sound is muted. It runs the volume setup and shows the floating
 * "tap to unmute" toast; VolumeControlClickListener unmutes and reruns the setup, and the service
 * stops once the toast has disappeared.
 */
class VolumeControlService : VolumeControlServiceBase() {
    @Inject
    lateinit var setAllGameVolumeTask: SetAllGameVolumeTask

    @Inject
    lateinit var settingRepository: SettingsRepositoryOps

    @Inject
    lateinit var bigData: BigData

    var floatingToast: FloatingToast? = null

    val applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun onCreate() {
        super.onCreate()
        startForegroundNotification()
        applicationScope.launch { volumeOnCreateAction() }
        floatingToast = FloatingToast(this, VolumeControlClickListener(this)) {
            Forest.error("Toast is disappeared")
            stopSelf()
        }.apply {
            rootView?.visibility = View.VISIBLE
            toastLayout?.startAnimation(fadeIn)
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        startForegroundNotification()
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        floatingToast = null
        applicationScope.cancel()
        stopForeground(STOP_FOREGROUND_REMOVE)
        super.onDestroy()
    }

    suspend fun volumeOnCreateAction() {
        setAllGameVolumeTask(Unit).first()
    }

    private fun startForegroundNotification() {
        ServiceNotificationHelper.showForegroundNotification(this, ServiceNotiID.VOLUME_CONTROL, 2048)
    }
}
