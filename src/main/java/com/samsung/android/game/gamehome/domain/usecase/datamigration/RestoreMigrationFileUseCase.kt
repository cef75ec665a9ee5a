/*
 * Restores a migration file for a package through BackupManagerUtil.realRestorePackage, passing an
 * empty string as the last argument, and writes the Boolean result to both the app log and the
 * migration log before returning it unchanged.
 */
package com.samsung.android.game.gamehome.domain.usecase.datamigration

import android.content.Context
import com.samsung.android.game.gamehome.domain.subclass.datamigration.BackupManagerUtil
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import java.io.File

internal class RestoreMigrationFileUseCase(
    private val application: Context,
    private val settingRepository: SettingRepository
) {
    suspend operator fun invoke(packageName: String?, file: File?): Boolean {
        return BackupManagerUtil.realRestorePackage(
            application,
            file,
            packageName,
            ""
        ).apply {
            AppLogger.info("[DM] restore result $this ($packageName)")
            settingRepository.addDataMigrationLog("restore result $this ($packageName)")
        }
    }
}
