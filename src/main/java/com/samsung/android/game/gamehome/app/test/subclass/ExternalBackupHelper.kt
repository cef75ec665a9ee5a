/*
 * Restores game play-time backups from a content URI and writes new backups as timestamped JSON
 * files. For a restore, restorePlayTimeBackupFile checks the URI, parses it through readBackup and
 * passes the result to the restore use case, reporting each outcome as a Resource through
 * liveData. saveBackupFile serializes with Gson, checks the byte size against free storage and
 * writes to the backup directory. It then copies the file out through scoped storage or to the
 * download directory, depending on the device.
 */
package com.samsung.android.game.gamehome.app.test.subclass

import android.content.Context
import android.net.Uri
import androidx.lifecycle.b0
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.samsung.android.game.gamehome.app.test.data.GamePlayTimeBackup
import com.samsung.android.game.gamehome.app.test.interactor.RestoreGamePlayTimeBackupUseCase
import com.samsung.android.game.gamehome.log.logger.Logger
import com.samsung.android.game.gamehome.utility.DateFormatter
import com.samsung.android.game.gamehome.utility.DeviceVersion
import com.samsung.android.game.gamehome.utility.FileUtil
import com.samsung.android.game.gamehome.utility.ScopedStorageHelper
import com.samsung.android.game.gamehome.utility.StorageUtil
import com.samsung.android.game.gamehome.utility.resource.NoItemsException
import com.samsung.android.game.gamehome.utility.resource.Resource
import com.samsung.android.game.gamehome.utility.resource.WrongParamException
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.nio.charset.Charset

class ExternalBackupHelper(private val restoreGamePlayTimeBackupUseCase: RestoreGamePlayTimeBackupUseCase) {

    suspend fun restorePlayTimeBackupFile(context: Context, uri: Uri?, liveData: b0<Resource<Unit>>) {
        // A null URI is reported as WrongParamException before any read is attempted.
        if (uri == null) {
            liveData.d(Resource.error(WrongParamException()))
            return
        }

        val gameData = readBackup(context, uri)

        // A null here covers a stream that could not be opened and any I/O or JSON failure caught
        // in readBackup.
        if (gameData == null) {
            liveData.d(Resource.error(NoItemsException()))
            return
        }

        // A successful restore is reported as success; a failure is reported as an error
        runCatching {
            restoreGamePlayTimeBackupUseCase.restore(gameData)
        }.onSuccess {
            liveData.d(Resource.success(Unit))
        }.onFailure {
            // Every exception from restore is mapped to NoItemsException, so the caller sees the
            // same error as for an unreadable file.
            liveData.d(Resource.error(NoItemsException()))
        }
    }

    private fun readBackup(context: Context, uri: Uri): GamePlayTimeBackup? {
        return try {
            // The safe calls give null when there is no resolver or stream, and use closes the
            // stream even when parsing throws.
            context.contentResolver?.openInputStream(uri)?.use { stream ->
                Gson().fromJson(
                    BufferedReader(InputStreamReader(stream, "UTF-8")),
                    GamePlayTimeBackup::class.java
                )
            }
        } catch (exception: IOException) {
            // Only IOException and JsonParseException are caught here; any other exception reaches
            // the caller.
            Logger.error(exception.message.toString())
            null
        } catch (exception: JsonParseException) {
            Logger.error(exception.message.toString())
            null
        }
    }

    fun saveBackupFile(context: Context, gameData: GamePlayTimeBackup): Boolean {
        val jsonString: String = Gson().toJson(gameData)
        val fileData = jsonString.toByteArray(Charset.forName("UTF-8"))

        val availableStorageSize = StorageUtil.getAvailableStorageSize()
        // Only the JSON byte count is compared. For example, 2048 bytes against 1000 available
        // returns false before anything is written.
        if (fileData.size > availableStorageSize) {
            Logger.error("Not enough storageSize")
            return false
        }

        val outDir: File = FileUtil.getBackupDirectory(context)
        // The stamp has second resolution, so two saves in the same second target the same name,
        // and the second save overwrites the first.
        val fileName = "playTimeBackup_${DateFormatter.format(System.currentTimeMillis(), "yyyyMMddHHmmss")}.json"
        val file = File(outDir, fileName)

        try {
            // The local copy is written first because both branches below read from this file.
            file.writeBytes(fileData)
            if (DeviceVersion.isScopedStorageSupported()) {
                ScopedStorageHelper.saveFile(context, file)
            } else {
                val outFile = File(FileUtil.getDownloadDirectory(), file.name)
                FileUtil.copyFile(file, outFile)
            }
        } catch (exception: IOException) {
            Logger.error(exception.message.toString())
            return false
        }

        return true
    }

}
