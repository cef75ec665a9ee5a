/*
 * Re-applies the Sound Assistant mute to the packages that GosManager reports under "game", but
 * only on supported devices and only when the setting repository says a mute migration is needed.
 * The package list is fetched once and shared by two passes over it: every package is first
 * unmuted, then every package is muted.
 */
package com.samsung.android.game.gamehome.domain.usecase.migration

import android.content.pm.PackageManager
import com.samsung.android.game.gamehome.gos.GosManager
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import com.samsung.android.game.gamehome.utility.DeviceUtils
import com.samsung.android.game.gamehome.utility.extension.muteSoundAssistant
import com.samsung.android.game.gamehome.utility.extension.unmuteSoundAssistant
import com.samsung.android.media.SemSoundAssistantManager

class MigrationGameMuteUseCase(
    private val soundAssistantManager: SemSoundAssistantManager,
    private val packageManager: PackageManager,
    private val settingRepository: SettingRepository,
    private val gosManager: GosManager
) {
    suspend operator fun invoke() {
        if (!DeviceUtils.isDeviceSupported()) return
        if (settingRepository.needsMuteMigration().not()) return

        val packages = gosManager.getPackageNames("game")
        // The release call comes before the null check, so GosManager is released whether or not
        // the lookup returned a list.
        gosManager.release()
        if (packages == null) {
            AppLogger.error("Gos Error")
            return
        }
        // Unmuting runs over the whole list before muting starts, so no package is muted until
        // every unmute call has been made.
        unmutePackages(packages)
        mutePackages(packages)
    }

    fun unmutePackages(packageNames: List<String>) {
        packageNames.forEach {
            packageManager.unmuteSoundAssistant(soundAssistantManager, it, false, true)
        }
    }

    fun mutePackages(packageNames: List<String>) {
        packageNames.forEach {
            packageManager.muteSoundAssistant(soundAssistantManager, it, true)
        }
    }
}
