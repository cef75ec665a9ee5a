/*
 * File-system helpers for existence checks, recursive deletion, directory creation, size
 * formatting and writing bitmaps. Failures of delete, mkdir and file creation are ignored, logged
 * through LogUtil or printed, and never thrown or returned. formatSize gives whole units with no
 * space, while readableFileSize gives one decimal and a space before the unit.
 */
package com.samsung.android.game.common.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.format.Formatter;

import com.samsung.android.game.common.gos.BindStatusLogger;
import com.samsung.android.game.animation.navigation.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormat;

public class FileUtil {

    public static boolean isFileExist(String path) {
        return new File(path).exists();
    }

    public static boolean isFileExist(File file, String fileName) {
        return new File(file, fileName).exists();
    }

    public static void deleteDir(String path) {
        File file = new File(path);
        // A plain file is deleted at once. A directory's children are removed depth-first before
        // the directory itself, because File.delete fails on a non-empty directory. A path that
        // does not exist is ignored.
        if (file.isFile()) {
            LogUtil.d("deleteDir " + file.delete());
        } else if (file.isDirectory()) {
            File[] childFile = file.listFiles();
            // listFiles returns null if the directory cannot be read; the delete is still
            // attempted.
            if (childFile == null || childFile.length == 0) {
                file.delete();
                return;
            }
            for (int i = 0; i < childFile.length; i++) {
                deleteDir(childFile[i].getAbsolutePath());
            }
            file.delete();
        }
    }

    public static void deleteFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            LogUtil.d("deleteFile " + file.delete());
        }
    }

    public static String formatSize(String size) {
        String result;
        try {
            long s = Long.parseLong(size);
            // Integer division truncates. For example, "1572864" gives "1MB", "2047" gives "1KB",
            // "500" gives "500Bytes", and non-numeric text gives "Unknown size".
            if (s >= 1024 * 1024) {
                result = (s / (1024 * 1024)) + "MB";
            } else if (s >= 1024) {
                result = (s / 1024) + "KB";
            } else {
                result = s + "Bytes";
            }
        } catch (NumberFormatException e) {
            result = "Unknown size";
        }

        return result;
    }

    public static File getExternalCacheDir(Context context) {
        File cache = context.getExternalCacheDir();
        // When the platform reports no external cache, the path is built by hand under the
        // external storage root.
        if (cache == null) {
            String cacheDir = "/Android/data/" + context.getPackageName() + "/cache/";
            cache = new File(Environment.getExternalStorageDirectory().getPath() + cacheDir);
        }
        if (!cache.exists()) {
            LogUtil.d("getExternalCacheDir " + cache.mkdirs());
        }
        return cache;
    }

    public static long getFilelength(String filePath) {
        long fileLength = 0;
        try {
            File f = new File(filePath);
            // File.length returns 0 for a missing file, so missing files and empty files both
            // report 0.
            fileLength = f.length();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fileLength;
    }

    public static void makeDirectory(String path) {
        File makeFolder = new File(path);
        if (!makeFolder.exists()) {
            // mkdir creates only the last path segment and fails if the parent is missing.
            // makeDirectorys uses mkdirs, which also creates the parents.
            LogUtil.d("makeDirectory " + makeFolder.mkdir());
        }
    }

    public static void makeDirectorys(String path) {
        File makeFolder = new File(path);
        if (!makeFolder.exists()) {
            LogUtil.d("makeDirectory " + makeFolder.mkdirs());
        }
    }

    public static void makeNoMediaDirectory(String screenShotDir) {
        File folder = new File(screenShotDir);
        // The .nomedia marker is created only inside an existing folder and only if it is not
        // already there.
        if (folder.exists()) {
            File file = new File(BindStatusLogger.join(screenShotDir, ".nomedia"));
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String readableFileSize(Context context, long size) {
        // Right-to-left layouts use the platform formatter. Other layouts use the custom format
        // below.
        if (Utils.isRtl(context)) {
            return Formatter.formatShortFileSize(context, size);
        } else {
            if (size <= 0) {
                return "0B";
            }
            final String[] units = new String[] { "B", "KB", "MB", "GB", "TB" };
            // digitGroups is the base-1024 exponent. For example, 1536 gives
            // log10(1536)/log10(1024) ≈ 1.06, truncated to 1, so 1536/1024 = 1.5 and the result is
            // "1.5 KB".
            int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
            return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " "
                    + units[digitGroups];
        }
    }

    public static void saveBitmapToFile(Bitmap bitmap, String strFilePath, Bitmap.CompressFormat format, int quality) {
        File fileCacheItem = new File(strFilePath);
        OutputStream out = null;

        try {
            // createNewFile returns false when the file exists; FileOutputStream then truncates
            // it, so any earlier file is overwritten.
            fileCacheItem.createNewFile();
            out = new FileOutputStream(fileCacheItem);
            bitmap.compress(format, quality, out);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally, so it is released even when compress throws.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
