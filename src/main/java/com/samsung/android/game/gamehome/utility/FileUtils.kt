/*
 * Provides file and stream helpers: copying between files, streams and content URIs, finding
 * writable app or shared storage directories, and computing a file's MD5 hash. Every copy path
 * ends in copyStream, which closes both streams it receives, so callers must not reuse them
 * afterwards. The storage-directory lookups (getExternalDir, getExternalStorageDir, getPicturesDir
 * and the Downloads getters) go through findWritableDir. It returns null instead of throwing when
 * no candidate is writable or the directory cannot be created.
 */
package com.samsung.android.game.gamehome.utility

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.security.MessageDigest

object FileUtils {

    fun writeText(file: File, text: String) {
        file.writeText(text)
    }

    /**
     * If opening dst throws, the input stream that is already open is closed before the exception
     * is rethrown. Otherwise copyStream closes both streams.
     */
    fun copyFile(src: File, dst: File) {
        val inputStream = FileInputStream(src)
        val outStream: OutputStream = try {
            FileOutputStream(dst)
        } catch (e: Throwable) {
            inputStream.close()
            throw e
        }
        copyStream(inputStream, outStream)
    }

    fun copyStreamToFile(inStream: InputStream, dst: File) {
        // use still closes inStream if creating the FileOutputStream for dst throws before
        // copyStream takes over.
        inStream.use { copyStream(it, FileOutputStream(dst)) }
    }

    /**
     * Copies in 1024-byte chunks until read returns no more bytes, then flushes. Output is closed
     * before input.
     */
    fun copyStream(inputStream: InputStream, out: OutputStream) {
        inputStream.use { input ->
            out.use { output ->
                val buf = ByteArray(1024)
                var len: Int
                while (input.read(buf).also { len = it } > 0) {
                    output.write(buf, 0, len)
                }
                output.flush()
            }
        }
    }

    /**
     * Returns false when either URI cannot be opened or the copy throws an IOException. Other
     * exceptions propagate to the caller.
     */
    fun copyUri(contentResolver: ContentResolver, source: Uri, destination: Uri): Boolean {
        val input = contentResolver.openInputStream(source) ?: return false
        return input.use {
            val output = contentResolver.openOutputStream(destination) ?: return@use false
            output.use {
                try {
                    copyStream(input, output)
                    true
                } catch (e: IOException) {
                    false
                }
            }
        }
    }

    fun deleteFile(filePath: String): Boolean {
        val file = File(filePath)
        return file.isFile && file.delete()
    }

    /**
     * Goes up one level from filesDir into its sibling databases directory: filesDir
     * "/data/x/files" with "app.db" gives "/data/x/files/../databases/app.db".
     */
    fun getDatabaseFile(context: Context, databaseFilename: String): File {
        return File(
            String.format(
                "%s/../databases/%s",
                context.filesDir.path,
                databaseFilename
            )
        )
    }

    /**
     * Takes the first writable entry in files, appends s as a subdirectory when it is given, and
     * creates that directory if it is missing. A null array, no writable entry, or a failed mkdirs
     * each return null.
     */
    fun findWritableDir(files: Array<File>?, s: String?): File? {
        val file = files?.firstOrNull { it.canWrite() }
        if (file == null) {
            AppLogger2.error("null or non-writable")
            return null
        }
        val dir = if (s != null) {
            File(String.format("%s/%s/", file.absolutePath, s))
        } else {
            File(String.format("%s/", file.absolutePath))
        }
        return if (!(dir.exists() || dir.mkdirs())) {
            AppLogger2.error("dir does not exist and cannot be created")
            null
        } else {
            dir
        }
    }

    fun getUriForFile2(context: Context, imageFile: File): Uri {
        return FileProvider.getUriForFile(
            context,
            "com.samsung.android.game.gamehome.fileprovider",
            imageFile
        )
    }

    /**
     * A null context leaves the array null, so the method returns null.
     */
    fun getExternalDir(context: Context?, s: String? = null): File? {
        val externalFilesDirs = context?.getExternalFilesDirs(null)
        AppLogger2.debug("externalFilesDirs : $externalFilesDirs relativePath : $s")
        return findWritableDir(externalFilesDirs, s)
    }

    fun getExternalStorageDir(s: String?): File? {
        val storageDirectory: File = Environment.getExternalStorageDirectory()
        return findWritableDir(arrayOf(storageDirectory), s)
    }

    fun fileExists(filePath: String): Boolean {
        return File(filePath).exists()
    }

    // Null at end of stream, which ends the sequence.
    private fun readChunk(stream: FileInputStream, bytes: ByteArray) = stream.read(bytes).takeIf { it != -1 }

    private fun Byte.toHex() = "%02x".format(this)

    fun forEachLine(filePath: String, func: (String) -> Unit) {
        File(filePath).forEachLine(action = func)
    }

    /**
     * Feeds the file through the digest 8192 bytes at a time, then renders the 16-byte result as
     * 32 lowercase hex characters.
     */
    fun computeMd5(file: File): String {
        val md5Digest = MessageDigest.getInstance("MD5")
        FileInputStream(file).use { stream ->
            val bytes = ByteArray(8192)
            generateSequence { readChunk(stream, bytes) }.forEach { chunkSize ->
                md5Digest.update(bytes, 0, chunkSize)
            }
        }

        return md5Digest.digest().joinToString("") {
            it.toHex()
        }
    }

    fun getDownloadsDir(): File? {
        return getExternalStorageDir(Environment.DIRECTORY_DOWNLOADS)
    }

    fun getDownloadDir(context: Context): File? {
        // Tablets get the app-specific Downloads directory; other devices get the shared Downloads
        // folder under external storage.
        return if (SamsungPlatformUtils.isSupportedOnTablet()) {
            context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        } else {
            getExternalStorageDir(Environment.DIRECTORY_DOWNLOADS)
        }
    }

    fun getPicturesDir(context: Context): File? {
        return findWritableDir(context.getExternalFilesDirs(Environment.DIRECTORY_PICTURES), null)
    }
}
