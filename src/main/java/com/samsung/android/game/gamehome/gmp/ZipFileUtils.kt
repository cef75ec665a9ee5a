/*
 * Small zip and file helpers: forEachZipEntry walks a stream's entries lazily through
 * nextZipEntry, while createFile and deleteFile prepare or remove paths on disk.
 */
package com.samsung.android.game.gamehome.gmp

import com.samsung.android.game.gamehome.log.logger.AppLogger2
import java.io.File
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

object ZipFileUtils {
    /**
     * Returns null after the last entry, which ends the generated sequence.
     */
    private fun nextZipEntry(zipInputStream: ZipInputStream): ZipEntry? = zipInputStream.nextEntry

    // Passes the entries of the zip stream as a lazy sequence; both streams are closed afterwards
    fun InputStream.forEachZipEntry(block: (Sequence<ZipEntry>, ZipInputStream) -> Unit) {
        use {
            ZipInputStream(it).use { stream ->
                block(generateSequence { nextZipEntry(stream) }, stream)
            }
        }
    }

    /**
     * An existing file is deleted first and missing parent directories are created, so the result
     * is a new empty file.
     */
    fun createFile(path: String): File {
        AppLogger2.log(path)
        val file = File(path)
        if (file.exists()) {
            file.delete()
        }

        file.parentFile?.let { parentFile ->
            if (!parentFile.exists()) {
                parentFile.mkdirs()
            }
        }
        file.createNewFile()
        return file
    }

    fun deleteFile(path: String) {
        val file = File(path)
        if (file.exists()) {
            file.deleteRecursively()
        }
    }
}
