/*
 * Mutes or unmutes every package that Gos lists under the "game" category, following the saved
 * game mute setting. invoke runs on the IO dispatcher: it fetches the package names, releases Gos,
 * reads the setting, then hands both to applyVolumeToPackages, which applies the mute to each
 * package.
 */
package com.samsung.android.game.gamehome.domain.usecase

import android.content.pm.PackageManager
import com.samsung.android.game.gamehome.gos.GosManager
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import com.samsung.android.game.gamehome.utility.extension.applyGameMute
import com.samsung.android.media.SemSoundAssistantManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SetAllGameVolumeUseCase(
    private val gosManager: GosManager,
    private val settingRepository: SettingRepository,
    private val semSoundAssistantManager: SemSoundAssistantManager,
    private val packageManager: PackageManager
) {
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        // A null answer from Gos is logged and turned into an empty list, so no package is
        // changed.
        val packageNameList = gosManager.getPackageNames("game") ?: run {
            AppLogger.error("Gos Error")
            listOf()
        }

        gosManager.release()

        val gameMuteOn = settingRepository.isGameMuteOn()
        AppLogger.info("SetAllGameVolume to gameMuteOn $gameMuteOn")
        applyVolumeToPackages(packageNameList, gameMuteOn)
    }

    fun release() {
        gosManager.release()
    }

    /**
     * Applies the same mute value to each name in list order; an empty list does nothing.
     */
    fun applyVolumeToPackages(packageNames: List<String>, gameMuteOn: Boolean) {
        packageNames.forEach { packageName ->
            packageManager.applyGameMute(
                semSoundAssistantManager,
                packageName,
                gameMuteOn
            )
        }
    }
}
