/*
 * Applies the saved game mute setting to a single package through the package manager and the
 * sound assistant manager. applyGameVolume reads the setting on the IO dispatcher and throws
 * UnknownException when applyMuteToPackage reports failure. applyMuteToPackage can also be called
 * directly with any mute value.
 */
package com.samsung.android.game.gamehome.domain.usecase

import android.content.Context
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import com.samsung.android.game.gamehome.utility.extension.applyGameMute
import com.samsung.android.game.gamehome.utility.resource.UnknownException
import com.samsung.android.media.SemSoundAssistantManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetGameVolumeUseCase(
    private val context: Context,
    private val settingRepository: SettingRepository,
    private val semSoundAssistantManager: SemSoundAssistantManager
) {

    suspend fun applyGameVolume(packageName: String) = withContext(Dispatchers.IO) {
        val gameMuteOn = settingRepository.isGameMuteOn()
        if (!applyMuteToPackage(packageName, gameMuteOn)) {
            throw UnknownException()
        }
        AppLogger.info("SetGameVolumeTask to gameMuteOn $gameMuteOn, volume: $gameMuteOn")
    }

    /**
     * Returns the Boolean from applyGameMute unchanged and does not read the setting itself.
     */
    fun applyMuteToPackage(packageName: String, gameMuteOn: Boolean): Boolean {
        return context.packageManager.applyGameMute(semSoundAssistantManager, packageName, gameMuteOn)
    }

}
