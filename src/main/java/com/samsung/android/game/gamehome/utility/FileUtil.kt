/*
 * File and directory helpers built on java.io and Android storage. They copy, read, write and
 * delete files, and resolve writable app-specific or public directories. Directory lookups all
 * pass through findWritableDir, which returns null instead of throwing when nothing usable exists.
 * Stream copies go through copyStream, which closes both streams it is given.
 */
package com.samsung.android.game.gamehome.utility

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import com.samsung.android.game.gamehome.log.logger.AppLogger
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object FileUtil {

    @JvmStatic
    fun writeText(file: File, text: String) {
        file.writeText(text)
    }

    @JvmStatic
    @Throws(IOException::class)
    fun copyFile(src: File, dst: File) {
        val inStream: InputStream = FileInputStream(src)
        // If the destination cannot be opened, the already open input stream is closed before the
        // exception is rethrown. Otherwise copyStream closes both streams.
        val outStream: OutputStream = try {
            FileOutputStream(dst)
        } catch (e: Exception) {
            inStream.close()
            throw e
        }
        copyStream(inStream, outStream)
    }

    @JvmStatic
    fun deleteFile(filePath : String): Boolean {
        val file = File(filePath)
        // Returns false for directories and missing paths without deleting anything.
        return if (file.isFile) {
            file.delete()
        } else {
            false
        }
    }

    @JvmStatic
    fun getDatabaseFile(context: Context, databaseFilename: String): File {
        // The databases directory is reached as a sibling of the files directory; for example,
        // "/data/x/files" and "a.db" give "/data/x/files/../databases/a.db".
        return File(String.format("%s/../databases/%s", context.getFilesDir().path, databaseFilename))
    }

    @JvmStatic
    fun findWritableDir(files: Array<File>?, subDir: String?): File? {
        // Takes the first writable entry, so array order decides the choice; a null array or no
        // writable entry returns null.
        val first = files?.firstOrNull { it.canWrite() }
        if (first == null) {
            AppLogger.error("null or non-writable")
            return null
        }
        // For example, "/storage/x" with subDir "Download" gives "/storage/x/Download/", and a
        // null subDir gives "/storage/x/".
        val dir = subDir?.let {  File(String.format("%s/%s/", first.absolutePath, subDir)) } ?: File(String.format("%s/", first.absolutePath))
        // mkdirs runs only when the directory is missing; if creating it fails, the result is
        // null.
        if (!dir.exists() && !dir.mkdirs()) {
            AppLogger.error("dir does not exist and cannot be created")
            return null
        }
        return dir
    }

    @JvmStatic
    fun getFileUri(context: Context, imageFile: File): Uri {
        val authority = "com.samsung.android.game.gamehome.fileprovider"
        // FileProvider throws IllegalArgumentException when the file is not under a path
        // configured for this authority.
        return FileProvider.getUriForFile(context, authority, imageFile)
    }

    @JvmStatic
    fun getExternalDir(context: Context?, relativePath: String? = null): File? {
        // A null context yields a null array, which findWritableDir turns into a null result.
        val externalFilesDirs: Array<File>? = context?.getExternalFilesDirs(null)
        AppLogger.debug("externalFilesDirs : $externalFilesDirs relativePath : $relativePath")

        return findWritableDir(externalFilesDirs, relativePath)
    }

    @JvmStatic
    fun getPublicStorageDir(relativePath: String?): File? {
        return findWritableDir(arrayOf(Environment.getExternalStorageDirectory()), relativePath)
    }

    @JvmStatic
    fun fileExists(filePath: String): Boolean {
        return File(filePath).exists()
    }

    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun readeFileLineByLine(filePath: String, func: (String) -> Unit) {
        File(filePath).forEachLine { func(it) }
    }

    fun copyStreamToFile(inStream: InputStream, dst: File) {
        // The input stream is closed both by use and inside copyStream; the new FileOutputStream
        // is closed by copyStream.
        inStream.use { copyStream(it, FileOutputStream(dst)) }
    }

    fun copyStream(inputStream: InputStream, out: OutputStream) {
        val buffer = ByteArray(1024)
        inputStream.use {
            out.use {
                var length: Int
                // The loop ends when read returns -1 at end of stream; each pass writes only the
                // bytes actually read.
                while (inputStream.read(buffer).also { length = it } > 0) {
                    out.write(buffer, 0, length)
                }
                out.flush()
            }
        }
    }

    fun copyUri(contentResolver: ContentResolver, source: Uri, destination: Uri): Boolean {
        // Returns false when either stream cannot be opened or the copy throws IOException;
        // exceptions from opening the streams propagate.
        return contentResolver.openInputStream(source)?.use { inStream ->
            contentResolver.openOutputStream(destination)?.use { outStream ->
                try {
                    copyStream(inStream, outStream)
                    true
                } catch (e: IOException) {
                    false
                }
            }
        } ?: false
    }

    fun getDownloadsDir(): File? {
        return getPublicStorageDir(Environment.DIRECTORY_DOWNLOADS)
    }

    fun getDownloadDirectory(context: Context): File? {
        // Under scoped storage the app-specific Downloads directory is used; otherwise it is the
        // public one.
        val dir = if (DeviceUtils.isScopedStorage()) {
            context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        } else {
            getPublicStorageDir(Environment.DIRECTORY_DOWNLOADS)
        }
        return dir
    }

    fun getPicturesDir(context: Context): File? {
        // Returns the first writable Pictures directory with no subdirectory.
        return findWritableDir(context.getExternalFilesDirs(Environment.DIRECTORY_PICTURES), null)
    }

    /* The names the game lab and Discord dump helpers use. */
    @JvmStatic
    fun isExist(filePath: String): Boolean = fileExists(filePath)

    @JvmStatic
    fun stringToFile(file: File, text: String) = writeText(file, text)

    @JvmStatic
    fun appendStringToFile(file: File, text: String) {
        // Adds to the end of the file instead of replacing its content, as writeText does.
        file.appendText(text)
    }

    @JvmStatic
    fun getDocumentsDir(): File? = getPublicStorageDir(Environment.DIRECTORY_DOCUMENTS)
}
