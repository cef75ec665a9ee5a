package com.samsung.android.game.gamehome.app_domain.usecase.datamigration

import android.content.Context
import com.samsung.android.game.gamehome.app_domain.subclass.datamigration.BackupManagerUtil
import java.io.File
import logging.AppLog
import app.flow.switching.SettingsRepositoryOps

internal class RestoreMigrationFileUseCase(
    private val context: Context,
    private val settingRepository: SettingsRepositoryOps
) {
    /**
     * Returns realRestorePackage's result unchanged and logs it either way. An exception from
     * realRestorePackage propagates without being logged or recorded.
     */
    suspend operator fun invoke(package_name: String, file: File): Boolean {
        // restore at first
        val result = BackupManagerUtil.realRestorePackage(context, file, package_name)
        AppLog.info("[DM] restore result $result (${package_name})")
        settingRepository.appendCloudAbRestoreHistory("restore result $result (${package_name})")
        return result
    }
}
