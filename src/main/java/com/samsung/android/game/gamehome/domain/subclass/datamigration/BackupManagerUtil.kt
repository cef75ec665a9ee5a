/*
 * Restores a package's backup data from a file. realRestorePackage checks that the file exists,
 * opens it read-only as a ParcelFileDescriptor and passes it with the key to restorePackage, which
 * calls semRestorePackage on a BackupManager through SemMembers.call. Both steps run on
 * Dispatchers.IO and report a Boolean: a missing file or any caught error is logged where caught
 * and gives false.
 */
package com.samsung.android.game.gamehome.domain.subclass.datamigration

import android.app.backup.BackupManager
import android.content.Context
import android.os.ParcelFileDescriptor
import com.samsung.android.game.gamehome.log.logger.AppLogger
import java.io.File
import java.io.FileNotFoundException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object BackupManagerUtil {

    /**
     * Restores backup data from a file through BackupManager.
     * @param file the backup file.
     * @param pkgName app package name, only logged.
     * @param key backup key passed to the restore call.
     */
    suspend fun realRestorePackage(context: Context, file: File?, pkgName: String = "", key: String = ""): Boolean =
        withContext(Dispatchers.IO) {
            AppLogger.d("[DM] realRestorePackage, file : $file , pkgName : $pkgName, key : $key")
            // A null file counts as missing, so a null or nonexistent file returns false before
            // any BackupManager is created.
            val isBackupFileExists = file?.exists() ?: false
            if (!isBackupFileExists) return@withContext false

            var result = false
            try {
                val backupManager = BackupManager(context)
                // use closes the descriptor once restorePackage returns, whether it succeeds or
                // throws.
                ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).use { pfd ->
                    result = restorePackage(backupManager, pfd, key)
                }
            } catch (e: FileNotFoundException) {
                // ParcelFileDescriptor.open throws this if the file cannot be opened despite the
                // earlier exists check, and result stays false.
                AppLogger.e("$e")
            }
            return@withContext result
        }

    private suspend fun restorePackage(
        backupManager: BackupManager, pfd: ParcelFileDescriptor, key: String?
    ): Boolean {
        return withContext(Dispatchers.IO) {
            try {
                // Success means only that this call returned without throwing; any value it
                // returns is ignored.
                com.samsung.android.game.libse.SemMembers.call(Exception::class.java, backupManager, "semRestorePackage", pfd, key ?: "")
                return@withContext true
            } catch (e: NoClassDefFoundError) {
                // NoClassDefFoundError and NoSuchMethodError are Errors, not Exceptions, so they
                // need their own catch clauses to end in false as well.
                AppLogger.e("[DM] restorePackage - $e")
            } catch (e: NoSuchMethodError) {
                AppLogger.e("[DM] restorePackage - $e")
            } catch (e: Exception) {
                AppLogger.e("[DM] restorePackage - $e")
            }
            return@withContext false
        }
    }
}
