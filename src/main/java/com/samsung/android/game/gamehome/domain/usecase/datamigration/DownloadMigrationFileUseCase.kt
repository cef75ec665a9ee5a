/*
 * Downloads a migration file from the game launcher service into a given local file, retrying once
 * after a failure. Each attempt fetches the body by file name, streams it into the target file,
 * then logs timing, size and an MD5 hex digest. The URL argument appears only in log text.
 */
package com.samsung.android.game.gamehome.domain.usecase.datamigration

import com.samsung.android.game.gamehome.data.repository.gamelauncherservice.GameLauncherServiceRepository
import com.samsung.android.game.gamehome.log.logger.AppLogger
import com.samsung.android.game.gamehome.settings.respository.SettingRepository
import kotlinx.coroutines.delay
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlin.time.measureTimedValue

class DownloadMigrationFileUseCase(
    private val serviceRepository: GameLauncherServiceRepository,
    private val settingRepository: SettingRepository,
) {
    /**
     * Returns true on the first attempt that saves the file and false after
     * FILE_DOWNLOAD_RETRY_COUNT failures; with 2, the logs number attempts 1 and 2.
     */
    suspend operator fun invoke(
        downloadUrl: String,
        fileName: String,
        dbFile: File,
    ): Boolean {
        var retryCount = 0

        while (retryCount < FILE_DOWNLOAD_RETRY_COUNT) {
            settingRepository.log("[DM] try Download File ${retryCount + 1} time")

            AppLogger.debug("[DM] try Download File ${retryCount + 1} time ($downloadUrl)")

            try {
                val (responseBody, responseDuration) = measureTimedValue {
                    serviceRepository.downloadFile(fileName)
                }
                val responseLog = "[DM] file response $responseDuration ($downloadUrl)"
                settingRepository.log(responseLog)
                AppLogger.debug(responseLog)

                val (_, saveDuration) = measureTimedValue {
                    // FileOutputStream truncates dbFile, so data left by an earlier failed attempt
                    // is overwritten; both streams close even if the copy throws.
                    responseBody.byteStream().use { input ->
                        FileOutputStream(dbFile.absolutePath).use { output ->
                            input.copyTo(output)
                        }
                    }
                }
                val saveLog = "[DM] file save done $saveDuration ($downloadUrl)"
                settingRepository.log(saveLog)
                AppLogger.debug(saveLog)

                val fileSize = dbFile.length()
                val md5Hash = dbFile.md5()

                AppLogger.debug("[DM] download file size: $fileSize, md5: $md5Hash")
                settingRepository.log("download file size: ${dbFile.length()}, md5: ${dbFile.md5()}")

                return true
            } catch (e: Exception) {
                // Any exception from the request, copy or hashing ends the attempt; the full text
                // goes to the settings log, and only 50 characters go to the app logger.
                val log = "file download url ($downloadUrl) $fileName error $e"
                settingRepository.log(log)
                AppLogger.error("[DM] file download error ${e.toString().take(50)}")

                // The one-second wait also runs after the last attempt, before false is returned.
                delay(1000)
            }

            retryCount++
        }

        return false
    }

    @Throws(IOException::class, NoSuchAlgorithmException::class)
    fun File.md5(): String {
        val digest = MessageDigest.getInstance("MD5")
        inputStream().use { fis ->
            val buffer = ByteArray(8192)
            // Hashes only the bytes actually read in each 8192-byte chunk, stopping when read
            // returns -1.
            generateSequence { fis.read(buffer).takeIf { it != -1 } }.forEach {
                digest.update(buffer, 0, it)
            }
        }
        // Each of the 16 digest bytes becomes two lowercase hex digits, giving 32 characters.
        return digest.digest().joinToString("") { "%02x".format(it) }
    }

    companion object {
        private const val FILE_DOWNLOAD_RETRY_COUNT = 2
    }
}
