package com.samsung.android.game.gamehome.gmp.network

import com.samsung.android.game.gamehome.log.logger.Logger
import java.io.File
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

object FileUtil {

    fun createFile(path: String): File {
        Logger.debug(path)
        var file = File(path)
        if (file.exists()) {
            file.delete()
        }
        file.parentFile?.let {
            if (!it.exists()) {
                it.mkdirs()
            }
        }
        file.createNewFile()
        return file
    }

    // Hands the block a lazy sequence of the archive's entries together with the stream positioned on them
    fun InputStream.unzip(block: (Sequence<ZipEntry>, ZipInputStream) -> Unit) {
        use {
            ZipInputStream(it).use { zipIn ->
                block(generateSequence { zipIn.nextEntry }, zipIn)
            }
        }
    }

}
