/*
 * Appends timestamped event and value lines to a text file in the documents directory, only while
 * test mode is enabled. printScore creates the file when it is missing and writes only if the file
 * is writable. Each line reads "MM-dd HH:mm:ss.SSS event : value".
 */
package com.samsung.android.game.gamehome.gamelab.pet.test

import com.samsung.android.game.gamehome.utility.FileUtil
import com.samsung.android.game.gamehome.utility.TestSettings

import java.io.File
import java.io.IOException
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

object PetDumpHelper {

    private const val timeFormat = "MM-dd HH:mm:ss.SSS"
    private const val dumpFileName = "GameLab.txt"
    private val pathForDiscrodDump = File("${FileUtil.getDocumentsDir()}${File.separator}$dumpFileName")
    /**
     * Read once when the object is first initialised, so changing test mode later has no effect
     * within the same process.
     */
    private val isEnabled = TestSettings.isTestModeEnabled()

    fun printScore(event: String, value: String) {
        if (isEnabled) {
            if (!pathForDiscrodDump.exists()) {
                try {
                    pathForDiscrodDump.createNewFile()
                } catch (e: IOException) {
                    // A failed create is only printed, and because canWrite is false for a missing
                    // file, the write below is skipped.
                    e.printStackTrace()
                }
            }
            if (pathForDiscrodDump.canWrite()) {
                val log = formatting(event, value)
                FileUtil.appendStringToFile(pathForDiscrodDump, log)
            }
        }
    }

    private fun formatting(event: String, value: String): String =
        "${getCurrentLocalDateTimeStamp()} $event : $value\n"

    private fun getCurrentLocalDateTimeStamp(): String {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern(timeFormat))
    }

}
