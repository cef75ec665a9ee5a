/*
 * Handles a tap on the volume toast by logging an unmute event. Only if the service still holds a
 * floating toast does it turn game mute off in settings, launch the service's volume-on action in
 * the application scope, and hide the toast.
 */
package com.samsung.android.game.gamehome.service

import android.view.View
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import app.analytics.events.GamePlayingEvents
import kotlinx.coroutines.launch
import app.logging.Forest

class VolumeControlClickListener(val service: VolumeControlService) : View.OnClickListener {
    override fun onClick(view: View?) {
        Forest.info("Toast is clicked")
        service.bigData.logEventWithoutDetail(GamePlayingEvents.unmute)
        val toast = service.floatingToast
        if (toast != null) {
            (service.settingRepository as GameLauncherSettingRepositoryImpl).setGameMuteOn(false)
            service.applicationScope.launch {
                with(service) { volumeOnCreateAction() }
            }
            toast.hide()
        }
    }
}
