/*
 * Copies a backup stream into the app's files directory and restores a package from that copy on
 * the IO dispatcher. Any exception, including a rejected file name, is logged and returned as a
 * failed Result.
 */
package com.samsung.android.game.gamehome.domain.usecase

import android.content.Context
import com.samsung.android.game.gamehome.domain.subclass.datamigration.BackupManagerUtil
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.utility.FileUtil
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CloudAbInputStreamRestoreUseCase(private val application: Context) {
    suspend fun restoreFromStream(fileName: String, stream: InputStream): Result<Boolean> = withContext(Dispatchers.IO) {
        runCatching {
            val baseDir = application.filesDir.canonicalFile
            val outputFile = File(baseDir, fileName).canonicalFile
            // Both paths are canonical, so "../" segments or an absolute name that lead outside
            // filesDir fail here, as does a sibling folder whose name only begins with filesDir's
            // name.
            require(outputFile.path.startsWith(baseDir.path + File.separator)) {
                "Invalid backup file name: $fileName"
            }
            FileUtil.copyStreamToFile(stream, outputFile)
            // The restore's Boolean becomes the Result value when nothing throws.
            BackupManagerUtil.realRestorePackage(application, outputFile)
        }.onFailure { e -> AppLogger.logException(e) }
    }
}
