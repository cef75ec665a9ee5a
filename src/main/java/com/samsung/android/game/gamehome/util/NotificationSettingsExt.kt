/*
 * Builds a one-row cursor with the columns _id, usage_permission and manage_type from the settings
 * repository.
 */
package com.samsung.android.game.gamehome.util

import android.database.MatrixCursor
import com.samsung.android.game.gamehome.settings.respository.GameLauncherSettingRepositoryImpl
import app.flow.switching.SettingsRepositoryOps

/**
 * Get notification settings as a cursor.
 */
suspend fun SettingsRepositoryOps.getNotificationSettingsAsCursor(): MatrixCursor {
    // The cast throws ClassCastException for any other SettingsRepositoryOps implementation.
    val pp = this as GameLauncherSettingRepositoryImpl

    // usage_permission is true when the first-time check flag is false.
    val usagePermission = !pp.isFirstTimeCheckMbaUsagePermission()
    val manageType = pp.getNotificationOnlyShowOnGameLauncher()

    val cursor = MatrixCursor(arrayOf("_id", "usage_permission", "manage_type"))
    cursor.addRow(arrayOf(1, usagePermission, manageType))
    return cursor
}
