package com.samsung.android.game.gamehome.app_domain.subclass.datamigration

import android.annotation.SuppressLint
import android.app.backup.BackupManager
import android.content.Context
import android.os.ParcelFileDescriptor
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import java.io.File
import java.io.FileNotFoundException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal object BackupManagerUtil {

    /**
     * Restores a backup for a single package from the provided file descriptor.
     *
     * PLEASE NOTE this function is hidden API, it might be changed or restricted.
     *
     * @param backupManager The BackupManager instance used to perform the restore operation.
     * @param filedescriptor A ParcelFileDescriptor providing access to the backup data.
     * @param key A key identifying the backup data to restore.
     * @return A boolean result of restoring. True if success, false otherwise.
     */
    @SuppressLint("NewApi")
    private suspend fun restorePackage(
        backupManager: BackupManager,
        filedescriptor: ParcelFileDescriptor,
        key: String?
    ) = withContext(Dispatchers.IO) {
        var result: Boolean

        try {
            // Hidden platform call. A null key is passed as an empty string.
            com.samsung.android.game.libse.SemMembers.call(Exception::class.java, backupManager, "semRestorePackage", filedescriptor, key ?: "")
            result = true
        } catch (error: NoClassDefFoundError) {
            AppLogger2.error("[DM] restorePackage - $error")
            result = false
        } catch (error: NoSuchMethodError) {
            AppLogger2.error("[DM] restorePackage - $error")
            result = false
        } catch (error: Exception) {
            AppLogger2.error("[DM] restorePackage - $error")
            result = false
        }

        result
    }

    suspend fun realRestorePackage(
        applicationContext: Context,
        srcFile: File?,
        pkgName: String = "",
        key: String = ""
    ): Boolean = withContext(Dispatchers.IO) {
        return@withContext try {
            AppLogger2.info("[DM] realRestorePackage, file : $srcFile , pkgName : $pkgName, key : $key")

            // A null or missing file returns false before any BackupManager is created.
            if (srcFile == null || !srcFile.exists()) {
                return@withContext false
            }

            val backupManager = BackupManager(applicationContext)

            val filedescriptor: ParcelFileDescriptor = ParcelFileDescriptor.open(
                srcFile,
                ParcelFileDescriptor.MODE_READ_ONLY
            )
            // use closes the descriptor whether the restore returns or throws.
            filedescriptor.use {
                restorePackage(backupManager, it, key)
            }
        } catch (error: FileNotFoundException) {
            AppLogger2.error(error.toString())
            false
        }
    }
}
