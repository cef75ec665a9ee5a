/*
 * Runs one of two data-migration jobs, picked by the constructor's mode: mode 0 passes a package
 * token to the service repository, and any other mode downloads a migration file to disk. A
 * download gets up to two attempts. Each attempt times the fetch and the save, then hashes the
 * saved file with MD5. Every step writes a "[DM]" line to both the logger and the settings
 * repository's restore history, in call order. Both flows emit one value on the IO dispatcher.
 */
package com.samsung.android.game.gamehome.app_domain.usecase.datamigration

import app.backup.BackupParam
import app.backup.PackageToken
import app.logging.Forest
import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import app.flow.switching.SettingsRepositoryOps
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.io.FileInputStream
import java.io.FileOutputStream
import java.security.MessageDigest
import kotlin.time.Duration
import kotlin.time.measureTimedValue
import com.samsung.android.game.gamehome.usecase.UseCase

class DownloadMigrationFileTask(
    val serviceRepository: GameLauncherServiceRepository,
    val settingRepository: SettingsRepositoryOps,
    val mode: Int,
) : UseCase<Any?, Any?>() {
    /**
     * The parameter type is not checked, so passing a type that does not match the mode makes the
     * cast throw.
     */
    override fun createFlow(param: Any?): Flow<Any?> {
        return when (mode) {
            0 -> {
                val token = param as PackageToken
                // Emits the repository's result (the use case's flow stays open, so a caller waits
                // for this value). fetchGames(packageName, token) is the DELETE of the package's
                // migration info.
                flow<Any?> { emit(serviceRepository.fetchGames(token.packageName, token.token)) }
                    .flowOn(Dispatchers.IO)
            }
            else -> {
                val backupParam = param as BackupParam
                flow<Any?> { emit(attemptDownloadWithRetry(backupParam)) }
                    .flowOn(Dispatchers.IO)
            }
        }
    }

    /**
     * Returns true on the first attempt that completes. Failures are caught and logged, so after
     * the last failure the method returns false instead of throwing. For example, attempt 1 fails,
     * then a 1 s wait, then attempt 2 fails, then false.
     */
    suspend fun attemptDownloadWithRetry(param: BackupParam): Boolean {
        val (packageName, fileUrl) = param
        val maxRetry = 2
        for (retry in 0 until maxRetry) {
            logDownloadAttempt(retry + 1, packageName)
            try {
                downloadFileWithMeasurement(param)
                return true
            } catch (e: Throwable) {
                logDownloadError(packageName, fileUrl, e)
                // The delay comes only between attempts; there is none after the final failure.
                if (retry < maxRetry - 1) {
                    delay(1000)
                }
            }
        }
        return false
    }

    /**
     * Any exception from the fetch, the write or the hashing reaches the retry loop, which counts
     * the whole attempt as failed.
     */
    suspend fun downloadFileWithMeasurement(param: BackupParam) {
        val (packageName, fileUrl, file) = param
        val responseResult = measureTimedValue {
            serviceRepository.getDataMigrationFile(fileUrl)
        }
        logDownloadResponse(responseResult.duration, packageName)

        val fileSaveResult = measureTimedValue {
            // The use blocks close both streams even if the copy fails. Opening the output stream
            // truncates the file, so a retry rewrites it from empty.
            responseResult.value.byteStream().use { input ->
                FileOutputStream(file.absolutePath).use { output -> input.copyTo(output) }
            }
        }
        logFileSaveComplete(fileSaveResult.duration, packageName)

        val fileSize = file.length()
        val md5 = MessageDigest.getInstance("MD5")
        // Reads the saved file chunk by chunk to compute its MD5 for the history log.
        FileInputStream(file).use { fis ->
            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
            // The sequence ends when read returns -1, and only the bytes read in that call are
            // passed to the digest.
            generateSequence { fis.read(buffer).takeIf { it != -1 } }
                .forEach { input -> md5.update(buffer, 0, input) }
        }
        // Each of the 16 digest bytes becomes two lowercase hex digits, giving 32 characters.
        val md5Hex = md5.digest().joinToString("") { String.format("%02x", it) }

        val log = "[DM] download file size: $fileSize, md5: $md5Hex"
        Forest.info(log)
        settingRepository.appendCloudAbRestoreHistory(log)
    }

    /**
     * retryCount is 1-based, so the first attempt logs "1 time".
     */
    suspend fun logDownloadAttempt(retryCount: Int, packageName: String) {
        val log = formatLog("try Download File $retryCount time", packageName)
        settingRepository.appendCloudAbRestoreHistory(log)
        Forest.info(log)
    }

    suspend fun logDownloadError(packageName: String, fileUrl: String, e: Throwable) {
        val errorLog = "[DM]file download url ($packageName) $fileUrl error $e"
        settingRepository.appendCloudAbRestoreHistory(errorLog)
        // The history keeps the full exception text, while the logger gets only its first 50
        // characters.
        Forest.error("[DM] file download error ${e.toString().take(50)}")
    }

    suspend fun logDownloadResponse(duration: Duration, packageName: String) {
        val log = formatLog("file response $duration", packageName)
        settingRepository.appendCloudAbRestoreHistory(log)
        Forest.info(log)
    }

    suspend fun logFileSaveComplete(duration: Duration, packageName: String) {
        val log = formatLog("file save done $duration", packageName)
        settingRepository.appendCloudAbRestoreHistory(log)
        Forest.info(log)
    }

    /**
     * For example, ("file save done 12ms", "pkg") gives "[DM] file save done 12ms (pkg)".
     */
    fun formatLog(message: String, packageName: String): String {
        return "[DM] $message ($packageName)"
    }
}
