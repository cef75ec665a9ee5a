/*
 * Copies a local file into the shared Downloads collection of MediaStore. copyToDownloads first
 * resolves a row through getOrCreateDownloadUri, which reuses a row whose display name equals the
 * file name and inserts one otherwise. It then streams the bytes into that row with copyFileToUri.
 * Both lookups return null when SamsungPlatformUtils.isAvailableInRegion() is false, so no copy
 * happens then. The collection Uri is resolved once and shared by every call.
 */
package com.samsung.android.game.gamehome.utility

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import com.samsung.android.game.gamehome.log.logger.AppLogger2
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

object DownloadsHelper {
    private val downloadsUri: Uri by lazy { getDownloadsContentUri() }

    private fun getDownloadsContentUri(): Uri {
        return MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
    }

    fun copyToDownloads(context: Context, sourceFile: File): Boolean {
        getOrCreateDownloadUri(context, sourceFile)?.let {
            return copyFileToUri(context, sourceFile, it)
        }
        AppLogger2.error("Can not copy file to Downloads: ${sourceFile.name}")
        return false
    }

    fun copyFileToUri(context: Context, sourceFile: File, contentUri: Uri): Boolean {
        var result = true
        // "wt" opens for writing and truncates, so a reused row is overwritten rather than
        // appended to. A null descriptor makes the method return false.
        context.contentResolver.openFileDescriptor(contentUri, "wt")?.use {
            FileInputStream(sourceFile).use { fis ->
                FileOutputStream(it.fileDescriptor).use { fos ->
                    fis.channel.use { inChannel ->
                        fos.channel.use { outChannel ->
                            try {
                                // Only transfer errors are caught here; a missing source file
                                // throws from FileInputStream out of this method.
                                inChannel.transferTo(0, inChannel.size(), outChannel)
                            } catch (t: Throwable) {
                                AppLogger2.error("File transfer failed: $t")
                                result = false
                            }
                        }
                    }
                }
            }
        } ?: return false
        return result
    }

    private fun findDownloadEntry(context: Context, file: File): Uri? {
        if (!SamsungPlatformUtils.isAvailableInRegion()) {
            return null
        }
        val projection = arrayOf(MediaStore.Downloads._ID, MediaStore.Downloads.DISPLAY_NAME)
        val selection = "${MediaStore.Downloads.DISPLAY_NAME} = ?"
        val selectionArgs = arrayOf(file.name)

        return context.contentResolver.query(
            downloadsUri, projection, selection, selectionArgs, null
        )?.use { cursor ->
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Downloads._ID)
            val nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Downloads.DISPLAY_NAME)
            // The query already filters by name, so this loop returns the Uri of the first
            // matching row. A null cursor or no match gives null.
            while (cursor.moveToNext()) {
                val id = cursor.getLong(idColumn)
                val name = cursor.getString(nameColumn)
                if (name == file.name) {
                    return ContentUris.withAppendedId(downloadsUri, id)
                }
            }
            null
        }
    }

    private fun insertDownloadEntry(context: Context, file: File): Uri? {
        if (!SamsungPlatformUtils.isAvailableInRegion()) {
            return null
        }
        val extension = file.extension
        // The MIME type is null for an unknown extension and is stored that way.
        val mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        ContentValues().apply {
            put(MediaStore.Downloads.DISPLAY_NAME, file.name)
            put(MediaStore.Downloads.MIME_TYPE, mime)
        }.also { values ->
            return context.contentResolver.insert(downloadsUri, values)
        }
    }

    fun getOrCreateDownloadUri(context: Context, file: File): Uri? {
        // Looking up before inserting keeps repeated copies of the same file name on one row.
        return findDownloadEntry(context, file) ?: insertDownloadEntry(context, file)
    }
}
