package com.samsung.android.game.gamehome.utility

import android.os.Environment
import android.os.StatFs
import com.samsung.android.game.gamehome.log.logger.AppLogger2

object StorageUtils {

    @JvmStatic
    fun availableBytesOf(sFile: StatFs): Long {
        val availableFreeSpace = sFile.availableBytes
        AppLogger2.debug("getAvailableBytes  ::  $availableFreeSpace")
        return availableFreeSpace
    }

    @JvmStatic
    fun availableBytesAt(path: String): Long {
        // Any failure to stat the path returns 0, which looks the same as a full disk.
        val statFs = try {
            StatFs(path)
        } catch (e: Exception) {
            e.printStackTrace()
            return 0
        }
        return availableBytesOf(statFs)
    }

    @JvmStatic
    fun availableMegabytesAt(path: String) : Long = availableBytesAt(path) / 1048576L

    /**
     * - Round down the value to a lower integer! So if there is only 300 kB left on device,
     *   then function will return 0.
     *
     */
    @JvmStatic
    fun externalAvailableMegabytes(): Long {
        return availableMegabytesAt(Environment.getExternalStorageDirectory().path)
    }

    /**
     * @return Return the available number of external storage bytes, or -2 on error
     */
    @JvmStatic
    fun externalAvailableBytes(): Long {
        // Returns -2 on error, unlike availableBytesAt, which returns 0.
        return try {
            val mPath = Environment.getExternalStorageDirectory().toString()
            val stat = StatFs(mPath)
            val blockSize = stat.blockSizeLong
            val availableBlocks = stat.availableBlocksLong
            availableBlocks * blockSize
        } catch (e: RuntimeException) {
            -2
        }
    }
}
