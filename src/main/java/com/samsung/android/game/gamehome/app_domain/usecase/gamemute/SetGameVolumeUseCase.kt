/*
 * Applies the stored game-mute setting of one package to that app's media sound through the sound
 * assistant, after a one-second delay on the IO dispatcher. It turns the global sound assistant
 * off when the stored setting and the force-mute flag disagree. It then writes the app's state
 * only if it differs, and turns the global assistant back on when muting.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.gamemute

import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Build
import app.flow.switching.SettingsRepositoryOps
import com.samsung.android.media.SemSoundAssistantManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class SetGameVolumeUseCase(
    private val context: Context,
    private val settingRepository: SettingsRepositoryOps,
    private val soundAssistantManager: SemSoundAssistantManager
) {
    suspend fun setGameVolume(packageName: String) {
        withContext(Dispatchers.IO) {
            delay(1000)
            // Throws NameNotFoundException for a package that is not installed, and the exception
            // reaches the caller.
            val app: ApplicationInfo = context.packageManager.getApplicationInfo(packageName, 0)
            app.packageName = packageName
            val isMuteOn = settingRepository.isGameMuteOn(packageName)
            val uidList = arrayListOf(app)

            // The force-mute flag is read only when mute is ON; otherwise it counts as false.
            val soundAssistantForce = if (isMuteOn == OffOnState.ON) {
                soundAssistantManager.isForceMuteSound
            } else {
                false
            }

            val mode = if (isMuteOn == OffOnState.ON) SemSoundAssistantManager.STATE_MUTED else SemSoundAssistantManager.STATE_NORMAL

            if ((isMuteOn == OffOnState.ON && !soundAssistantForce) ||
                (isMuteOn == OffOnState.OFF && soundAssistantForce)
            ) {
                soundAssistantManager.setGlobalSoundAssistant(false)
            }

            for (i in uidList.indices) {
                val uid = uidList.get(i).uid
                // Above Android Q the type constant is used; otherwise the stream constant is
                // used.
                val volId = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    SemSoundAssistantManager.SA_TYPE_MEDIA
                } else {
                    SemSoundAssistantManager.SA_STREAM_MEDIA
                }
                val volume = soundAssistantManager.getState(uid, volId)
                if (volume != mode) {
                    soundAssistantManager.setState(uid, volId, mode)
                }
            }

            if (mode == SemSoundAssistantManager.STATE_MUTED) {
                soundAssistantManager.setGlobalSoundAssistant(true)
            }
        }
    }
}
