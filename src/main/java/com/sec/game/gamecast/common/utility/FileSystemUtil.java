/*
 * Static helpers for checking whether a file exists, reading its size, deleting it, creating
 * directories, finding a cache directory, trimming file extensions and reading free storage space.
 * Most methods catch exceptions and log them, returning 0 or doing nothing instead of throwing.
 * The free-space methods form a chain: the MB variant divides getAvailableSpacePath, which builds
 * a StatFs, and getAvailableBytes picks the StatFs API based on the SDK level.
 */
package com.sec.game.gamecast.common.utility;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.sec.game.gamecast.common.logger.SLog;

import java.io.File;

public class FileSystemUtil {

    private static final String TAG = FileSystemUtil.class.getSimpleName();

    /**
     * These are binary units, so SIZE_MB is 1048576 and SIZE_GB is 1073741824.
     */
    public static final long SIZE_KB = 1024L;
    public static final long SIZE_MB = SIZE_KB * SIZE_KB;
    public static final long SIZE_GB = SIZE_MB * SIZE_KB;

    /**
     * Returns 0 both for a missing file and after an exception, so 0 does not tell an empty file
     * from an absent one.
     */
    public static long getFileSize(String filePath) {
        long fileSize = 0;

        try {
            File file = new File(filePath);
            if ((file != null) && (file.exists())) {
                fileSize = file.length();
            }
        }
        catch (Exception e) {
            SLog.e(TAG, e);
        }
        return fileSize;
    }

    /**
     * mkdir creates only the last path element and its result is not checked. getExternalCacheDir
     * uses mkdirs instead.
     */
    public static void makeDirectory(String folderPath) {
        File f = new File(folderPath);

        try {
            if (! f.exists()) {
                f.mkdir();
                SLog.i(TAG, "makeDirectory : " + folderPath);
            }
            else {
                SLog.i(TAG, "already exist : " + folderPath);
            }
        }
        catch (Exception e) {
            SLog.e(TAG, e);
        }
    }

    /**
     * Unlike the other helpers, this catches nothing, so a null path throws here.
     */
    public static boolean isFileExist(String filePath) {
        boolean isExist = false;
        File f = new File(filePath);

        if (f != null) {
            isExist = f.exists();
        }
        return isExist;
    }

    public static void deleteFile(String filePath) {
        try {
            File file = new File(filePath);
            if ((file != null) && (file.exists())) {
                SLog.i(TAG, "deleteFile");

                // A directory that is not empty makes delete return false, which is logged as a
                // failure.
                boolean result = file.delete();

                if (result) {
                    SLog.i("delete succeed : " + filePath);
                }
                else {
                    SLog.e("delete failed : " + filePath);
                }
            }
        }
        catch (Exception e) {
            SLog.e(TAG, e);
        }
    }

    public static File getExternalCacheDir(Context context) {
        File cacheDir = context.getExternalCacheDir();

        // getExternalCacheDir returns null when shared storage is not available, so the path is
        // built by hand under the primary external storage directory.
        if (cacheDir == null) {
            cacheDir = new File(Environment.getExternalStorageDirectory().getPath()
                    + "/Android/data/" + context.getPackageName() + "/cache/");
        }

        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        return cacheDir;
    }

    /**
     * Cuts at the last dot, so "app.v2.apk" becomes "app.v2", "README" is returned unchanged, and
     * ".hidden" becomes an empty string.
     */
    public static String getFilenameWithoutExtension(String filename) {
        int lastIdx = filename.lastIndexOf(".");
        if (lastIdx != -1) {
            filename = filename.substring(0, lastIdx);
        }
        return filename;
    }

    /**
     * Internal storage.
     *
     * @param context
     *            Context
     *
     * @return available data size.
     */
    public static long getInternalStorageAvailableSpace(Context context) {
        // Context.getDataDir needs API level 24 or higher.
        String dirPath = context.getDataDir().getPath();
        return getAvailableSpacePath(dirPath);
    }

    /**
     * External storage.
     *
     * @return available data size.
     */
    public static long getExternalStorageAvailableSpace() {
        String dirPath = Environment.getExternalStorageDirectory().getPath();
        return getAvailableSpacePath(dirPath);
    }

    public static long getExternalStorageAvailableSpaceMB() {
        String dirPath = Environment.getExternalStorageDirectory().getPath();
        return getAvailableSpacePathMB(dirPath);
    }

    @SuppressWarnings("deprecation")
    public static long getAvailableSpacePath(String dirPath) {
        StatFs stat;
        try {
            // StatFs throws for a path it cannot query, and in that case 0 bytes is returned.
            stat = new StatFs(dirPath);
        } catch (Exception e) {
            SLog.e(e);
            return 0;
        }

        long availableSpace = getAvailableBytes(stat);
        return availableSpace;
    }

    public static long getAvailableSpacePathMB(String dirPath) {
        long availableSpace = getAvailableSpacePath(dirPath);
        // Integer division drops the remainder, so 1572864 bytes gives 1.
        return availableSpace / SIZE_MB;
    }

    @SuppressLint("NewApi")
    @SuppressWarnings("deprecation")
    public static long getAvailableBytes(StatFs stat) {
        long availableSpace = 0;

        try {
            // Before API 18 the method multiplies the block size by the available block count.
            // Both values are held as long first, so 4096 × 1000000 = 4096000000 does not overflow
            // int.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                long blockSize = stat.getBlockSize();
                long availableBlock = stat.getAvailableBlocks();
                availableSpace = blockSize * availableBlock;
            } else {
                availableSpace = stat.getAvailableBytes();
            }
        } catch (Exception e) {
            SLog.e(e);
        }
        SLog.i(TAG, "getAvailableBytes  ::  " + availableSpace);
        return availableSpace;
    }
}
