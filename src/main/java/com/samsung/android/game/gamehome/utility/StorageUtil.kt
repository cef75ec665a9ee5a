/*
 * Reports free storage space in bytes or mebibytes, measured through StatFs either for a given
 * path or for the external storage root. The path-based methods return 0 when StatFs cannot be
 * built, while getAvailableStorage returns -2 on failure, so the two families signal errors
 * differently.
 */
package com.samsung.android.game.gamehome.utility

import android.os.Environment
import android.os.StatFs

import com.samsung.android.game.gamehome.log.logger.GLog

import kotlin.jvm.JvmStatic

object StorageUtil {

    // Size in bytes for mega byte(s).
    private const val SIZE_MB = (1024 * 1024).toLong()

    // Size in bytes for kilo byte(s).
    private const val SIZE_KB = (1024).toLong()

    @JvmStatic
    fun getAvailableSpacePathMB(path : String) : Long {
        // Integer division truncates, so 1,572,864 bytes (1.5 MiB) gives 1.
        return getAvailableSpacePath(path) / SIZE_MB
    }

    @JvmStatic
    fun getAvailableSpacePath(path : String) : Long {
        val fs: StatFs
        try {
            fs = StatFs(path)
        } catch (e: Exception) {
            e.printStackTrace()
            // A path that StatFs cannot read yields 0, which callers cannot tell apart from a full
            // volume.
            return 0
        }
        return getAvailableBytes(fs)
    }

    @JvmStatic
    fun getAvailableBytes( stat : StatFs) : Long {
        return stat.availableBytes.also { GLog.d("getAvailableBytes  ::  $it") }
    }

    /**
     * @return available space in bytes, -2 when the external storage is unavailable
     */
    @JvmStatic
    fun getAvailableStorage(): Long {
        var space: Long
        try {
            val rootDirectory = Environment.getExternalStorageDirectory().toString()
            val stat = StatFs(rootDirectory)
            // Block count times block size: 1000 free blocks of 4096 bytes gives 4,096,000.
            space = stat.availableBlocksLong * stat.blockSizeLong
        } catch (ex: RuntimeException) {
            space = -2 // EXTERNAL_STORAGE_UNAVAILABLE
        }
        return space
    }

    @JvmStatic
    fun getExternalStorageAvailableSpaceMB(): Long {
        // This goes through the path-based methods, so a failure here gives 0, not -2.
        return getAvailableSpacePathMB(Environment.getExternalStorageDirectory().path)
    }
}
