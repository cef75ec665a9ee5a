/*
 * Provides file helpers for downloaded content. createFile always leaves a fresh empty file with
 * its parent folders in place, and unzip exposes a zip stream as a lazy sequence of entries.
 */
package com.samsung.android.game.gamehome.gmp

import com.samsung.android.game.gamehome.log.logger.AppLogger
import java.io.File
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

internal object FileUtil {

    fun createFile(path: String): File {
        AppLogger.debug(path)

        return File(path).apply {
            if (exists())
                delete()

            parentFile?.let { parentFile ->
                if (!parentFile.exists())
                    parentFile.mkdirs()
            }

            createNewFile()
        }
    }

    fun deleteRecursive(path: String) = File(path).let { file ->
        if (file.exists())
            file.deleteRecursively()
    }

    /**
     * The entries are read lazily from the same [ZipInputStream] that is handed to [block].
     */
    fun InputStream.unzip(
        block: (Sequence<ZipEntry>, ZipInputStream) -> Unit
    ) {
        // The sequence ends when nextEntry returns null. Both streams close once block returns, so
        // the sequence must be used inside block.
        use { ZipInputStream(it).use { zis -> block(generateSequence { zis.nextEntry }, zis) } }
    }
}
