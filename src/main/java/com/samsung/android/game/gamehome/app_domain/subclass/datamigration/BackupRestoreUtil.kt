/*
 * Restores a package from a backup directory by calling restoreFont and then restoreTheme, both on
 * the IO dispatcher so callers can suspend without blocking.
 */
package com.samsung.android.game.gamehome.app_domain.subclass.datamigration

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal object BackupRestoreUtil {
    suspend fun restorePackage(ctx: Context, backupDir: File, pkg: String) = withContext(Dispatchers.IO) {
        restoreFont(pkg, backupDir, ctx)
        restoreTheme(pkg, backupDir, ctx)
    }
}
