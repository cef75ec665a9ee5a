/*
 * Copies app files into the shared Downloads collection through MediaStore. copyFileToDownloads
 * looks for a Downloads row whose display name equals the file name, inserts a row if there is
 * none, and then streams the file's bytes into that row's Uri. When
 * DeviceUtils.supportsMediaStoreDownloads() is false, both the lookup and the insert return null,
 * so the copy logs an error and returns false.
 */
package com.samsung.android.game.gamehome.utility

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import com.samsung.android.game.gamehome.log.logger.AppLogger
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

object MediaStoreUtil {
    /**
     * Built on first read. Inside this object it is first read only after the
     * supportsMediaStoreDownloads() check in findDownloadEntry or insertDownloadEntry has passed.
     */
    val downloadsUri: Uri by lazy {
        MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
    }

    /**
     * Returns false when no Uri can be found or created, or when the transfer fails.
     */
    fun copyFileToDownloads(context: Context, sourceFile: File): Boolean {
        val uri = getOrCreateDownloadUri(context, sourceFile)
        return if (uri != null) {
            copyFileToUri(context, sourceFile, uri)
        } else {
            AppLogger.error("Can not copy file to Downloads: ${sourceFile.name}")
            false
        }
    }

    fun copyFileToUri(context: Context, sourceFile: File, contentUri: Uri): Boolean {
        var success = true
        // Mode "wt" opens the target for writing and truncates it, so writing into a reused row
        // leaves no old bytes behind. A null descriptor returns false. A transferTo exception is
        // logged and clears success, and the use blocks still close the channels and the
        // descriptor.
        context.contentResolver.openFileDescriptor(contentUri, "wt")?.use { pfd ->
            FileInputStream(sourceFile).channel.use { inC ->
                FileOutputStream(pfd.fileDescriptor).channel.use { outC ->
                    runCatching {
                        inC.transferTo(0, inC.size(), outC)
                    }.onFailure {
                        AppLogger.error("File transfer failed: $it")
                        success = false
                    }
                }
            }
        } ?: return false
        return success
    }

    /**
     * An existing row with the same name is reused, so exporting a file twice overwrites the
     * earlier copy instead of adding a second row.
     */
    fun getOrCreateDownloadUri(context: Context, file: File): Uri? {
        return findDownloadEntry(context, file) ?: insertDownloadEntry(context, file)
    }

    fun insertDownloadEntry(context: Context, file: File): Uri? {
        if (!DeviceUtils.supportsMediaStoreDownloads()) return null

        // This is null for an unknown or empty extension, and that null is stored as the MIME
        // type.
        val mimeType = MimeTypeMap.getSingleton()
            .getMimeTypeFromExtension(file.extension)

        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, file.name) // 저장될 파일명
            put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
        }

        return context.contentResolver.insert(downloadsUri, values)
    }

    fun findDownloadEntry(context: Context, file: File): Uri? {
        if (!DeviceUtils.supportsMediaStoreDownloads()) {
            return null
        }

        var result: Uri? = null
        val projection = arrayOf(
            MediaStore.Downloads._ID,
            MediaStore.Downloads.DISPLAY_NAME,
        )

        val selection = "${MediaStore.Downloads.DISPLAY_NAME} = ?"
        val selectionArgs = arrayOf(file.name)

        context.contentResolver.query(
            downloadsUri,
            projection,
            selection,
            selectionArgs,
            null
        )?.use { cursor ->
            val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Downloads._ID)
            val displayNameColumn = cursor.getColumnIndexOrThrow(MediaStore.Downloads.DISPLAY_NAME)

            while (cursor.moveToNext()) {
                val id = cursor.getLong(idColumn)
                val displayName = cursor.getString(displayNameColumn)

                // The first matching row wins. Its _ID is appended to downloadsUri, so id 42 gives
                // downloadsUri/42.
                if ((displayName == file.name)) {
                    result = ContentUris.withAppendedId(downloadsUri, id)
                    break
                }
            }
        }
        return result
    }
}
