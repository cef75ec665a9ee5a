/*
 * Holds the notification usage-permission flag and manage type, and converts them to and from a
 * one-row Cursor with columns usage_permission and manage_type. A manage type of 1 means auto and
 * 2 means custom, while the default 0 matches neither.
 */
package com.samsung.android.game.gamehome.data.model.notification

import android.database.Cursor
import android.database.MatrixCursor

data class NotificationSettings(
    val hasUsagePermission: Boolean = INITIAL_USAGE_PERMISSION,
    val manageType: Int = INITIAL_MANAGE_TYPE
) {
    val isAutoManaged get() = manageType == AUTO_MANAGE_TYPE
    val isManuallyManaged get() = manageType == CUSTOM_MANAGE_TYPE

    fun toCursor(): Cursor {
        return MatrixCursor(arrayOf("_id", "usage_permission", "manage_type")).apply {
            addRow(arrayOf(1, hasUsagePermission, manageType))
        }
    }

    companion object {
        private const val INITIAL_USAGE_PERMISSION = false
        private const val INITIAL_MANAGE_TYPE = 0
        const val AUTO_MANAGE_TYPE = 1
        const val CUSTOM_MANAGE_TYPE = 2

        /**
         * Reads the cursor's current row, so the caller must position the cursor first. The flag
         * is read as text and is true only for "true", ignoring case.
         */
        fun parseFromCursor(cursor: Cursor): NotificationSettings {
            return NotificationSettings(
                cursor.getString(cursor.getColumnIndex("usage_permission"))
                    .toBoolean(),
                cursor.getInt(cursor.getColumnIndex("manage_type"))
            )
        }
    }
}
