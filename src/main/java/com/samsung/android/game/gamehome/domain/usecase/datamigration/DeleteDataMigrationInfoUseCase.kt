/*
 * Asks the launcher service repository to delete migration info for a package and data type,
 * writes the boolean outcome to both the settings debug log and the app log, and returns it
 * unchanged.
 */
package com.samsung.android.game.gamehome.domain.usecase.datamigration

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.settings.respository.SettingRepository

class DeleteDataMigrationInfoUseCase(
    private val serviceRepository: GameLauncherServiceRepository,
    private val settingRepository: SettingRepository,
) {
    suspend operator fun invoke(packageName: String, dataType: String): Boolean {
        val result = serviceRepository.deleteMigrationInfo(packageName, dataType)
        settingRepository.saveDebugLog("delete api result $result")
        AppLogger.i("[DM] delete api result is $result")
        return result
    }
}
